/*
 * Sets up the app process: onCreate registers runtime receivers for calls, SMS, restart and time
 * changes, connects the notification receiver to the notification provider, records the logged-in
 * account, and starts the health and device-info singletons. A static instance assigned in
 * onCreate backs getApplication, getContext and initialize, so those calls need onCreate to have
 * run first. initialize must run on the main thread, and it creates the remote config controller
 * only once. onTerminate undoes the health setup through the handler and manager kept in fields.
 */
package com.ixlanor.secondo;

import TRom.RomAccountInfo;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Environment;
import android.util.Log;

import com.ixlanor.secondo.app.RemoteConfigController;
import com.ixlanor.secondo.app.RestartReceiver;
import com.ixlanor.secondo.app.TimeChangedReceiver;
import com.ixlanor.secondo.behaviour.distress.notifications.StateNotificationReciever;
import com.ixlanor.secondo.notification.receiver.IncomingCallReceiver;
import com.ixlanor.secondo.notification.receiver.IncomingSmsReceiver;
import com.ixlanor.secondo.notification.receiver.KronabyNotificationReceiver;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.screens.health.HealthDataProcessor;
import com.ixlanor.secondo.screens.health.HealthDeviceInfoHandler;
import com.ixlanor.secondo.screens.health.HealthKitQQManager;
import com.ixlanor.secondo.screens.health.HealthSendSvrReceiversManager;
import com.ixlanor.secondo.screens.onboarding.OnboardingActivity;
import com.ixlanor.secondo.utils.BuildConfig;
import com.ixlanor.secondo.utils.ThreadUtils;
import com.tencent.tws.framework.common.KronabyDeviceInfoManager;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.notification.KronabyNotificationProvider;
import com.tencent.tws.phoneside.notification.NotificationListenerServiceCallback;
import com.tencent.tws.util.SharedPreferencesUtils;

import java.io.File;

import qrom.component.log.QRomLog;

public class KronabyApplication extends Application {

    /**
     * Null until onCreate assigns it, so getContext or initialize called earlier would throw a
     * NullPointerException.
     */
    private static KronabyApplication sApplication;
    private BroadcastReceiver mCallReciver;
    private BroadcastReceiver mMessageReciver;
    private BroadcastReceiver mRestartReceiver;
    private BroadcastReceiver mTimeChangedReceiver;

    private HealthDeviceInfoHandler mGetDevInfoHander;
    private HealthSendSvrReceiversManager mReceiversManager;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Receivers are registered before sApplication is assigned, so a receiver that calls
        // getContext during onCreate itself would see null.
        initBroadcast();

        sApplication = this;
        NotificationListenerServiceCallback receiver= new KronabyNotificationReceiver();
        QRomLog.i("NotificationCollectorLocalService", "init setNotificationServiceCallback = " + receiver);
        // Handlers are initialized and the provider refreshed before the callback is attached, so
        // the first notification delivered through the provider finds them ready.
        KronabyNotificationReceiver.initHandlers();
        ProviderFactory.getNotificationProvider().refresh();
        KronabyNotificationProvider.getInstance().setNotificationServiceCallback(receiver);
        // When the provider flags a pending reset, the callback's onCreate is called directly, and
        // then the flag is cleared so this only happens again once the flag is set anew.
        if (KronabyNotificationProvider.getInstance().getNeedResetNotificationService()) {
            receiver.onCreate();
            KronabyNotificationProvider.getInstance().setNeedResetNotificationService(false);
        }

        RomAccountInfo romAccountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
        if(romAccountInfo != null){
            String uin = romAccountInfo.getSAccount();
            String lastAccountId = SharedPreferencesUtils.getString(sApplication,
                    "health_band", "health_sp_last_login_account", null);
            Log.d("KronabyApplication", "onCreate lastAccountId:" + lastAccountId + ", uin = " + uin);
            // Stores the uin and clears the fresh-binding flag only when the account changes. For
            // example, a stored "A" with a login of "B" writes "B" and false, while a stored "B"
            // with a login of "B" writes nothing.
            if (lastAccountId == null || (lastAccountId != null && !lastAccountId.equals(uin))) {
                SharedPreferencesUtils.putString(sApplication,
                        "health_band", "health_sp_last_login_account", uin)
                        .putBoolean("health_sp_fresh_banding_flag", false)
                        .apply();
            }
        }

