/*
 * Shows the health dashboard: today's step progress, four statistic tiles computed from
 * HealthDataProcessor's recent step history, and a status card hosted as a child fragment and
 * driven by StatusProvider. One shared instance is handed out by getInstance and dropped in
 * onDestroy. The view is inflated once and reused, while refreshData recomputes the values on
 * every onCreateView. onResume registers for status changes and syncs the card, then may open the
 * profile screen or the WeChat bind prompt, at most once per instance. onPause unregisters and
 * snapshots the status. Tapping the statistics view or the history icon opens HealthStepsFragment.
 */
package com.ixlanor.secondo.screens.health.ui;

import TRom.paceprofile.UserProfile;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlanor.secondo.KronabyApplication;
import com.ixlanor.secondo.R;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.provider.status.StatusChangeListener;
import com.ixlanor.secondo.provider.status.StatusModel;
import com.ixlanor.secondo.provider.status.StatusProvider;
import com.ixlanor.secondo.screens.MainController;
import com.ixlanor.secondo.screens.dashboard.StatusFragmentFactory;
import com.ixlanor.secondo.screens.dashboard.statusfragments.BaseStatusFragment;
import com.ixlanor.secondo.screens.dashboard.statusfragments.DummyStatusFragment;
import com.ixlanor.secondo.screens.dashboard.statusfragments.connection.BannerConfig;
import com.ixlanor.secondo.screens.health.HealthBaseFragment;
import com.ixlanor.secondo.screens.health.HealthDataProcessor;
import com.ixlanor.secondo.screens.health.StatisticsData;
import com.ixlanor.secondo.screens.health.StatisticsDataAdapter;
import com.ixlanor.secondo.screens.settings.SettingsFragment;
import com.ixlanor.secondo.utils.BuildConfig;
import com.tencent.tws.sharelib.util.HostProxy;
import com.tencent.tws.util.SharedPreferencesUtils;
import com.tencent.tws.util.UserInfoUtils;
import com.widget.Hotseat;
import com.widget.StatisticsDisplayView;

import java.util.ArrayList;

import qrom.component.log.QRomLog;

public class HealthFragment extends HealthBaseFragment implements StatusChangeListener, View.OnClickListener {
    public static final String TAG = "HealthFragment";
	public static final String NAME = "Health";

	/**
	 * Shared instance set by getInstance; onDestroy clears it, so the next getInstance builds a
	 * new fragment whose once-only flags start out false again.
	 */
	public static HealthFragment mHealthFragment = null;

	private GridView mGridView;
	/**
	 * Tile models created lazily in initShowData; the adapter holds the same list, so updating
	 * their value fields and then notifying the adapter is enough to redraw them.
	 */
	private StatisticsData mMileage, mConsume, mStandard7Days, mMaxStepsIn7Days;
	private static final int MSG_NOTIFY_DATA_CHANGED = 1;
	private StatisticsDataAdapter mStatisticsDataAdapter;
	private ArrayList<StatisticsData> mStatisticsDatalist = null;

	private View mHealthView;
	private FrameLayout mActionBar;
	private Hotseat mHotseat;
	private StatisticsDisplayView mStatisticsView;

	private final StatusProvider mStatusProvider = ProviderFactory.getStatusProvider();
	private StatusModel mCurrentStatus;

	/**
	 * Together with mIsEnterBindWxActivity, this limits the profile check and the bind prompt to
	 * the first onResume of this instance.
	 */
	private boolean mIsEnterProfileActivity = false;
	private boolean mIsEnterBindWxActivity = false;
	private int mSteps = 0;

	/**
	 * A stored profile whose height is below 90, or no profile at all, counts as incomplete and
	 * sends the user to the profile screen.
	 */
	private final int fUserMinHeight = 90;

    private final String mMileageDes;

    private final String mConsumeDes;

    private final String mStandard7DaysDes;

    private final String mMaxStepsIn7DaysDes;

    private Handler mMainThreadHandler;

