/*
 * Builds the dashboard tab and routes its buttons through the main controller. Pushers,
 * complications and clock alarm go to their guide screens until each guide's flag is cleared.
 * While resumed, it listens to the status provider and swaps in a child status card when the
 * status type changes. The presenter is paused and resumed with the fragment. As a
 * WatchViewLayouter, it keeps the watch in place with no offset and no hiding.
 */
package com.ixlanor.secondo.screens.dashboard;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.provider.status.StatusChangeListener;
import com.ixlanor.secondo.provider.status.StatusModel;
import com.ixlanor.secondo.behaviour.clock.ClockAlarmFragment;
import com.ixlanor.secondo.notification.receiver.NotificationUtil;
import com.ixlanor.secondo.screens.BaseFragment;
import com.ixlanor.secondo.screens.ClockAlarmGuideFragment;
import com.ixlanor.secondo.screens.activity.ActivityFragment;
import com.ixlanor.secondo.screens.ComplicationsGuideFragment;
import com.ixlanor.secondo.screens.PushersGuideFragment;
import com.ixlanor.secondo.screens.complications.ComplicationsFragment;
import com.ixlanor.secondo.screens.dashboard.statusfragments.BaseStatusFragment;
import com.ixlanor.secondo.screens.notification.NotificationPermissionFragment;
import com.ixlanor.secondo.screens.notification.NotificationSettingFragment;
import com.ixlanor.secondo.screens.pushers.PushersFragment;
import com.ixlanor.secondo.screens.settings.SettingsFragment;
import com.ixlanor.secondo.screens.watch.WatchViewLayouter;
import com.ixlanor.secondo.utils.SharedPreferencesUtil;
import com.widget.Hotseat;

/**
 * The watch's tab of the main screen: the watch face above, the card of the current status, the
 * ways into the pushers, the complications, the notifications, the alarms, the activity and the
 * settings, and the tabs below. The buttons that work on the watch wait for a connected watch;
 * the settings are always open.
 */
