/*
 * Keeps the health-band preferences in step with watch connections and account changes, and
 * reports device binding to a server. It is a process-wide singleton. Building it registers a
 * broadcast receiver for connect, disconnect and unpair actions, adds an account observer, and
 * starts a background HandlerThread. Network requests and the clearing of preferences are posted
 * to that thread's handler, so they run one at a time, in order. On a connect or an account change
 * it asks for a device QR code when no device type is stored, and it reports the device and
 * account binding when the fresh-binding flag is false. Unpair and logout reset the fresh-binding
 * flag, the goal and the last-step values to their unset markers.
 */
package com.ixlanor.secondo.screens.health;

import TRom.GetDeviceQCodeReq;
import TRom.ReportDeviceBindReq;
import TRom.RomAccountInfo;
import TRom.RomBaseInfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;

import com.qq.jce.wup.UniPacket;
import com.tencent.tws.framework.common.KronabyDeviceInfoManager;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.account.RomBaseInfoHelper;
import com.tencent.tws.phoneside.account.wechat.WeChatUserInfo;
import com.tencent.tws.util.SharedPreferencesUtils;
import com.tencent.tws.util.TextUtils;

import qrom.component.log.QRomLog;

public class HealthDeviceInfoHandler {
    private static final String ACTION_DEVICE_UNPAIR = "action_device_unpair";
    private static final long DELAY_SEND_SERVER_PERIOD = 3000;
    private static final String HEALTH_DATA_ERDT_WATCH_KEY = "WID";
    private static final String HEALTH_DATA_FUNCTION_COMMIT_NAME = "getDeviceQCode";
    private static final String HEALTH_DATA_FUNCTION_PUSH_INFO_NAME = "reportDeviceBind";
    private static final String HEALTH_DATA_REQ_NAME = "req";
    private static final String HEALTH_DATA_SERVER_NAME = "paceweardevice";
    private static final String HEALTH_DATA_WATCH_INFO_KEY = "W-QUA";
    /**
     * Public preference keys; the ones this class reads and writes live in the store returned by
     * SharedPreferencesUtils.getHealthBandSP.
     */
    public static final String HEALTH_SP_FIRST_SEND_FLAG = "health_sp_first_send";
    public static final String HEALTH_SP_FRESH_BANDING_FLAG = "health_sp_fresh_banding_flag";
    public static final String HEALTH_SP_GOAL_VALUE = "health_sp_goal_value";
    public static final String HEALTH_SP_LAST_LOGIN_ACCOUNT = "health_sp_last_login_account";
    public static final String HEALTH_SP_NEW_DM_DMA = "health_sp_new_dm_dma";
    public static final String HEALTH_SP_QRCODE = "health_sp_qrcode";
    public static final String HEALTH_SP_SAVE_USERID = "health_sp_save_userid";
    public static final String HEALTH_SP_SDEVICEID = "health_sp_sdeviceid";
    public static final String HEALTH_SP_SDEVICETYPE = "health_sp_sdevicetype";
    public static final String HEALTH_SP_UPDATE_HISTORY_TIME = "update_history_time";
    public static final String Health_SP_LAST_STEP_TIME = "health_sp_last_step_time";
    public static final String Health_SP_LAST_STEP_VALUE = "health_sp_last_step_value";
    public static final String SP_AFTER_PAIR_FIRST_ENTER_HOME = "after_pair_first_enter_home";
    public static final String SP_FIRST_PAIR_WATCH_TIME = "pair_first_time";
    public static final String SP_HOME_FIRST_TIME_FLAG = "kronaby_home_first_time_flg";
    public static final String SP_LAST_SYSNC_WATCH_TIME = "last_sync_watch_time";
    public static final String SP_TARGET_STEPS = "target_steps";
    private static final String TAG = "HealthDeviceInfoHandler";
    /**
     * The field is volatile so the double-checked locking in getInstance cannot hand another
     * thread a partly built instance.
     */
    private static volatile HealthDeviceInfoHandler mHealthDeviceInfoHandler = null;
    private AccountManager.IAccountObserver iAccountObserver;
    private DeviceConnectForHealthReceiver mDeviceConnectReceiver;
    private HandlerThread handlerThread;
    private Context mContext;
    /**
     * Handler on handlerThread's looper. It stays null until initHandler succeeds, and every task
     * posted through it runs serially on that single thread.
     */
    private Handler mWorkerHandler;