    /**
     * Strings are read through the application context because the fragment has no activity while
     * it is being constructed.
     */
    public HealthFragment() {

		Resources res = KronabyApplication.getContext().getResources();

		mMileageDes = res.getString(R.string.des_today_mileage);
		mConsumeDes = res.getString(R.string.des_today_consumed);
		mStandard7DaysDes = res.getString(R.string.des_7days_standard);
		mMaxStepsIn7DaysDes = res.getString(R.string.des_7days_best);

        // Bound to the main looper, so notifyDataSetChanged runs on the UI thread whatever thread
        // called refreshData.
        mMainThreadHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch(msg.what) {
                    case MSG_NOTIFY_DATA_CHANGED:
                        QRomLog.i(TAG, "mMainThreadHandler handleMessage MSG_NOTIFY_DATA_CHANGED");
                        // The adapter exists by this point because this message is only sent on
                        // calls after the first, and the first call creates the adapter.
                        mStatisticsDataAdapter.notifyDataSetChanged();
                        break;
                }
                return false;
            }
        });

	}

	public static HealthFragment getInstance() {
		if (null == mHealthFragment) {
			mHealthFragment = new HealthFragment();
		}
		return mHealthFragment;
	}

	public View getRootView() {
		return mHealthView;
	}

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public String getFeaturePathName() {
		return getString(R.string.feature_path_watch_health);
	}

	@Override
	protected boolean showEvenDisconnectDialog() {
		return false;
	}

	@Override
	protected boolean accessEvenIfDisconnected() {
		return true;
	}

	@Override
	protected boolean statusBarIsBlack() {
		return false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is kept in a field, so on later calls the same view is returned, initView is
		// skipped, and only the data is refreshed.
		if (null == mHealthView) {
			mHealthView = inflater.inflate(R.layout.fragment_health, container, false);
			initView();
		}
		refreshData();
		return mHealthView;
	}

	protected void initView() {

		// Sets the global banner flag; onStatusChanged sets it again each time it runs.
		BannerConfig.isDarkBackground = true;

		mHotseat = (Hotseat) mHealthView.findViewById(R.id.health_bottom_tab);
		mGridView = (GridView) mHealthView.findViewById(R.id.health_gridview);
		mGridView.setClickable(false);
		mStatisticsView = (StatisticsDisplayView) mHealthView.findViewById(R.id.health_statistics);
		mActionBar = (FrameLayout) mHealthView.findViewById(R.id.kronaby_actionbar);
		if (null != mActionBar) {
			mActionBar.setBackgroundResource(R.color.kronaby_status_background);
		}

		ImageView action_customize = (ImageView) mHealthView.findViewById(R.id.actionbar_right_image);
		TextView title = (TextView) mHealthView.findViewById(R.id.actionbar_title);
		if (null != title) {
			title.setTextColor(Color.WHITE);
			title.setText(R.string.health_fragment_title);
		}

		mHealthView.findViewById(R.id.split_view).setVisibility(View.GONE);

		ImageView actionBarLeftView = (ImageView) mHealthView.findViewById(R.id.actionbar_left_image);
		// In debug builds the title and the left icon trigger the server pull and local report
		// test actions in onClick.
		if (BuildConfig.DUBUG_TOOL) {
			mStatisticsView.setOnClickListener(this);
			if (title != null) {
				title.setOnClickListener(this);
			}
			if (null != actionBarLeftView) {
				actionBarLeftView.setVisibility(View.VISIBLE);
				actionBarLeftView.setImageResource(R.drawable.bottom_actionbar_item_button_add_contact);
				actionBarLeftView.setOnClickListener(this);
			}
		} else {
			if (null != actionBarLeftView) {
				actionBarLeftView.setVisibility(View.GONE);
			}
		}
		// Attached in every build; the debug branch above sets the same listener again.
		mStatisticsView.setOnClickListener(this);

		if (null != action_customize) {
			action_customize.setVisibility(View.VISIBLE);
			action_customize.setImageResource(R.drawable.health_item_actionbar_history_selector);
			action_customize.setOnClickListener(this);
		}

		if (null != mHotseat) {
			mHotseat.init(0);
		}
	}

	@Override
	protected void refreshData() {
		QRomLog.i(TAG, "refreshData()");
		// Does nothing until onCreateView has inflated the view, because mStatisticsView is still
		// null before that.
		if (null != mStatisticsView) {
			// mSteps must be read before initShowData, which derives today's distance and calories
			// from it.
			mSteps = HealthDataProcessor.getInstance().getCurrentActivitySteps();
			mStatisticsView.setData(mSteps, HealthDataProcessor.getInstance().getTargetSteps());
			initShowData();
		}
	}

	private void initShowData() {

		// isFirst is true only when the list is missing, and it decides whether to create the
		// adapter or post a change notification.
		boolean isFirst = false;
		if (null == mStatisticsDatalist) {
			isFirst = true;
			mStatisticsDatalist = new ArrayList<StatisticsData>(4);
		}
		// Each tile is built and added once, in pos order 0 to 3; later calls only overwrite its
		// value.
		if (null == mMileage) {
			mMileage = new StatisticsData();
			mMileage.needDecimal = true;
			mMileage.unit = mUnitDistance;
			mMileage.dataDes = mMileageDes;
			mMileage.pos = 0;
			mStatisticsDatalist.add(mMileage);
		}
		if (null == mConsume) {
			mConsume = new StatisticsData();
			mConsume.unit = mUnitCalorie;
			mConsume.dataDes = mConsumeDes;
			mConsume.pos = 1;
			mStatisticsDatalist.add(mConsume);
		}
		if (null == mStandard7Days) {
			mStandard7Days = new StatisticsData();
			mStandard7Days.unit = mUnitDay;
			mStandard7Days.dataDes = mStandard7DaysDes;
			mStandard7Days.pos = 2;
			mStatisticsDatalist.add(mStandard7Days);
		}
		if (null == mMaxStepsIn7Days) {
			mMaxStepsIn7Days = new StatisticsData();
			mMaxStepsIn7Days.unit = mUnitStep;
			mMaxStepsIn7Days.dataDes = mMaxStepsIn7DaysDes;
			mMaxStepsIn7Days.pos = 3;
			mStatisticsDatalist.add(mMaxStepsIn7Days);
		}
		int standardDays_value = 0;
		int maxSteps_value = 0;
		ArrayList<HealthDataProcessor.HealthData> datas = HealthDataProcessor.getInstance().getStepsDatas();
		int targetSteps = HealthDataProcessor.getInstance().getTargetSteps();
		// A null history counts as empty, which leaves both 7-day tiles at 0.
		int dateLen = null != datas ? datas.size() : 0;
		// Only the first seven entries count. With a target of 8000 and steps [9000, 5000, -3,
		// 12000], the -3 becomes 0, two days meet the target, and the maximum is 12000.
		for (int i = 0; i < 7 && i < dateLen; i++) {
			int stepsValue = datas.get(i).stepsValue;
			if (stepsValue < 0) {
				// The clamp is also written back into the processor's list, so other readers of
				// that list see 0.
				stepsValue = datas.get(i).stepsValue = 0;
			}
			//计算达标天数
			if (targetSteps <= stepsValue) {
				standardDays_value++;
			}
			//计算7天内最多走了多少步
			maxSteps_value = Math.max(maxSteps_value, stepsValue);
		}
		mMileage.value = HealthDataProcessor.getDistance(mSteps);
		// Calories are derived from the distance just computed, so this line must come after the
		// mileage line.
		mConsume.value = HealthDataProcessor.getCalories(mMileage.value);
		mStandard7Days.value = standardDays_value;
		mMaxStepsIn7Days.value = maxSteps_value;
		QRomLog.i(TAG, "initShowData() isFirst:" + isFirst + "maxSteps_value=" + maxSteps_value + " 今日步数：" + mSteps);
		// The first call attaches the adapter directly; later calls post MSG_NOTIFY_DATA_CHANGED
		// instead.
		if (isFirst) {
			mStatisticsDataAdapter = new StatisticsDataAdapter(getActivity(), mStatisticsDatalist);
			mGridView.setAdapter(mStatisticsDataAdapter);
		} else {
			//notifyDataSetChanged() should in main thread
			Message msg = mMainThreadHandler.obtainMessage(MSG_NOTIFY_DATA_CHANGED);
			mMainThreadHandler.sendMessage(msg);
		}
	}

	@Override
	public void onStatusChanged() {
		BannerConfig.isDarkBackground = true;
		StatusModel currentStatus = mStatusProvider.getCurrent();
		// Only a change of status touches the board, so a repeated report adds no second card.
		if (currentStatus != mCurrentStatus) {
			setCurrentStatus(currentStatus, false);
			mCurrentStatus = currentStatus;
		}
	}

	/**
	 * When sameStatus is true, the card is added without animation. Otherwise it replaces the
	 * existing card with in and out animations, or is added with only the in animation when the
	 * container is empty. Each card is tagged with the status model's class simple name.
	 */
	public void setCurrentStatus(StatusModel currentStatus, boolean sameStatus) {
		final BaseStatusFragment currentFragment = StatusFragmentFactory.create(currentStatus);
		// A null card from the factory means this status has no card, so the board is cleared.
		if (currentFragment == null) {
			clearStatusBoard();
		} else {
			Log.d(TAG, "Setting new status fragment: " + currentFragment.getClass().getSimpleName());
			if (!sameStatus) {
				if (getStatusFragment() == null) {
					getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.status_card_in, R.anim.none).add(R.id.status_container, currentFragment, currentStatus.getClass().getSimpleName()).commit();
				} else {
					getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.status_card_in, R.anim.status_card_out).replace(R.id.status_container, currentFragment, currentStatus.getClass().getSimpleName()).commit();
				}
			} else {
				getChildFragmentManager().beginTransaction().add(R.id.status_container, currentFragment, currentStatus.getClass().getSimpleName()).commit();
			}
		}
	}

	private void clearStatusBoard() {
		Fragment fragment = getStatusFragment();
		if (fragment != null) {
			Log.d(TAG, "Removing status fragment: " + fragment.getClass().getSimpleName());
			// The card is replaced with a DummyStatusFragment rather than removed, so the
			// container still holds a fragment and the next status goes through the replace
			// branch.
			getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.none, R.anim.status_card_out).replace(R.id.status_container, new DummyStatusFragment()).commit();
		} else {
			Log.d(TAG, "clearStatusBoard: no last status to clear!");
		}
	}

	private Fragment getStatusFragment() {
		return getChildFragmentManager().findFragmentById(R.id.status_container);
	}

	@Override
	public void onResume() {
		super.onResume();
		mStatusProvider.registerListener(this);
		// Syncs the card right away with any status change that happened while paused, because
		// onPause stored the status as it was then.
		onStatusChanged();

		if (!mIsEnterProfileActivity) {
			UserProfile userInfo = UserInfoUtils.getUserProfile(HostProxy.getApplication());
			// The profile screen is opened by class name, and a missing activity is only logged.
			if (null == userInfo || userInfo.getHeight() < fUserMinHeight) {
				Intent intent = new Intent();
				intent.setClassName(getActivity(), SettingsFragment.PROFILE_ACTIVITY);
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
			}
			// The flag is set whether or not the profile was complete, so the check is not
			// repeated on later resumes.
			mIsEnterProfileActivity = true;
		}

		if (!mIsEnterBindWxActivity) {
			// An absent or empty preference marks the first entry after pairing. The marker is
			// written before the prompt is shown, so the prompt appears only once across launches.
			boolean firstEnterHereAfterPair = TextUtils.isEmpty(SharedPreferencesUtils.getString(HostProxy.getApplication(), "health_band", "after_pair_first_enter_home", null));
			if (firstEnterHereAfterPair) {
				SharedPreferencesUtils.putStringWithApply(HostProxy.getApplication(), "health_band", "after_pair_first_enter_home", "not_first_Enter_home");
				HealthDataProcessor.getInstance().showBindWeixinActivity();
			}
			mIsEnterBindWxActivity = true;
		}
	}

	@Override
	public void onPause() {
		mStatusProvider.unregisterListener(this);
		// Snapshot used by onStatusChanged on the next resume, so an unchanged status leaves the
		// card alone.
		mCurrentStatus = mStatusProvider.getCurrent();
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// The title and left image only get this listener in debug builds, so these two cases
			// only fire there.
			case R.id.actionbar_title:
				Toast.makeText(getActivity(), "pull服务器数据ing", Toast.LENGTH_SHORT).show();
				// to test
				HealthDataProcessor.getInstance().trigger2PullHealthDataForTest();

				break;
			case R.id.actionbar_left_image:
				Toast.makeText(getActivity(), "上报本地数据ing", Toast.LENGTH_SHORT).show();

				// to test
				HealthDataProcessor.getInstance().trigger2ReportTestDataHealth(true);
				break;


			case R.id.actionbar_right_image:
			case R.id.health_statistics:
				MainController controller = getMainController();
				// Without a main controller, the tap only shows a toast and does not navigate.
				if (null == controller) {
					Toast.makeText(getActivity(), "点击了StatisticsView", Toast.LENGTH_SHORT).show();
                    return;
				}
                HealthStepsFragment healthStepsFragment = HealthStepsFragment.newInstance();
                // Novice users get the steps screen in guide mode.
                if (HealthDataProcessor.getInstance().isNovice()) {
                    healthStepsFragment.setForGuide();
                }
                controller.gotoNextFragment(healthStepsFragment);
				break;

			default:
				break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the shared instance so that getInstance builds a new fragment rather than
		// returning a destroyed one.
		mHealthFragment = null ;
	}
}
