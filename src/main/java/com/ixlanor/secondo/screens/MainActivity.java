/*
 * Runs the main screen, which holds two content areas: a dashboard stack in R.id.content and a
 * health stack in R.id.health_content. mFocusIndex, set by the hotseat tab callbacks, picks which
 * of the two is visible. A third container holds revealed fragments. Navigation goes through
 * gotoNextFragment and its variants, which push back-stack entries named after the fragment being
 * covered, so onBackPressed and popUntilFragment can unwind by name. A watch-face view is built
 * asynchronously once the watch reports its item number; a WatchItem refresher started in onResume
 * and stopped in onPause then keeps it in sync. Connection, status, logout and account-observer
 * callbacks raise dialogs, and account dialogs created while paused are parked in
 * paddingAlertDialog until the next onResume.
 */
package com.ixlanor.secondo.screens;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.AnimRes;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.ixlanor.behaviour.Behaviour;
import com.ixlanor.behaviour.WatchBehaviour;
import com.ixlanor.bluetooth.device.WatchDevice;
import com.ixlanor.future.AlwaysCallback;
import com.ixlanor.future.FailCallback;
import com.ixlanor.future.SuccessCallback;
import com.ixlanor.secondo.R;
import com.ixlanor.secondo.app.animation.WatchHandsAnimation;
import com.ixlanor.secondo.behaviour.WatchBaseBehaviour;
import com.ixlanor.secondo.behaviour.findphone.FindPhone;
import com.ixlanor.secondo.provider.AnalyticsFeatureProvider;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.provider.login.LoginProvider;
import com.ixlanor.secondo.provider.status.StatusChangeListener;
import com.ixlanor.secondo.provider.status.StatusModel;
import com.ixlanor.secondo.provider.status.StatusProvider;
import com.ixlanor.secondo.screens.dashboard.DashboardFragment;
import com.ixlanor.secondo.screens.details.Dismissible;
import com.ixlanor.secondo.screens.details.DummyDetailsFragment;
import com.ixlanor.secondo.screens.details.OnDismissedListener;
import com.ixlanor.secondo.screens.health.HealthBaseFragment;
import com.ixlanor.secondo.screens.health.HealthDataProcessor;
import com.ixlanor.secondo.screens.health.ui.HealthFragment;
import com.ixlanor.secondo.screens.onboarding.Onboarding;
import com.ixlanor.secondo.screens.onboarding.OnboardingActivity;
import com.ixlanor.secondo.screens.watch.WatchViewLayouter;
import com.ixlanor.secondo.screens.watch.imageprovider.WatchImageProvider;
import com.ixlanor.secondo.screens.watch.item.WatchItem;
import com.ixlanor.secondo.screens.watch.item.WatchItemChangeListener;
import com.ixlanor.secondo.utils.BuildConfig;
import com.ixlanor.secondo.utils.SharedPreferencesUtil;
import com.ixlanor.secondo.widget.BannerView;
import com.ixlanor.secondo.widget.WatchLayout;
import com.ixlanor.watch.BaseWatchProviderListener;
import com.ixlanor.watch.WatchDeviceSupport;
import com.ixlanor.watch.WatchProvider;
import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.assistant.widget.Toast;
import com.tencent.tws.framework.common.KronabyProvider;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.account.wechat.WeChatUserInfo;
import com.tencent.tws.sharelib.util.HostProxy;
import com.tencent.tws.util.SharedPreferencesUtils;
import com.widget.CellItem;
import com.widget.Hotseat;

import qrom.component.log.QRomLog;

/**
 * The activity implements these callback interfaces so it can act as the listener for back-stack
 * changes, watch-item updates, hotseat taps, account logout and status changes, and as the
 * controller its fragments call for navigation.
 */