        // Kept in fields so onTerminate can call unInit on these same instances.
        mGetDevInfoHander = HealthDeviceInfoHandler.getInstance(sApplication);
        mReceiversManager = HealthSendSvrReceiversManager.getInstance(sApplication);
        KronabyDeviceInfoManager.getInstance().init(sApplication);
        HealthKitQQManager.getInstance().init(sApplication);
        readBuildConfig();
    }

    private void initBroadcast() {
        //call
        IntentFilter callFilter = new IntentFilter();
        // Phone state broadcasts go to IncomingCallReceiver, which is registered at runtime and so
        // receives them only while this process is alive.
        callFilter.addAction("android.intent.action.PHONE_STATE");
        mCallReciver = new IncomingCallReceiver();
        registerReceiver(mCallReciver, callFilter);
        //message
        IntentFilter messageFilter = new IntentFilter();
        messageFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        mMessageReciver = new IncomingSmsReceiver();
        registerReceiver(mMessageReciver,messageFilter);

        //Restart
        IntentFilter restartFilter = new IntentFilter();
        // Both boot-completed and package-replaced broadcasts go to the same RestartReceiver.
        restartFilter.addAction("android.intent.action.BOOT_COMPLETED");
        restartFilter.addAction("android.intent.action.MY_PACKAGE_REPLACED");
        mRestartReceiver = new RestartReceiver();
        registerReceiver(mRestartReceiver, restartFilter);
        //timeChanged
        IntentFilter timeFilter = new IntentFilter();
        // Time zone changes, manual clock changes and date rollovers all go to one
        // TimeChangedReceiver.
        timeFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        timeFilter.addAction(Intent.ACTION_TIME_CHANGED);
        timeFilter.addAction(Intent.ACTION_DATE_CHANGED);
        mTimeChangedReceiver = new TimeChangedReceiver();
        registerReceiver(mTimeChangedReceiver, timeFilter);
    }

    private void readBuildConfig() {
        //the debug tool is switched on when KronabyDebug.txt exists on external storage
        try {
            String buildFilePath = Environment.getExternalStorageDirectory().getPath() + "/KronabyDebug.txt";
            QRomLog.i("kaelpu", "[readBuildConfig] " + buildFilePath);
            File buildFile = new File(buildFilePath);
            // The debug tool is on only when the file exists at the root of external storage.
            if (!buildFile.exists()) {
                BuildConfig.DUBUG_TOOL = false;
            } else {
                BuildConfig.DUBUG_TOOL = true;
            }
        } catch (Exception e) {
            // Any failure while reading storage leaves the debug tool off.
            BuildConfig.DUBUG_TOOL = false;
        }
    }

    public static KronabyApplication getApplication() {
        return sApplication;
    }

    public static Context getContext() {
        return getApplication().getApplicationContext();
    }

    public static Intent createStartApplicationIntent() {
        Intent intent = new Intent(KronabyApplication.getContext(), OnboardingActivity.class);
        return intent;
    }

    /**
     * Delegates to the instance, so this needs onCreate to have set sApplication first.
     */
    public static void initialize() {
        sApplication.onInitializeCalled();
    }

    private void onInitializeCalled() {
        // Must be called on the main thread, since initialization touches the providers and
        // UI-bound notifications.
        ThreadUtils.assertIsOnMainThread();

        // The refresh and the state notification setup run on every call to initialize, but the
        // controller is only created once.
        ProviderFactory.getNotificationProvider().refresh();
        // The null check means the controller is created and initialized once per process even if
        // initialize is called repeatedly.
        if (mRemoteConfigController == null) {
            mRemoteConfigController = RemoteConfigController.getInstance(getContext());
            mRemoteConfigController.init();
        }

        StateNotificationReciever.newInstance(getContext());
        ProviderFactory.getStatusProvider();
    }

    /**
     * Declared here but assigned only in onInitializeCalled, so it stays null until initialize
     * runs.
     */
    private RemoteConfigController mRemoteConfigController;

    @Override
    public void onTerminate() {
        super.onTerminate();
        HealthDataProcessor.getInstance().unRegisterAllBroadcastReceiver();
        // The null checks cover the case where onCreate did not reach the assignment of these
        // fields.
        if(mGetDevInfoHander != null) mGetDevInfoHander.unInit();

        if(mReceiversManager != null) mReceiversManager.unInit();
    }
}