    /**
     * The receiver and the observer are registered before initHandler runs, so a callback that
     * arrives in between sees mWorkerHandler null. The posting methods cover this by calling
     * initHandler themselves.
     */
    private HealthDeviceInfoHandler(Context context) {
        this.mContext = context;
        registerDeviceConnectReceiver();
        addAccountObserver();
        initHandler();
    }

    /**
     * Only the context from the first call is used; later calls ignore their argument until unInit
     * clears the instance.
     */
    public static HealthDeviceInfoHandler getInstance(Context context) {
        if (mHealthDeviceInfoHandler == null) {
            synchronized (HealthDeviceInfoHandler.class) {
                if (mHealthDeviceInfoHandler == null) {
                    mHealthDeviceInfoHandler = new HealthDeviceInfoHandler(context);
                }
            }
        }
        return mHealthDeviceInfoHandler;
    }

    private void initHandler() {
        // The thread is created at most once per instance. HandlerThread.getLooper blocks until
        // the looper is ready and returns null only if the thread has already died.
        if (this.handlerThread == null) {
            this.handlerThread = new HandlerThread("HealthDeviceInfoHandler");
            this.handlerThread.start();
            if (this.handlerThread.getLooper() != null) {
                this.mWorkerHandler = new Handler(this.handlerThread.getLooper());
            }
        }
    }

    /**
     * Checks the network on the caller's thread and returns quietly when offline. Nothing here
     * retries later; the next connect or account change calls it again.
     */
    public void sendDeviceInfo() {
        boolean isnet = HealthSendSvrReceiversManager.getInstance(this.mContext).isNetConnect();
        if (!isnet) {
            QRomLog.d(TAG, "healthsend2weixin sendDeviceInfo isnet:" + isnet);
            return;
        }
        if (this.mWorkerHandler == null) {
            initHandler();
        }
        if (this.mWorkerHandler != null) {
            this.mWorkerHandler.post(new Runnable() {
                public void run() {
                    // The device id is only tested for emptiness so that nothing is reported
                    // before a watch is known; it is not placed in the request.
                    String deviceId = KronabyDeviceInfoManager.getInstance().getDeviceId();
                    if (TextUtils.isEmpty(deviceId)) {
                        QRomLog.d(HealthDeviceInfoHandler.TAG, "sendDeviceInfo deviceId is null");
                        return;
                    }
                    RomBaseInfo romInfo = RomBaseInfoHelper.getRomBaseInfo();
                    DataBuilderManager.convert2NewRomInfo(romInfo);
                    if (romInfo != null) {
                        // The request is built only while an account is logged in; otherwise the
                        // task ends without sending or logging anything.
                        RomAccountInfo accountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
                        if (accountInfo != null) {
                            ReportDeviceBindReq reportDeviceBindReq = new ReportDeviceBindReq(romInfo, accountInfo);
                            // Addresses the packet to the "paceweardevice" server, function
                            // "reportDeviceBind", with the request under the key "req".
                            UniPacket unipacket = HealthkitWupDataFactory.getInstance().createReqUnipackage(HealthDeviceInfoHandler.HEALTH_DATA_SERVER_NAME, HealthDeviceInfoHandler.HEALTH_DATA_FUNCTION_PUSH_INFO_NAME, HealthDeviceInfoHandler.HEALTH_DATA_REQ_NAME, reportDeviceBindReq);
                            if (unipacket != null) {
                                // Sent once with no retry; the two numbers are passed through as
                                // given and differ from the pair used for the QR-code request.
                                HealthDataWupManager.getInstance().requestWupNoRetry(19911012, 3, unipacket);
                            }
                            // This is logged even when no packet could be built.
                            QRomLog.d(HealthDeviceInfoHandler.TAG, "healthsend2weixin push device and account info");
                        }
                    }
                }
            });
        }
    }

