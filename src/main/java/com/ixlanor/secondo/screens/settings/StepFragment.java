/*
 * Shows a settings screen with the daily step target and two sports-account rows, and keeps it in
 * step with account and connection state. On creation it inflates the view once, wires the rows,
 * and attaches a presenter whose callbacks relabel each account row and show or hide an
 * authorizing dialog. The status provider is listened to only between onResume and onPause, and
 * each change switches the step-target row between an enabled look and a dimmed, disabled look
 * with a banner. A separate entry point swaps status cards in a child fragment container.
 */
package com.ixlanor.secondo.screens.settings;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TwsLottieProgressDialog;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.behaviour.steps.StepsSettingsFragment;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.provider.status.StatusChangeListener;
import com.ixlanor.secondo.provider.status.StatusModel;
import com.ixlanor.secondo.provider.status.StatusProvider;
import com.ixlanor.secondo.screens.BaseFragment;
import com.ixlanor.secondo.screens.dashboard.StatusFragmentFactory;
import com.ixlanor.secondo.screens.dashboard.statusfragments.BaseStatusFragment;
import com.ixlanor.secondo.screens.dashboard.statusfragments.DummyStatusFragment;
import com.ixlanor.secondo.screens.dashboard.statusfragments.connection.BannerConfig;
import com.ixlanor.secondo.screens.health.HealthDataProcessor;
import com.ixlanor.secondo.utils.TMAssistantUtil;
import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.devicemanager.sport.WXAndQQSportsContract;
import com.tencent.tws.devicemanager.sport.WXAndQQSportsPresenterImpl;
import com.tencent.tws.sharelib.util.HostProxy;
import com.tencent.tws.util.SharedPreferencesUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tws.component.log.TwsLog;

/**
 * Acts both as the view for the sports-account presenter and as a listener on the shared status
 * provider.
 */
public class StepFragment extends BaseFragment implements WXAndQQSportsContract.View, StatusChangeListener {
    private static final String TAG = StepFragment.class.getSimpleName();
    private WXAndQQSportsContract.Presenter mAccountPresenter;
    private View mStepFragmentView;
    private ScrollView mFragmentContainer;

    private TwsLottieProgressDialog mAuthProgressDialog;

    /**
     * One worker thread, so install-store launches from the dialogs run off the UI thread and one
     * at a time.
     */
    private ExecutorService threadPool = Executors.newFixedThreadPool(1);

    private View mBannerBackground;

    private ImageView mAimStepLayoutArrow;
    private TextView aimStepText;
    private TextView aimStepNumberText;
    private View aimStepLayout;
    /**
     * Looked up once, when the fragment object is built, and reused for every register, unregister
     * and query.
     */
    private final StatusProvider mStatusProvider = ProviderFactory.getStatusProvider();


    private StatusModel mCurrentStatus;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view outlives onDestroyView and is reused on later onCreateView calls, but
        // every setup step below still reruns and rebinds listeners and fields to the same views.
        if (mStepFragmentView == null) {
            mStepFragmentView = inflater.inflate(R.layout.fragment_step, container, false);
            mFragmentContainer = mStepFragmentView.findViewById(R.id.fragment_container);
        }

        HealthDataProcessor.getInstance().updateTargetSteps();
        HealthDataProcessor.getInstance().checkDeviceType();

        setupBanner(mStepFragmentView);
        setupStep(mStepFragmentView);
        setupWechatSport(mStepFragmentView);
        setupQQSport(mStepFragmentView);
        setupActionBar(mStepFragmentView);
        // A fresh presenter is made on each view creation and attached before returning, so the
        // loads in onStart report to live labels; onDestroyView detaches it.
        mAccountPresenter = new WXAndQQSportsPresenterImpl();
        mAccountPresenter.attachUI(this);
        return mStepFragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mAccountPresenter.detachUI(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after onCreateView, so the presenter and both account labels already exist when its
        // callbacks arrive.
        mAccountPresenter.loadQQSportsStatus();
        mAccountPresenter.loadWXSportsStatus();
    }

    @Override
    public void onResume() {
        super.onResume();
        mStatusProvider.registerListener(this);
        // Called once by hand so the UI matches the current status at once, not only after the
        // next change.
        onStatusChanged();
    }

    @Override
    public void onPause() {
        // The status is read before unregistering, so the last value seen while listening is kept.
        mCurrentStatus = mStatusProvider.getCurrent();
        mStatusProvider.unregisterListener(this);
        super.onPause();
    }
    private void setupBanner(View fragmentView) {
        // Static flag shared with other screens; onStatusChanged sets it again on each status
        // change.
        BannerConfig.isDarkBackground = false;
        mBannerBackground = fragmentView.findViewById(R.id.banner_background_setting);
    }