public class MainActivity extends BaseActivity implements MainController, CalibrationFinished, FragmentManager.OnBackStackChangedListener, WatchItemChangeListener,
                                                          Hotseat.OnHotseatClickListener, KronabyProvider.AccountLogoutCallback, StatusChangeListener {

    /**
     * Bundle key under which the support library saves fragment state. onSaveInstanceState removes
     * it, so a recreated activity gets its fragments only from the adds in onCreate and not from
     * restored copies.
     */
    protected static final String FRAGMENTS_TAG = "android:support:fragments";
    private static final String TAG = "MainActivity";

    /**
     * Intent extra with an animation resource id for the dashboard's entry. createStartIntent
     * writes it, and onCreate reads it only on the very first home visit.
     */
    private static final String INTENT_EXTRA_ENTER_ANIM_RES = "enterAnimRes";

    /**
     * Bundle key for mFocusIndex across recreation. onCreate reopens the health tab unless the
     * stored value is 1, the dashboard tab.
     */
    private final String SITE_STATUS = "kronaby_main_site_status";

    private final StatusProvider mStatusProvider = ProviderFactory.getStatusProvider();
    private BannerView mBannerView;
    private DashboardFragment mDashboardFragment;
    private HealthFragment mHealthFragment;
    /**
     * Selected tab: 0 for health, 1 for dashboard, -1 until either is shown. It decides which
     * container onBackPressed works on and lets onItemClick ignore taps on the tab that is already
     * selected.
     */
    private int mFocusIndex = -1;
    /**
     * Guards startRefreshing and stopRefreshing, so the watch item is started and this listener
     * registered at most once between a start and a stop.
     */
    private boolean mIsRefreshing;
    /**
     * Sum of two dimension resources, computed in setupWatch. While it is positive,
     * updateWatchAreaViews places the watch at half this value instead of asking the fragment for
     * an offset.
     */
    private int mTitleBottomMarginTop;
    private WatchLayout mWatchLayout;
    private WatchViewController mWatchViewController;
    private WatchItem mWatchItem;
    private View mWatchLayoutParent;
    /**
     * Created only when the device type has a complication and stays null otherwise;
     * updateWatchLayout then leaves complication hands alone.
     */
    private ComplicationHandModel mComplicationHandModel;
    private StatusModel mCurrentStatus;

    /**
     * Static, so the flag is shared by every instance and survives recreation. It is cleared once
     * a disconnect dialog is shown and set again on reconnect, so one disconnection raises at most
     * one dialog.
     */
    private static boolean mNeedShowBluetoothDialog = true;
    private AlertDialog mAlertDialog;
    /**
     * Registered in onResume and removed in onPause, so watch events reach this screen only while
     * it is in the foreground.
     */
    private  BaseWatchProviderListener mWatchProviderListener = new BaseWatchProviderListener() {
        @Override
        public void onConnectionChanged(boolean connected) {

            QRomLog.i("kaelpu", "onConnectionChanged isConnected = " + connected + "mNeedShowBluetoothDialog = " + mNeedShowBluetoothDialog, new RuntimeException().fillInStackTrace());
            // A dialog appears only when all four hold: the dashboard container's fragment asks
            // for it, the link has just dropped, bluetooth onboarding is finished, and no dialog
            // has yet been shown for this disconnection.
            if (getCurrentFragment().showEvenDisconnectDialog() && !connected
                    && ProviderFactory.createBluetoothOnboardingProvider().isOnboardingFinished() && mNeedShowBluetoothDialog) {
                // Picks the dialog by adapter state. With bluetooth on, the user sees a plain
                // disconnect notice; with it off, the dialog offers to switch it back on.
                if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                    mAlertDialog = buildDisConnectDialog();
                } else {
                    mAlertDialog = buildCloseBluetoothDialog();
                }
                mAlertDialog.show();
                mNeedShowBluetoothDialog = false;
            }

            // A reconnection re-arms the dialog for the next drop.
            if(connected){
                mNeedShowBluetoothDialog = true;
            }
        }

        @Override
        public void onTriggerSet(final int slotNbr, final Behaviour behaviour) {
            // Only slot 2 is acted on; updateComplicationBehaviourIfNeeded ignores every other
            // slot number.
            updateComplicationBehaviourIfNeeded(slotNbr);
        }
    };

    /**
     * Dialog used when bluetooth is off. Both buttons first pop back to the dashboard if the
     * current fragment cannot be used without a connection and onboarding is finished. Only the
     * positive button then asks the adapter to turn on.
     */
    private AlertDialog buildCloseBluetoothDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.blutooth_close_button_close);
        builder.setMessage(R.string.blutooth_close_message);
        builder.setPositiveButton(R.string.blutooth_close_button_open, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialogInterface, final int i) {
                QRomLog.d(TAG, "onDisconnected retry");
                if(!getCurrentFragment().accessEvenIfDisconnected() && ProviderFactory.createBluetoothOnboardingProvider().isOnboardingFinished()) {
                    popUntilDashboard();
                }
                // enable() only starts switching the adapter on and returns before the radio is
                // up.
                BluetoothAdapter.getDefaultAdapter().enable();
            }
        });
        builder.setNegativeButton(R.string.blutooth_close_button_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialogInterface, final int i) {
                if(!getCurrentFragment().accessEvenIfDisconnected() && ProviderFactory.createBluetoothOnboardingProvider().isOnboardingFinished()) {
                    popUntilDashboard();
                }
            }
        });
        return builder.create();
    }
    /**
     * Dialog used when the link is lost while bluetooth stays on. Its single button applies the
     * same pop-to-dashboard rule as buildCloseBluetoothDialog.
     */
    private AlertDialog buildDisConnectDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.blutooth_close_button_disconnect);
        builder.setMessage(R.string.blutooth_close_button_disconnect_message);
        builder.setPositiveButton(R.string.blutooth_close_button_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialogInterface, final int i) {
                QRomLog.d(TAG, "onDisconnected retry");
                if(!getCurrentFragment().accessEvenIfDisconnected() && ProviderFactory.createBluetoothOnboardingProvider().isOnboardingFinished()) {
                    popUntilDashboard();
                }
            }
        });
        return builder.create();
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);

        // The first visit after pairing is detected by this preference string being null or empty.
        // The block further down writes it, but only when the home-first-time flag is also still
        // set.
        boolean isFirstEnterHereAfterPair = TextUtils.isEmpty(SharedPreferencesUtils.getString(HostProxy.getApplication(), "health_band", "after_pair_first_enter_home", null));
        if(isFirstEnterHereAfterPair){
            HealthDataProcessor.getInstance().checkDeviceType();
        }
        setContentView(R.layout.activity_main);
        mWatchLayoutParent = findViewById(R.id.watch_parent);
        mBannerView = (BannerView) findViewById(R.id.banner);
        HealthDataProcessor.getInstance().updateUserId();

        // Cleared on each creation, so accountLogout runs its full reset sequence.
        exceptUnpair = false;
        // Back-stack changes call onBackStackChanged, which moves the watch view to suit the newly
        // exposed dashboard fragment.
        getSupportFragmentManager().addOnBackStackChangedListener(this);
        /** 是否显示首页引导 */
        boolean isHomeFirstTime = SharedPreferencesUtils.getBoolean(HostProxy.getApplication(), "health_band",
                "kronaby_home_first_time_flg", true);
        // The entry animation applies only on the first home visit and only if the launching
        // intent carried one. Otherwise the dashboard is added with no custom animation.
        Integer enterAnimResId = null;
        Intent intent = getIntent();
        if (null != intent && intent.hasExtra(INTENT_EXTRA_ENTER_ANIM_RES) && isHomeFirstTime) {
            enterAnimResId = intent.getIntExtra(INTENT_EXTRA_ENTER_ANIM_RES, R.anim.enter_from_left);
        }
        // The dashboard is added first on every creation, and showDashboardFragment sets
        // mFocusIndex to 1 before the health tab may take over below.
        showDashboardFragment(enterAnimResId);

        if (ProviderFactory.createConfigProvider().isFactoryBuild()) {
            setupFactoryBuild();
        }

        // setupWatch is asynchronous: mWatchLayout and mWatchItem stay null until the watch
        // returns its item number, and every user of them checks for that.
        setupWatch();

        ProviderFactory.getWatch().getCapabilityCenter();

        ProviderFactory.getWatch().setBehaviourForMagicKey(FindPhone.TYPE, 0);
        // Stays -1 when there is no saved state. For example, on a fresh launch after the first
        // visit, -1 differs from 1, so the health tab opens. A recreation that saved 1 keeps the
        // dashboard instead.
        int siteStatus = -1;
        if (null != savedInstanceState) {
            siteStatus = savedInstanceState.getInt(SITE_STATUS);
        }
        // On the first home visit the flag is cleared and the health tab is not opened. If this is
        // also the first visit after pairing, the marker string is written, so the check at the
        // top fails from then on, and showBindWeixinActivity is called.
        if(isHomeFirstTime){
            SharedPreferencesUtils.putBooleanWithApply(HostProxy.getApplication(), "health_band",
                    "kronaby_home_first_time_flg", false);
            if(isFirstEnterHereAfterPair) {
                SharedPreferencesUtils.putStringWithApply(HostProxy.getApplication(), "health_band",
                                                          "after_pair_first_enter_home", "not_first_Enter_home");
                HealthDataProcessor.getInstance().showBindWeixinActivity();
            }
        }else if(siteStatus != 1) {
            showHealthFragment();
        }
        // Created in onCreate, so the handler is bound to the main looper. The dialog helpers post
        // through it, so their views are built on the UI thread whichever thread the account
        // callback arrives on.
        mMainHandler = new Handler();

        // Decides whether a new account dialog is shown at once or parked in paddingAlertDialog
        // until onResume.
        isActivityRunning = true;

        // The observer registered here is removed in onDestroy.
        addAccountObserver();
    }
    /**
     * Adds the dashboard only once, tagged "DashboardFragment"; after that, calls just swap
     * root-view visibility, showing the dashboard and hiding health. The commit is asynchronous,
     * so right after the first add the root view can still be null, and the null checks then skip
     * the visibility change.
     */
    private void showDashboardFragment(Integer enterAnimResId) {
        mFocusIndex = 1;
        if (null == mDashboardFragment) {
            mDashboardFragment = DashboardFragment.getInstance();
            FragmentTransaction beginTransaction =
                    getSupportFragmentManager().beginTransaction();
            if (null != enterAnimResId)  {
                beginTransaction.setCustomAnimations(enterAnimResId,
                        R.anim.exit_to_left);
            }
            beginTransaction.add(R.id.content, mDashboardFragment, "DashboardFragment").commit();
        }
        if (null != mDashboardFragment.getRootView()) {
            mDashboardFragment.getRootView().setVisibility(View.VISIBLE);
        }
        if(null != mHealthFragment && null != mHealthFragment.getRootView()){
            mHealthFragment.getRootView().setVisibility(View.GONE);
        }
    }
    /**
     * Same pattern for the health tab. The first call makes health_content visible and adds the
     * fragment; later calls only swap visibility. Every call also calls forceTrigReport.
     */
    private void showHealthFragment(){
        mFocusIndex = 0;
        if(null == mHealthFragment){
            findViewById(R.id.health_content).setVisibility(View.VISIBLE);
            mHealthFragment = HealthFragment.getInstance();
            FragmentTransaction beginTransaction =
                    getSupportFragmentManager().beginTransaction();
            beginTransaction.add(R.id.health_content, mHealthFragment).commit();
        }
        if (null != mHealthFragment.getRootView()) {
            mHealthFragment.getRootView().setVisibility(View.VISIBLE);
        }
        if(null != mDashboardFragment && null != mDashboardFragment.getRootView()){
            mDashboardFragment.getRootView().setVisibility(View.GONE);
        }
        HealthDataProcessor.getInstance().forceTrigReport();
        // The health guide shows on the tab's first visit, until the user goes on from it.
        getSupportFragmentManager().executePendingTransactions();
        // executePendingTransactions, on the line above, applies the pending add, so
        // getCurrentHealthFragment sees the real top of health_content. The guide is pushed while
        // the preference reads true, which is also the default when it is unset, and only if the
        // guide is not already on top.
        if (SharedPreferencesUtil.getBooleanData(this, SharedPreferencesUtil.SP_HEALTH_FIRST_GUIDE_ID, true)
                && !(getCurrentHealthFragment() instanceof HealthGuideFragment)) {
            // gotoNextFragment chooses the container by the fragment's type; see
            // gotoNextFragmentWithAnimations.
            gotoNextFragment(HealthGuideFragment.newInstance());
        }
    }

    /**
     * In factory builds, makes the textProvidedFor view visible.
     */
    private void setupFactoryBuild() {
        final View textProvidedFor = findViewById(R.id.textProvidedFor);
        textProvidedFor.setVisibility( View.VISIBLE );
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item ) {

        // The action bar's home button behaves exactly like the back key.
        switch( item.getItemId() ) {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected( item );
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, "onResume()");
        ProviderFactory.getWatch().registerListener(mWatchProviderListener);
        mStatusProvider.registerListener(this);
        HealthDataProcessor.getInstance().onResume();
        if (mWatchItem != null) {
            // Redraws the hands without animation to catch up with changes missed while paused.
            // Before setupWatch succeeds mWatchItem is null and this is skipped.
            updateWatchLayout(mWatchItem, false);
        }
        KronabyProvider.getInstance().setAccountLogoutCallback(this);
        startRefreshing();

        // display status
        onStatusChanged();
        isActivityRunning = true;
        // Only one parked dialog is kept, because each dialog helper overwrites
        // paddingAlertDialog. It is cleared once shown so a later resume does not show it again.
        if(null != paddingAlertDialog){
            paddingAlertDialog.show();
            paddingAlertDialog = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i(TAG, "onPause()");
        ProviderFactory.getWatch().unregisterListener(mWatchProviderListener);
        HealthDataProcessor.getInstance().onPause();
        mCurrentStatus = mStatusProvider.getCurrent();
        mStatusProvider.unregisterListener(this);
        isActivityRunning = false;
        // Also unregisters this activity from mWatchItem, so hand updates stop while paused.
        stopRefreshing();
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent intent ) {
        // Results go to the dashboard container's fragment, never to the health one. The
        // activity's default handling runs only when that container is empty.
        BaseFragment currentFragment = getCurrentFragment();
        if( currentFragment != null ) {
            currentFragment.onActivityResult( requestCode, resultCode, intent );
        } else {
            super.onActivityResult( requestCode, resultCode, intent );
        }
    }

    /**
     * Works on the top fragment of the focused tab. A tab root, Dashboard or Health, sends the app
     * to the home screen instead of finishing. Otherwise a dismissible revealed fragment is
     * animated out, removed and its entry popped. Failing that, a named parent is popped back to;
     * failing that, the default back runs. If that exposes a guide fragment, back is applied
     * again, so guides are skipped on the way back.
     */
    @Override
    public void onBackPressed() {
        Log.i(TAG, "onBackPressed()");
        BaseFragment currentFragment;

        if (mFocusIndex == 1) {
            currentFragment = getCurrentFragment();
        } else {
            currentFragment = getCurrentHealthFragment();
        }
        final BaseFragment currentRevealedFragment = getCurrentRevealedFragment();
        if( !(currentFragment instanceof DashboardFragment)&& !(currentFragment instanceof HealthFragment)  ) {
            if( currentRevealedFragment != null && currentRevealedFragment instanceof Dismissible ) {
                ((Dismissible) currentRevealedFragment).dismiss( new OnDismissedListener() {
                    @Override
                    public void onDismissed() {
                        // Runs after the dismiss animation. commitAllowingStateLoss keeps the
                        // removal from throwing if state has already been saved by then.
                        getSupportFragmentManager().beginTransaction()
                                .remove( currentRevealedFragment )
                                .commitAllowingStateLoss();
                        getSupportFragmentManager().popBackStack();
                    }
                } );
            } else if( currentFragment.getParentFragmentName() != null) {
                // Each entry is named after the fragment that was on top when it was pushed, so
                // popping inclusively to name X brings X back. Example: the dashboard pushes A
                // (entry "Dashboard"), then A pushes B (entry named after A). Parent "Dashboard"
                // pops both entries and the dashboard shows again.
                popUntilFragment( currentFragment.getParentFragmentName() );
                // Applies the pop at once so the guide check below sees the resulting top
                // fragment.
                getSupportFragmentManager().executePendingTransactions();
            } else {
               super.onBackPressed();
            };
            BaseFragment fragment = mFocusIndex == 1 ? getCurrentFragment() : getCurrentHealthFragment();
            // The recursion stops when the exposed fragment is not a guide, when it is the same
            // fragment because nothing was popped, or when it is a tab root, which takes the home
            // branch.
            if (fragment instanceof  GuideInterface && fragment != currentFragment) {
                onBackPressed();
            }
        } else {
            // Starting the home category sends the task to the background, leaving this activity
            // and its fragment stacks alive rather than finishing them.
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addCategory(Intent.CATEGORY_HOME);
            startActivity(i);
        }
    }

    /**
     * Top fragment of the dashboard container. It is null until the first add has been committed,
     * and the cast expects everything placed there to extend BaseFragment.
     */
    private BaseFragment getCurrentFragment() {
        return (BaseFragment) getSupportFragmentManager().findFragmentById( R.id.content );
    }



    private BaseFragment getCurrentHealthFragment() {
        return (BaseFragment) getSupportFragmentManager().findFragmentById( R.id.health_content );
    }

    /**
     * Null when nothing is revealed; gotoNextFragment uses that to choose its path.
     */
    private BaseFragment getCurrentRevealedFragment(){
        return (BaseFragment) getSupportFragmentManager().findFragmentById( R.id.revealed_fragment_container );
    }

    @Override
    public void gotoNextFragment( BaseFragment fragment ) {
        gotoNextFragment(fragment, false);
    }

    @Override
    public void gotoNextFragment( BaseFragment fragment,  boolean leaveRevealedBackStack ) {
        Log.i(TAG, "gotoNextFragment()");

        if (getCurrentRevealedFragment() != null) {
            if (!leaveRevealedBackStack) {
                gotoNextRevealedFragmentWithAnimations(fragment,
                        R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
            } else { // reserve a dummy fragment as a placeholder in the revealed stack
                gotoNextRevealedFragmentWithAnimations(new DummyDetailsFragment(),
                        R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);

                gotoNextFragmentWithAnimations(fragment, R.anim.enter_from_right, R.anim.exit_to_left,
                        R.anim.enter_from_left, R.anim.exit_to_right);
            }
        }else {
            gotoNextFragmentWithAnimations(fragment,
                    R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
        }
    }

    @SuppressWarnings("WeakerAccess")
    @Override
    public void gotoNextFragmentWithAnimations( BaseFragment fragment, @AnimRes int enter, @AnimRes int exit, @AnimRes int popEnter, @AnimRes int popExit ) {
        boolean isHealt = fragment instanceof HealthBaseFragment;
        BaseFragment currentFragment =isHealt?getCurrentHealthFragment(): getCurrentFragment();
        Log.i(TAG, "gotoNextFragmentWithAnimations(" + (fragment == null ? "null" : fragment.getName()) + ") isHealt:" + isHealt + " currentFragment:"
                + (currentFragment == null ? "null" : currentFragment.getName()));
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(enter, exit, popEnter, popExit )
                .replace( isHealt? R.id.health_content:R.id.content, fragment )
                .addToBackStack( currentFragment.getName() )
                .commitAllowingStateLoss();
        // Sends a page-created analytics event for the new fragment.
        onFragmentReplaced( currentFragment, fragment );
    }

    @SuppressWarnings("WeakerAccess")
    private void gotoNextRevealedFragmentWithAnimations( BaseFragment fragment, @AnimRes int enter, @AnimRes int exit, @AnimRes int popEnter, @AnimRes int popExit ) {
        Log.i(TAG, "gotoNextFragmentWithAnimations()");
        BaseFragment currentFragment = getCurrentFragment();

        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations( enter, exit, popEnter, popExit )
                .replace(R.id.revealed_fragment_container, fragment)
                .addToBackStack(currentFragment.getName())
                .commitAllowingStateLoss();
        onFragmentReplaced( currentFragment, fragment );
    }

    @Override
    public void gotoRevealedFragment( BaseFragment fragment ) {
        Log.i(TAG, "gotoRevealedFragment()");
        BaseFragment currentFragment = getCurrentFragment();

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.revealed_fragment_container, fragment)
                .addToBackStack(currentFragment.getName())
                .commitAllowingStateLoss();
    }

    @Override
    public void goBack() {
        onBackPressed();
    }

    @Override
    public void popUntilDashboard() {
        // Popping inclusively to "Dashboard" removes every entry pushed on top of the dashboard.
        // If no entry has that name, the back stack is left as it is.
        popUntilFragment("Dashboard");
    }

    private void popUntilFragment( String name ) {
        // POP_BACK_STACK_INCLUSIVE also pops the named entry itself, which restores the fragment
        // that entry covered.
        getSupportFragmentManager().popBackStack(name, FragmentManager.POP_BACK_STACK_INCLUSIVE );
    }

    @Override
    public void gotoOnboarding(){
        Log.i(TAG, "gotoOnboarding()");

        ProviderFactory.getWatch().setOnboardingFinished( false );
        ProviderFactory.getWatch().setWroteOnboardingDeviceSettings( false );
        Intent onBoardingIntent = new Intent(this, OnboardingActivity.class);

        finish();
        startActivity(onBoardingIntent);
    }

    @Override
    public void calibrationFinished() {
        goBack();
    }

    /**
     * Plain launch without the animation extra, so onCreate adds the dashboard unanimated.
     */
    public static void start(Context from) {
        Intent intent = new Intent(from, MainActivity.class);
        from.startActivity(intent);
    }

    /**
     * Returns the intent for the caller to start. The animation in the extra is applied only on
     * the first home visit.
     */
    public static Intent createStartIntent(Context from, int enterAnimResId) {
        Intent intent = new Intent(from, MainActivity.class);
        intent.putExtra(INTENT_EXTRA_ENTER_ANIM_RES, enterAnimResId);
        return intent;
    }

    /**
     * Static and independent of activity state. It reports only the new fragment's name, and a
     * null new fragment sends nothing.
     */
    private static void onFragmentReplaced( BaseFragment oldFragment, BaseFragment newFragment ) {
        Log.i(TAG, "onFragmentReplaced()");
        if( newFragment != null ) {
            AnalyticsFeatureProvider.getInstance().sendPageCreated( newFragment.getName() );
        }
    }

    /**
     * Asks the watch for its item number. On success it builds the watch layout for that item
     * inside watch_parent, sets up the hand models, creates mWatchItem and starts refreshing. It
     * then creates the controller, whose ready callback places the watch for the current fragment.
     * On failure it registers a listener that calls setupWatch again once the device is reported
     * legal, and the success path clears that listener.
     */
    private void setupWatch() {
        QRomLog.i(TAG, "setupWatch()");

        // For example, a 10px title margin and a 40px image height give 50, and
        // updateWatchAreaViews then places the watch 25px down.
        mTitleBottomMarginTop = getResources().getDimensionPixelOffset(R.dimen.home_actionbar_image_title_margin_top)
                                + getResources().getDimensionPixelOffset(R.dimen.home_actionbar_image_Height);

        ProviderFactory.getWatch().getDeviceItemNumber().success(new SuccessCallback<String>() {
            @Override
            public void onSuccess(String itemNbr) {
                ProviderFactory.getWatch().clearWatchDeviceLegalListener();

                ViewGroup container = (ViewGroup) findViewById(R.id.watch_parent);

                mWatchLayout = WatchImageProvider.addWatchLayout(getApplicationContext(), container, itemNbr);

                Behaviour complicationBehaviour = null;

                WatchProvider watchProvider = ProviderFactory.getWatch();
                WatchDevice currentDevice = watchProvider.getDevice();
                // A complication hand model is created only for device types that support one, fed
                // from slot 2's behaviour. Without it, mComplicationHandModel stays null.
                if (null != currentDevice && WatchDeviceSupport.hasComplication(currentDevice.getType())) {
                    complicationBehaviour = watchProvider.getBehaviourCloneForSlot(2);
                    mComplicationHandModel = new ComplicationHandModel();
                    mWatchLayout.setComplicationWatchHandModel(mComplicationHandModel);
                }
                
                // The default hand model is set for every device type.
                mWatchLayout.setWatchHandModel(WatchLayout.createDefaultWatchHandModel());

                mWatchItem = new WatchItem(complicationBehaviour);
                updateWatchLayout(mWatchItem, false);

                // Needed here because onResume's startRefreshing ran before mWatchItem existed.
                // The mIsRefreshing guard keeps a later onResume from starting it twice.
                startRefreshing();
                mWatchViewController = new WatchViewController(mWatchLayout, new WatchViewController.WatchViewControllerStatus() {
                    @Override
                    public void onWatchViewReady() {
                        // The first placement is not animated.
                        updateWatchAreaViews(getCurrentFragment(), true);
                    }
                });
            }
        }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable cause) {
                ProviderFactory.getWatch().setWatchDeviceLegalListener(new WatchProvider.WatchDeviceLegalListener() {
                    @Override
                    public void watchDeviceLegal() {
                        setupWatch();
                    }
                });
            }
        });
    }

    @Override
    public void onBackStackChanged() {
        Log.i(TAG, "onBackStackChanged()");
        BaseFragment fragment = getCurrentFragment();
        if(fragment != null) {
            updateWatchAreaViews(fragment, false);
        }
    }
    private boolean isActivityRunning = false;
    /**
     * Holds one account dialog built while the activity was paused. onResume shows it and clears
     * it, and a newer dialog replaces an older one that was never shown.
     */
    private AlertDialog paddingAlertDialog = null;

    /**
     * Paired with stopRefreshing: it starts the item and registers this activity as its change
     * listener.
     */
    private void startRefreshing() {
        if (mWatchItem != null && !mIsRefreshing) {
            mWatchItem.startRefreshing();
            mWatchItem.registerWatchItemChangedListener(this);
            mIsRefreshing = true;
        }
    }

    private void stopRefreshing() {
        if (mWatchItem != null && mIsRefreshing) {
            mWatchItem.stopRefreshing();
            mWatchItem.unregisterWatchItemChangedListener(this);
            mIsRefreshing = false;
        }
    }

    @Override
    public void onWatchItemChanged(WatchItem data) {
        Log.i(TAG, "onWatchItemChanged()");
        updateWatchLayout(data, true);
    }

    /**
     * Takes the complication behaviour only if it is a WatchBaseBehaviour; any other non-null
     * behaviour clears the model, whose hands then read 0 degrees. A null behaviour leaves the
     * model untouched. Every caller reaches this only after mWatchItem exists, and setupWatch sets
     * mWatchLayout before creating it.
     */
    private void updateWatchLayout(WatchItem watchItem, boolean animate) {
        Log.i(TAG, "updateWatchLayout()");

        Behaviour behaviour = watchItem.getComplicationBehaviour();
        if (null != behaviour && null != mComplicationHandModel) {
            if (behaviour instanceof WatchBaseBehaviour) {
                mComplicationHandModel.mCurrentWatchBehaviour = (WatchBehaviour) behaviour;
            } else {
                mComplicationHandModel.mCurrentWatchBehaviour = null;
            }
        }
        mWatchLayout.updateHands(animate);
    }

    /**
     * For slot 2 only, it stops refreshing, swaps in the slot's current behaviour, redraws with
     * animation and then starts refreshing again. That start runs even if refreshing was off
     * before the call.
     */
    private void updateComplicationBehaviourIfNeeded(int slotNbr) {
        if (null != mWatchItem && slotNbr == 2) {
            stopRefreshing();
            mWatchItem.setComplicationBehaviour(ProviderFactory.getWatch().getBehaviourCloneForSlot(2));
            updateWatchLayout(mWatchItem, true);
            startRefreshing();
        }
    }

    /**
     * While true, accountLogout returns at once; onCreate sets it to false.
     */
    private boolean exceptUnpair = false;
    @Override
    public void accountLogout() {
        if(exceptUnpair){
            return;
        }
        AnalyticsFeatureProvider.getInstance().sendAction( "forget_watch" );
        ProviderFactory.getWatch().resetDevice()
                       .timeout( 15000L )
                       .success( new SuccessCallback<Void>() {
                           @Override
                           public void onSuccess( Void result ) {
                               Log.d("forgetWatch()", "Resetting device succeeded");
                           }
                       } )
                       .fail( new FailCallback() {
                           @Override
                           public void onFail( Throwable cause ) {
                               Log.d("forgetWatch()", "Resetting device failed", cause);
                           }
                       } )
                       .always( new AlwaysCallback() {
                           @Override
                           public void onFinished() {
                               doLogout();
                               ProviderFactory.getWatch().forgetDevice();

                               Onboarding.getInstance().setHasPairSuccess( false );
                               ProviderFactory.getWatch().setOnboardingFinished( false );
                               ProviderFactory.getWatch().setWroteOnboardingDeviceSettings( false );

                               MainActivity.this.finish();

                               ProviderFactory.createSigninProvider().setNewsletterConfigured( false );

                               HealthDataProcessor.getInstance().forgetDevice();
                            }
                       } );
    }

    private void doLogout() {
        // Logs out through the current login provider if there is one; the signed-in flag is
        // cleared in either case.
        LoginProvider provider = ProviderFactory.getCurrentLoginProvider(this);
        if (provider != null) {
            provider.logout();
        }
        ProviderFactory.createSigninProvider().setSignedIn(false);
    }

    @Override
    public void onStatusChanged() {
        StatusModel status = mStatusProvider.getCurrent();
        QRomLog.i("kaelpu", "onStatusChanged status = " + status);
        if (status != null) {
            mBannerView.show(status);
        } else {
            mBannerView.hide();
        }
    }

    /**
     * Does nothing until the watch view controller exists, or for fragments that do not implement
     * WatchViewLayouter. hideWatch 0 shows and places the watch; any other value hides it, and 2
     * passes true as hideWatch's last argument. The duration is 0 when forced, otherwise the
     * horizontal transition resource.
     */
    private void updateWatchAreaViews(final BaseFragment fragment, final boolean forceNotAnimated) {

        if (null == mWatchViewController) return;
        if (fragment instanceof WatchViewLayouter == false) return;

        WatchViewLayouter watchViewLayouter = (WatchViewLayouter) fragment;

        final int animDuration = forceNotAnimated ? 0 : getResources().getInteger(R.integer.screen_transition_duration_horizontal);
        int hideWatch = watchViewLayouter.hideWatch();
        if( hideWatch == 0 ){
            // getWatchOffset is consulted only while mTitleBottomMarginTop is 0 or less; otherwise
            // x is 0 and y is half that sum.
            if (mTitleBottomMarginTop > 0) {
                mWatchViewController.updateWatchLocation(0, mTitleBottomMarginTop / 2, animDuration);
            } else {
                int[] offset = watchViewLayouter.getWatchOffset(mWatchLayout.getWidth(), mWatchLayout.getHeight(), mWatchLayoutParent.getWidth(), mWatchLayoutParent.getHeight());
                mWatchViewController.updateWatchLocation(offset[0], offset[1], animDuration);
            }
            // Showing the watch also reloads slot 2's behaviour into the complication hands.
            updateComplicationBehaviourIfNeeded(2);
        }else{
            mWatchViewController.hideWatch(mWatchLayoutParent.getWidth(), animDuration, hideWatch == 2);
        }

    }

    @Override
    public void onItemClick(int index, String classId) {

        // Taps on the tab that is already selected are ignored. Index 0 opens health and refreshes
        // its UI, 1 opens the dashboard without animation, and any other index does nothing.
        if (mFocusIndex != index) {
            switch (index) {
                case 0:
                    showHealthFragment();
                    mHealthFragment.refreshUI();
                    break;
                case 1:
                    showDashboardFragment(null);
                    break;
            }
        }
    }

    public void updateActionBar(CellItem.ActionBarInfo actionBarInfo) {

    }

    @Override
    protected void onDestroy() {
        // Removes the logout callback and the account observer registered during the activity's
        // life.
        KronabyProvider.getInstance().removeAccountLogoutCallback(this);
        if (iAccountListener != null) {
            AccountManager.getInstance().removeAccountObserver(iAccountListener);
        }
        mDashboardFragment = null;
        mHealthFragment = null;
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if( outState != null) {
            // Dropping the saved fragment state means a recreated activity holds only the
            // fragments onCreate adds. mFocusIndex is stored so onCreate can reopen the right tab.
            outState.remove( FRAGMENTS_TAG );
        }
        outState.putInt(SITE_STATUS,mFocusIndex);
    }

    /**
     * Feeds the complication hands with angles from the current watch behaviour. Both angles are 0
     * while no behaviour is set.
     */
    private static class ComplicationHandModel implements WatchHandsAnimation.WatchHandModel {

        private WatchBehaviour mCurrentWatchBehaviour;

        @Override
        public float getMinutesInDegrees() {
            return mCurrentWatchBehaviour != null ? mCurrentWatchBehaviour.getMinutesInDegrees() : 0.f;
        }

        @Override
        public float getHoursInDegrees() {
            return mCurrentWatchBehaviour != null ? mCurrentWatchBehaviour.getHoursInDegrees() : 0.f;
        }
    }

    private void addAccountObserver() {
        // Routes relogin and token events to dialogs; the callbacks with empty bodies do nothing
        // on this screen.
        iAccountListener = new AccountManager.IAccountObserver()
                {
                    @Override
                    public void onLogout() {
                        handleLogout();
                    }

                    @Override
                    public void onAccountUpdate( String accountId )
                    {
                        // Any account update closes a relogin prompt that is still showing.
                        if(needReloginAlertDialog != null && needReloginAlertDialog.isShowing()) {
                            needReloginAlertDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFirstLoginSuccess(int nType)
                    {
                    }

                    @Override
                    public void onWXRTokenExpireOfMsg()
                    {
                        QRomLog.d(TAG, "onWXRTokenExpireOfMsg  ");
                        showWXRTokenExpireOfMsgDialog();
                    }



                    @Override
                    public void onNeedRelogin(int loginType)
                    {
                        QRomLog.d(TAG, "onNeedRelogin  loginType = " + loginType);
                        showNeedReloginDialog();
                    }

                    @Override
                    public void onWXCanGetATokenWithNewAccount(String strAccountOpenId)
                    {
                    }

                    @Override
                    public void onWXGetAccessTokenResult(long lReqId, boolean bSuc)
                    {
                        int loginType = AccountManager.getInstance().getLoginAccountType();
                        QRomLog.d(TAG, "onWXGetAccessTokenResult  bSuc = " + bSuc + ", loginType = " + loginType);
                        // Prompts only on a failed token fetch while the login type is 1, the same
                        // type that refreshToken sends to loginWX.
                        if (!bSuc && loginType == 1)
                        {
                            showNeedReloginDialog();
                        }
                    }

                    @Override
                    public void onWXRevMsgNotSupport()
                    {
                    }

                    @Override
                    public void onWXAccountChanged()
                    {
                    }

                    @Override
                    public void onWXGetUserInfoSuc(WeChatUserInfo weChatUserInfo)
                    {
                    }

                    @Override
                    public void onQQLoginFail(String msg) {
                        handleQQLoginFail(msg);
                    }

                    @Override
                    public void onQQRefreshToken()
                    {
                    }
                };

        AccountManager.getInstance().addAccountObserver(iAccountListener);
    }

    private AlertDialog rTokenExpireAlertOfMsgDialog;
    private AlertDialog advanceRemindAlertDialog;
    private AlertDialog needReloginAlertDialog;

    /**
     * Created in onCreate; the dialog and toast helpers post to it.
     */
    private Handler mMainHandler;

    /**
     * Kept so onDestroy can remove the same observer instance it registered.
     */
    private AccountManager.IAccountObserver iAccountListener;
    private void handleLogout() {
    }

    private void handleQQLoginFail(final String errMsg){
        // Posts to the main handler so the toast is made on the UI thread. The error message is
        // logged but not shown to the user.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                QRomLog.e(TAG, "QQ login fail, err msg is : " + errMsg);
                Toast.makeText(MainActivity.this, R.string.qq_quick_login_fail, android.widget.Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this new intent rather than the one that
        // first started the activity.
        setIntent(intent);
        QRomLog.d(TAG, "onNewIntent");
        handleFromNotificationOrNot(intent);
    }

    /**
     * Acts only on intents flagged key_from_notification. notify_type picks the dialog: 1 for the
     * advance reminder, 2 for relogin, 4 for token expiry; other values, including the default 0,
     * do nothing. A dialog of the requested kind that is already showing is not built again.
     */
    public void handleFromNotificationOrNot(Intent intent) {
        boolean isFromNotification = intent.getBooleanExtra("key_from_notification", false);
        if (isFromNotification) {
            int type = intent.getIntExtra("notify_type", 0);
            QRomLog.i(TAG, "isFromNotification, removeNotification, dialog type is : " +type);
            if(type == 1) {
                if(advanceRemindAlertDialog == null || !advanceRemindAlertDialog.isShowing()) {
                    showAdvaceRemindGetNewRefreshTokenDialog();
                }
            } else if(type == 2) {
                if(needReloginAlertDialog == null || !needReloginAlertDialog.isShowing()) {
                    showNeedReloginDialog();
                }
            } else if (type == 4){
                if(rTokenExpireAlertOfMsgDialog == null || !rTokenExpireAlertOfMsgDialog.isShowing()) {
                    showWXRTokenExpireOfMsgDialog();
                }
            }
        } else {
            QRomLog.i(TAG, "not from notification");
        }
    }

    /**
     * Unlike the other two helpers, it builds the dialog on the calling thread without going
     * through mMainHandler. Confirm clears notification 4 and asks for a new refresh token; cancel
     * only closes the dialog.
     */
    protected void showWXRTokenExpireOfMsgDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        rTokenExpireAlertOfMsgDialog = builder.setMessage(getString(R.string.normal_remind_rtoken_expire_of_msg_tips))
                .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // The debug toast appears only when BuildConfig.DUBUG_TOOL is set.
                        if (BuildConfig.DUBUG_TOOL)
                        {
                            Toast.makeText(MainActivity.this, "showWXRTokenExpireOfMsgDialog", android.widget.Toast.LENGTH_SHORT).show();
                        }
                        AccountManager.getInstance().removeNotify(4);
                        AccountManager.getInstance().getNewRefreshTokenForMsg();
                    }
                }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {

                    }
                }).create();
        if(isActivityRunning){
            rTokenExpireAlertOfMsgDialog.show();
        }else{
            paddingAlertDialog = rTokenExpireAlertOfMsgDialog;
        }
    }

    /**
     * Posted to the main handler. Confirm clears notification 1 and asks for a new refresh token;
     * if the activity is paused, the dialog is parked for onResume.
     */
    private void showAdvaceRemindGetNewRefreshTokenDialog()
    {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                advanceRemindAlertDialog = builder.setMessage(getString(R.string.advance_remind_rtoken_expire_of_msg_tips))
                        .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                if (BuildConfig.DUBUG_TOOL)
                                {
                                    Toast.makeText(MainActivity.this, "showAdvaceRemindGetNewRefreshTokenDialog", android.widget.Toast.LENGTH_SHORT).show();
                                }
                                AccountManager.getInstance().removeNotify(1);
                                AccountManager.getInstance().getNewRefreshTokenForMsg();
                            }
                        }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {

                            }
                        }).create();
                if(isActivityRunning){
                    advanceRemindAlertDialog.show();
                }else {
                    paddingAlertDialog = advanceRemindAlertDialog;
                }
            }
        });

    }

    /**
     * First dismisses any showing token-expire, advance-remind or older relogin dialog, so only
     * the new prompt remains. It cannot be cancelled, so its only exit is confirm, which clears
     * notification 2 and starts a fresh login through refreshToken.
     */
    public void showNeedReloginDialog()
    {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if(rTokenExpireAlertOfMsgDialog != null && rTokenExpireAlertOfMsgDialog.isShowing()){
                    rTokenExpireAlertOfMsgDialog.dismiss();
                }

                if(advanceRemindAlertDialog != null && advanceRemindAlertDialog.isShowing()){
                    advanceRemindAlertDialog.dismiss();
                }

                if(needReloginAlertDialog != null && needReloginAlertDialog.isShowing()){
                    needReloginAlertDialog.dismiss();
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                needReloginAlertDialog = builder.setTitle(getString(R.string.relogin_tips)).setCancelable(false)
                        .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                if (BuildConfig.DUBUG_TOOL) {
                                    Toast.makeText(MainActivity.this, "showNeedReloginDialog", android.widget.Toast.LENGTH_SHORT).show();
                                }
                                AccountManager.getInstance().removeNotify(2);
                                refreshToken();
                            }
                        }).create();
                if(isActivityRunning){
                    needReloginAlertDialog.show();
                }else{
                    paddingAlertDialog = needReloginAlertDialog;
                }
            }
        });
    }

    /**
     * Login type 1 calls loginWX and type 0 calls loginQQ with this activity; any other type
     * starts no login.
     */
    private void refreshToken() {
        if (AccountManager.getInstance().getLoginAccountType() == 1) {
            AccountManager.getInstance().loginWX();
        } else if (AccountManager.getInstance().getLoginAccountType() == 0) {
            AccountManager.getInstance().loginQQ(this);
        }
    }
}