    /**
     * Unlike sendDeviceInfo, there is no network check here, so the request is attempted even when
     * offline.
     */
    public void sendGetDeviceQCodeReq() {
        if (this.mWorkerHandler == null) {
            initHandler();
        }
        if (this.mWorkerHandler != null) {
            this.mWorkerHandler.post(new Runnable() {
                public void run() {
                    String deviceId = KronabyDeviceInfoManager.getInstance().getDeviceId();
                    if (TextUtils.isEmpty(deviceId)) {
                        QRomLog.d(HealthDeviceInfoHandler.TAG, "sendGetDeviceQCodeReq deviceId is null");
                        return;
                    }
                    RomBaseInfo romInfo = RomBaseInfoHelper.getRomBaseInfo();
                    DataBuilderManager.convert2NewRomInfo(romInfo);
                    if (romInfo != null) {
                        GetDeviceQCodeReq req = new GetDeviceQCodeReq(romInfo);
                        // Only the ROM info goes into this request, to the "getDeviceQCode"
                        // function of the same server.
                        UniPacket unipacket = HealthkitWupDataFactory.getInstance().createReqUnipackage(HealthDeviceInfoHandler.HEALTH_DATA_SERVER_NAME, HealthDeviceInfoHandler.HEALTH_DATA_FUNCTION_COMMIT_NAME, HealthDeviceInfoHandler.HEALTH_DATA_REQ_NAME, req);
                        if (unipacket != null) {
                            HealthDataWupManager.getInstance().requestWupNoRetry(19911011, 1, unipacket);
                        }
                        // This is logged whether or not a packet was produced.
                        QRomLog.i(HealthDeviceInfoHandler.TAG, "healthsend2weixin sendGetDeviceQCodeReq time:" + DateUtil.getTimeDayString(System.currentTimeMillis()));
                    }
                }
            });
        }
    }

    /**
     * Listens for three Tws actions plus the private unpair action. The receiver acts on connect,
     * only logs an active disconnect, and handles unpair; a passive disconnect matches no branch
     * and is ignored.
     */
    public void registerDeviceConnectReceiver() {
        this.mDeviceConnectReceiver = new DeviceConnectForHealthReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("Action.Tws.device_active_disconnected");
        filter.addAction("Action.Tws.device_passive_disconnected");
        filter.addAction("Action.Tws.device_connected");
        filter.addAction(ACTION_DEVICE_UNPAIR);
        this.mContext.registerReceiver(this.mDeviceConnectReceiver, filter);
    }

    /**
     * The field is nulled after unregistering, so a second call does nothing instead of throwing
     * IllegalArgumentException for an unknown receiver.
     */
    public void unregisterDeviceConnectReceiver() {
        if (this.mDeviceConnectReceiver != null) {
            this.mContext.unregisterReceiver(this.mDeviceConnectReceiver);
            this.mDeviceConnectReceiver = null;
        }
    }

    /**
     * Waits 3000 ms on the worker thread before asking HealthSendSvrReceiversManager to set its
     * send alarm.
     */
    public void triggerSendDataAlarm() {
        if (this.mWorkerHandler == null) {
            initHandler();
        }
        this.mWorkerHandler.postDelayed(new Runnable() {
            public void run() {
                HealthSendSvrReceiversManager.getInstance(HealthDeviceInfoHandler.this.mContext).setSendSrvAlarm();
            }
        }, 3000);
    }

    private void addAccountObserver() {
        this.iAccountObserver = new HealthDevAccountObserver();
        AccountManager.getInstance().addAccountObserver(this.iAccountObserver);
    }

    /**
     * Runs on the caller's thread. Device type and QR code are cleared together, so the next
     * connect or account change requests a new QR code. The fresh-binding flag is always reset, so
     * the binding is reported again.
     */
    public void clearWXSportInfo() {
        QRomLog.d(TAG, "clearWXSportInfo............");
        SharedPreferences sp = SharedPreferencesUtils.getHealthBandSP(this.mContext);
        if (sp.getString(HEALTH_SP_SDEVICETYPE, null) != null) {
            sp.edit().putString(HEALTH_SP_SDEVICETYPE, null).putString(HEALTH_SP_QRCODE, null).apply();
        }
        sp.edit().putBoolean(HEALTH_SP_FRESH_BANDING_FLAG, false).apply();
    }