public class DashboardFragment extends BaseFragment implements DashboardPresenter.DashboardView, StatusChangeListener,
        WatchViewLayouter {
    public static final String NAME = "Dashboard";

    /**
     * Given this fragment as its DashboardView, whose enableButtons it can call.
     */
    private final DashboardPresenter mPresenter = new DashboardPresenter(this);
    /**
     * Kept for getRootView and enableButtons; null before onCreateView.
     */
    private View mRootView;
    /**
     * The status whose card is shown, compared in onStatusChanged to skip needless swaps.
     */
    private StatusModel mShownStatus;

    public static DashboardFragment getInstance() {
        return new DashboardFragment();
    }

    public View getRootView() {
        return mRootView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_dashboard, container, false);
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The default branch is the activity button, the only other id registered below.
                switch (v.getId()) {
                    case R.id.dashboard_settings:
                        getMainController().gotoNextFragment(SettingsFragment.newInstance());
                        break;
                    case R.id.dashboard_pushers:
                        // firstVisit reads the guide's flag, which is true until saved otherwise,
                        // to choose between the guide and the screen itself.
                        getMainController().gotoNextFragment(firstVisit(SharedPreferencesUtil.SP_PUSHERS_FIRST_GUIDE_ID)
                                ? PushersGuideFragment.newInstance() : PushersFragment.newInstance());
                        break;
                    case R.id.dashboard_complications:
                        getMainController().gotoNextFragment(firstVisit(SharedPreferencesUtil.SP_COMPLICATIONS_FIRST_GUIDE_ID)
                                ? ComplicationsGuideFragment.newInstance() : ComplicationsFragment.newInstance());
                        break;
                    case R.id.dashboard_notifications:
                        openNotifications();
                        break;
                    case R.id.dashboard_clock_alarm:
                        getMainController().gotoNextFragment(firstVisit(SharedPreferencesUtil.SP_CLOCKALARM_FIRST_GUIDE_ID)
                                ? ClockAlarmGuideFragment.newInstance() : ClockAlarmFragment.newInstance());
                        break;
                    default:
                        getMainController().gotoNextFragment(ActivityFragment.newInstance());
                        break;
                }
            }
        };
        for (int id : new int[]{R.id.dashboard_settings, R.id.dashboard_pushers, R.id.dashboard_complications,
                R.id.dashboard_notifications, R.id.dashboard_clock_alarm, R.id.dashboard_activity}) {
            mRootView.findViewById(id).setOnClickListener(onClick);
        }
        ((Hotseat) mRootView.findViewById(R.id.dashboard_bottom_tab)).init(1);
        return mRootView;
    }

    /**
     * With notification access the settings open at once. Without it a dialog asks for it first;
     * its button opens the system's access settings over the access screen, which goes on to the
     * settings once access is given.
     */
    private void openNotifications() {
        // Access is checked on each tap, so access granted later opens the settings directly.
        if (NotificationUtil.isEnabled(getContext())) {
            getMainController().gotoNextFragment(NotificationSettingFragment.newInstance());
            return;
        }
        NotificationUtil.showPreNotificationSettingsDialog(getContext(), new NotificationUtil.NotificationSettingsListener() {
            @Override
            public void onNotificationSettingsLaunched() {
                getMainController().gotoNextFragment(NotificationPermissionFragment.newInstance());
            }

            @Override
            public void onCancelled() {
            }
        });
    }

    /** A screen's guide shows until the user has gone on from it once. */
    private boolean firstVisit(String guideKey) {
        // A missing key counts as a first visit.
        return SharedPreferencesUtil.getBooleanData(getContext(), guideKey, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onResume();
        // Registered before the current status is applied, so the card matches on every resume
        // even if the status changed while paused.
        ProviderFactory.getStatusProvider().registerListener(this);
        onStatusChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.onPause();
        // Unregistered on pause, so no card swaps happen while the fragment is not resumed.
        ProviderFactory.getStatusProvider().unregisterListener(this);
    }

    @Override
    public void enableButtons(boolean enabled) {
        // Only the direct children of the watch buttons group are toggled, so views outside that
        // group keep their state.
        ViewGroup watchButtons = (ViewGroup) mRootView.findViewById(R.id.dashboard_watch_buttons);
        for (int i = 0; i < watchButtons.getChildCount(); i++) {
            watchButtons.getChildAt(i).setEnabled(enabled);
        }
    }

    /** A status of another type gets its card; none clears it. */
    @Override
    public void onStatusChanged() {
        StatusModel status = ProviderFactory.getStatusProvider().getCurrent();
        // Returns early when the status is the same object, is of the same type as the shown one,
        // or the fragment is not added. A null status after a shown card passes this check and
        // goes on to the factory.
        if (status == mShownStatus || (status != null && status.isSameType(mShownStatus)) || !isAdded()) {
            return;
        }
        // Recorded before the transaction, so a repeat call with the same status returns early.
        mShownStatus = status;
        BaseStatusFragment card = StatusFragmentFactory.create(status);
        if (card == null) {
            Fragment shown = getChildFragmentManager().findFragmentById(R.id.status_container);
            if (shown != null) {
                // commitAllowingStateLoss lets a status change that arrives after state is saved
                // still commit instead of throwing, at the cost of losing the change if the state
                // is restored.
                getChildFragmentManager().beginTransaction().remove(shown).commitAllowingStateLoss();
            }
        } else {
            getChildFragmentManager().beginTransaction().replace(R.id.status_container, card).commitAllowingStateLoss();
        }
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected boolean accessEvenIfDisconnected() {
        return true;
    }

    @Override
    public int[] getWatchOffset(int freeSpace, int watchSize, int position, int hideMode) {
        // Zero offsets on both axes, whatever space, size, position or hide mode is given.
        return new int[]{0, 0};
    }

    @Override
    public int hideWatch() {
        // The dashboard never hides the watch.
        return HIDE_DONT_HIDE;
    }
}