    private void setupQQSport(View fragmentView) {
        View qqLayoutView = fragmentView.findViewById(R.id.qq_sport_layout);
        qqLayoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAccountPresenter.openQQSports();
            }
        });
        // updateQQSportsState writes to this label, so this setup must run before the presenter
        // reports a state.
        mTvBindQQ = qqLayoutView.findViewById(R.id.qq_sport_info);
    }

    private void setupWechatSport(View fragmentView) {
        View wechatLayoutView = fragmentView.findViewById(R.id.wechat_sport_layout);
        wechatLayoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAccountPresenter.openWechatSports();
            }
        });
        mTvBindWechat = wechatLayoutView.findViewById(R.id.wechat_sport_info);
    }

    private void setupStep(View fragmentView) {
        // The stored target is raised to at least 2000: a stored 1500 shows 2000, and with nothing
        // stored the default 10000 is shown.
        int target = Math.max(SharedPreferencesUtils.getInt(HostProxy.getApplication(),
                "health_band", "target_steps", 10000), 2000);
        TextView aimStepTextView = fragmentView.findViewById(R.id.aim_step_info);
        // The unit string is appended with no separator, giving the number followed directly by
        // the unit text.
        aimStepTextView.setText(target + getActivity().getResources().getString(R.string.unit_step));
        mAimStepLayoutArrow = fragmentView.findViewById(R.id.aim_step_layout_arrow);
        aimStepText = fragmentView.findViewById(R.id.aim_step);
        // Same view as aimStepTextView, kept in a field so connectUI and disConnectUI can recolor
        // it.
        aimStepNumberText = fragmentView.findViewById(R.id.aim_step_info);
        aimStepLayout = fragmentView.findViewById(R.id.aim_step_layout);
        aimStepLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only reachable while the row is enabled; disConnectUI turns the row off.
                getMainController().gotoNextFragment(StepsSettingsFragment.newInstance());
            }
        });
    }

    private void setupActionBar(View fragmentView) {
        View backImage = fragmentView.findViewById(R.id.actionbar_left_image);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        TextView actionbarTitle = fragmentView.findViewById(R.id.actionbar_title);
        actionbarTitle.setText(R.string.setting_step_actionbar_title);
    }

    @Override
    public String getName() {
        return "Step";
    }

    @Override
    protected boolean accessEvenIfDisconnected() {
        return true;
    }

    @Override
    protected ScrollView getScrollView() {
        return mFragmentContainer;
    }

    @Override
    public String getFeaturePathName() {
        return getString(R.string.feature_path_activity);
    }

    public static StepFragment newInstance() {
        StepFragment fragment = new StepFragment();
        return fragment;
    }

    @Override
    protected boolean showEvenDisconnectDialog() {
        return true;
    }

    private TextView mTvBindWechat;
    private TextView mTvBindQQ;



    @Override
    public void updateQQSportsState(int state) {
        TwsLog.d(TAG, "[updateQQSportsState] state=" + state);
        // The label text comes from the presenter's static mapping of state codes.
        mTvBindQQ.setText(WXAndQQSportsPresenterImpl.getAccountStateDesc(state));
    }

    @Override
    public void updateWXSportsState(int state) {
        mTvBindWechat.setText(WXAndQQSportsPresenterImpl.getAccountStateDesc(state));
        TwsLog.d(TAG, "[updateWXSportsState] state=" + state);

        // State 1 means authorization is in progress
        if (state == 1) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    private void showLoading() {
        // The dialog is built lazily on the first authorizing state and then reused.
        if (mAuthProgressDialog == null) {
            mAuthProgressDialog = new TwsLottieProgressDialog(getActivity());
            mAuthProgressDialog.setMessage(getString(R.string.wx_authing));
        }
        // Repeated state 1 updates keep one dialog on screen instead of showing it again.
        if (!mAuthProgressDialog.isShowing()) {
            mAuthProgressDialog.show();
        }
    }

    private void hideLoading() {
        // Null when no authorizing state has ever arrived, so nothing to dismiss.
        if (mAuthProgressDialog != null) {
            if (mAuthProgressDialog.isShowing()) {
                mAuthProgressDialog.dismiss();
            }
        }
    }

    @Override
    public void showWXUninstalledDlg() {
        showMMInstallDialog();
    }

    @Override
    public void showQQUninstalledDlg() {
        showQQInstallDialog();
    }

    private void showMMInstallDialog() {
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.login_download_mm)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.login_install, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The store launch is queued on the worker and the dialog is dismissed at
                        // once, without waiting for it.
                        threadPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                TMAssistantUtil.openTMAssistantBySDK("com.tencent.mm",
                                        100,
                                        false, false, getActivity());
                            }
                        });
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void showQQInstallDialog() {
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.login_download_qq)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.login_install, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        threadPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                // Same flow as showMMInstallDialog, differing only in the package
                                // name passed and the message shown.
                                TMAssistantUtil.openTMAssistantBySDK("com.tencent.mobileqq",
                                        100,
                                        false, false, getActivity());
                            }
                        });
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void onStatusChanged() {
        BannerConfig.isDarkBackground = false;
        StatusModel status = mStatusProvider.getCurrent();
        // A non-null current status gives the dimmed, disabled look with the banner shown; a null
        // status restores the enabled look.
        if (status != null) {
            disConnectUI();
        } else {
            connectUI();
        }

    }

    /**
     * Shows the card for the given status, or clears the board when the factory gives no card for
     * it. With sameStatus false the card is added with an enter animation if the container is
     * empty, or replaces the current card with enter and exit animations. With sameStatus true it
     * is added with no animation. Each card is tagged with the simple class name of the status.
     */
    public void setCurrentStatus(StatusModel currentStatus, boolean sameStatus) {
        BaseStatusFragment baseStatusFragment = StatusFragmentFactory.create(currentStatus);
        if (baseStatusFragment == null) {
            // Clearing also runs connectUI, but only when a card is present.
            clearStatusBoard();
        } else {
            disConnectUI();
            Log.d(TAG, "Setting new status fragment: " + baseStatusFragment.getClass().getSimpleName());
            boolean replaceFragment = !sameStatus;
            if (replaceFragment) {
                if (getStatusFragment() == null) {
                    getChildFragmentManager()
                            .beginTransaction()
                            .setCustomAnimations(R.anim.status_card_in, R.anim.none)
                            .add(R.id.status_container, baseStatusFragment, currentStatus.getClass().getSimpleName())
                            .commit();
                } else {
                    getChildFragmentManager()
                            .beginTransaction()
                            .setCustomAnimations(R.anim.status_card_in, R.anim.status_card_out)
                            .replace(R.id.status_container, baseStatusFragment, currentStatus.getClass().getSimpleName())
                            .commit();
                }
            } else {
                getChildFragmentManager()
                        .beginTransaction()
                        .add(R.id.status_container, baseStatusFragment, currentStatus.getClass().getSimpleName())
                        .commit();
            }
        }
    }

    /**
     * Instead of leaving the container empty, the last card is replaced by a placeholder fragment
     * with an exit animation, and the enabled look is restored. With no card in the container it
     * only logs.
     */
    private void clearStatusBoard() {
        Fragment lastBaseStatusFragment = getStatusFragment();
        if (lastBaseStatusFragment != null) {
            Log.d(TAG, "Removing status fragment: " + lastBaseStatusFragment.getClass().getSimpleName());
            connectUI();
            Fragment dummyStatusFragment = new DummyStatusFragment();
            getChildFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.none, R.anim.status_card_out)
                    .replace(R.id.status_container, dummyStatusFragment)
                    .commit();

        } else {
            Log.d(TAG, "clearStatusBoard: no last status to clear!");
        }
    }

    /**
     * Whichever fragment currently sits in the status container, or null when it holds none.
     */
    private Fragment getStatusFragment() {
        return getChildFragmentManager().findFragmentById(R.id.status_container);
    }

    /**
     * Dims the step-target row and blocks its click while showing the banner; connectUI undoes
     * each of these steps.
     */
    private void disConnectUI() {
        mBannerBackground.setVisibility(View.VISIBLE);
        aimStepLayout.setEnabled(false);
        mAimStepLayoutArrow.setImageDrawable(getResources().getDrawable(R.drawable.arrow_disable));
        aimStepText.setTextColor(getResources().getColor(R.color.kronaby_black_alpha_mini));
        aimStepNumberText.setTextColor(getResources().getColor(R.color.kronaby_black_alpha_mini));
    }

    private void connectUI() {
        mBannerBackground.setVisibility(View.GONE);
        aimStepLayout.setEnabled(true);
        mAimStepLayoutArrow.setImageDrawable(getResources().getDrawable(R.drawable.arrow));
        aimStepText.setTextColor(getResources().getColor(R.color.kronaby_black));
        aimStepNumberText.setTextColor(getResources().getColor(R.color.kronaby_black));
    }
}