    /**
     * Posted to the worker thread so the preference edits stay ordered with the network tasks.
     */
    private void clearSpInfo() {
        if (this.mWorkerHandler == null) {
            initHandler();
        }
        this.mWorkerHandler.post(new Runnable() {
            public void run() {
                QRomLog.d(HealthDeviceInfoHandler.TAG, "clearSpInfo..........");
                SharedPreferences sp = SharedPreferencesUtils.getHealthBandSP(HealthDeviceInfoHandler.this.mContext);
                sp.edit().putBoolean(HealthDeviceInfoHandler.HEALTH_SP_FRESH_BANDING_FLAG, false).apply();
                // -1 is the unset marker for the goal and also the default read here, so the goal
                // is rewritten only when a real value is stored.
                int goal = sp.getInt(HealthDeviceInfoHandler.HEALTH_SP_GOAL_VALUE, -1);
                if (goal != -1) {
                    sp.edit().putInt(HealthDeviceInfoHandler.HEALTH_SP_GOAL_VALUE, -1).apply();
                }
                // The last step value and time are reset to -1 on every call, whatever they held.
                sp.edit().putInt(HealthDeviceInfoHandler.Health_SP_LAST_STEP_VALUE, -1).putLong(HealthDeviceInfoHandler.Health_SP_LAST_STEP_TIME, -1).apply();
                QRomLog.d(HealthDeviceInfoHandler.TAG, "healthsend2weixin clear device and account info");
            }
        });
    }

    /**
     * Dropping the singleton means the next getInstance builds a new instance with a new receiver,
     * observer and worker thread.
     */
    public void unInit() {
        unregisterDeviceConnectReceiver();
        removeAccountObserver();
        mHealthDeviceInfoHandler = null;
    }

    public void removeAccountObserver() {
        QRomLog.d(TAG, "removeAccountObserver ................");
        if (this.iAccountObserver != null) {
            AccountManager.getInstance().removeAccountObserver(this.iAccountObserver);
        }
    }

    /**
     * The argument is only logged; every call clears the stored values, whatever is passed.
     */
    public void setDeviceUnPairFlag(boolean isunpair) {
        clearSpInfo();
        QRomLog.d(TAG, "healthsend2weixin setDeviceUnPairFlag:" + isunpair);
    }

    /**
     * Of these callbacks, only onAccountUpdate and onLogout do any work.
     */
    private class HealthDevAccountObserver implements AccountManager.IAccountObserver {
        public void onFirstLoginSuccess(int iLoginType) {
        }

        public void onAccountUpdate(String accountInfo) {
            SharedPreferences sp = SharedPreferencesUtils.getHealthBandSP(HealthDeviceInfoHandler.this.mContext);
            String lastAccountId = sp.getString(HealthDeviceInfoHandler.HEALTH_SP_LAST_LOGIN_ACCOUNT, null);
            QRomLog.d(HealthDeviceInfoHandler.TAG, "healthsend2weixin accountInfo:" + lastAccountId + " uin:" + lastAccountId);
            // This reduces to "stored account differs from the new one", where a missing stored
            // value also counts as different. Example: stored "A" and update "A" does nothing.
            // Update "B" stores "B", requests a QR code if no device type is stored, resets the
            // fresh-binding flag and reports the binding.
            if (lastAccountId == null || (lastAccountId != null && !lastAccountId.equals(accountInfo))) {
                sp.edit().putString(HealthDeviceInfoHandler.HEALTH_SP_LAST_LOGIN_ACCOUNT, accountInfo).apply();
                if (sp.getString(HealthDeviceInfoHandler.HEALTH_SP_SDEVICETYPE, null) == null) {
                    HealthDeviceInfoHandler.this.sendGetDeviceQCodeReq();
                }
                // The flag is cleared before sendDeviceInfo so that the new account's binding is
                // treated as not yet reported.
                sp.edit().putBoolean(HealthDeviceInfoHandler.HEALTH_SP_FRESH_BANDING_FLAG, false).apply();
                HealthDeviceInfoHandler.this.sendDeviceInfo();
            }
        }

        public void onLogout() {
            QRomLog.d(HealthDeviceInfoHandler.TAG, "healthsend2weixin account onLogout");
            // Resetting on logout means a later login starts from unset goal and step values.
            HealthDeviceInfoHandler.this.clearSpInfo();
        }

        public void onWXAccountChanged() {
        }

        public void onNeedRelogin(int iLoginType) {
        }

        public void onWXRTokenExpireOfMsg() {
        }

        public void onQQRefreshToken() {
        }

        public void onQQLoginFail(String strErrTips) {
        }

        public void onWXCanGetATokenWithNewAccount(String strAccountOpenId) {
        }

        public void onWXGetAccessTokenResult(long dwErrorCode, boolean isTestToken) {
        }

        public void onWXRevMsgNotSupport() {
        }

        public void onWXGetUserInfoSuc(WeChatUserInfo pWeChatUserInfo) {
        }
    }

    private class DeviceConnectForHealthReceiver extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            // An active disconnect is only logged; no preference changes.
            if (intent.getAction().equals("Action.Tws.device_active_disconnected")) {
                QRomLog.d(HealthDeviceInfoHandler.TAG, "healthsend2weixin blue device disconnect time:" + DateUtil.getTimeDayString(System.currentTimeMillis()));
                return;
            }
            SharedPreferences sp;
            if (intent.getAction().equals("Action.Tws.device_connected")) {
                QRomLog.d(HealthDeviceInfoHandler.TAG, "healthsend2weixin blue device connect size:" + 0 + " time:" + DateUtil.getTimeDayString(System.currentTimeMillis()));
                sp = SharedPreferencesUtils.getHealthBandSP(HealthDeviceInfoHandler.this.mContext);
                String deviceIdOld = sp.getString(HealthDeviceInfoHandler.HEALTH_SP_SDEVICEID, null);
                String deviceIdNew = KronabyDeviceInfoManager.getInstance().getDeviceId();
                // The first device seen is simply recorded, and nothing is reset.
                if (deviceIdOld == null) {
                    if (deviceIdNew != null) {
                        sp.edit().putString(HealthDeviceInfoHandler.HEALTH_SP_SDEVICEID, deviceIdNew).apply();
                    }
                } else if (!(deviceIdNew == null || deviceIdOld.equals(deviceIdNew))) {
                    sp.edit().putString(HealthDeviceInfoHandler.HEALTH_SP_SDEVICEID, deviceIdNew).apply();
                    if (sp.getString(HealthDeviceInfoHandler.HEALTH_SP_SDEVICETYPE, null) != null) {
                        sp.edit().putString(HealthDeviceInfoHandler.HEALTH_SP_SDEVICETYPE, null).putString(HealthDeviceInfoHandler.HEALTH_SP_QRCODE, null).apply();
                    }
                    // This reset goes through SharedPreferencesUtils under the name "health_band",
                    // not through sp.
                    SharedPreferencesUtils.putBooleanWithApply(HealthDeviceInfoHandler.this.mContext, "health_band", HealthDeviceInfoHandler.HEALTH_SP_FRESH_BANDING_FLAG, false);
                }
                // SharedPreferences.apply updates the in-memory values at once, so this read
                // already sees a device type cleared just above and triggers the QR request.
                if (sp.getString(HealthDeviceInfoHandler.HEALTH_SP_SDEVICETYPE, null) == null) {
                    HealthDeviceInfoHandler.this.sendGetDeviceQCodeReq();
                }
                // Both branches return; the binding is reported only while the fresh-binding flag
                // is false.
                if (!sp.getBoolean(HealthDeviceInfoHandler.HEALTH_SP_FRESH_BANDING_FLAG, false)) {
                    HealthDeviceInfoHandler.this.sendDeviceInfo();
                    return;
                }
                return;
            }
            // Unpair clears the stored health values via setDeviceUnPairFlag on the worker thread.
            if (intent.getAction().equals(HealthDeviceInfoHandler.ACTION_DEVICE_UNPAIR)) {
                HealthDeviceInfoHandler.this.setDeviceUnPairFlag(true);
            }
        }
    }
}
