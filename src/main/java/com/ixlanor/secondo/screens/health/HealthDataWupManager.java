/*
 * Receives replies from the QRom WUP component for health-band requests and works through them one
 * at a time on a private background thread. onReceiveAllData hands the raw reply bytes to
 * WorkerHandler. WorkerHandler decodes them as a GBK UniPacket and picks a handler by operation
 * type. A device QR-code reply is saved in the health-band SharedPreferences. A device/account
 * push reply either sets a binding flag or asks HealthDeviceInfoHandler to send the device info
 * again. That resend path and onReceiveError share one retry counter and one overflow flag, so
 * failures from either route count toward the same limit.
 */
package com.ixlanor.secondo.screens.health;

import TRom.GetDeviceQCodeRsp;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.ixlanor.secondo.KronabyApplication;
import com.qq.jce.wup.UniPacket;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.account.wechat.WeChatUserInfo;
import com.tencent.tws.sharelib.util.HostProxy;
import com.tencent.tws.util.SharedPreferencesUtils;

import qrom.component.log.QRomLog;
import qrom.component.wup.QRomComponentWupManager;
import qrom.component.wup.QRomWupReqExtraData;
import qrom.component.wup.QRomWupRspExtraData;

/**
 * Lazily created singleton, so the worker thread and the account observer exist once per process.
 */
public class HealthDataWupManager extends QRomComponentWupManager {
    public static final String REQ_KEY = "stReq";
    public static final String CHARSET_UFT8 = "UTF8";
    public static final String CHARSET_GBK = "GBK";
    /**
     * fromModelType value that marks device-info pushes; processError4PushInfo2Srv only retries
     * errors carrying this value.
     */
    public static final int FROM_MODE_ITYPE_PUSH_INFO = 19911012;
    public static final int FROM_MODE_ITYPE = 19911011;
    public static final String RSP_HEALTH_KEY = "rsp";
    public static final String RSP_KEY = "stRsp";
    private final String TAG = "HealthDataWubManager";
    private AccountManager.IAccountObserver mIAccountObserver;
    /**
     * Built in the constructor; replies queue on its looper and are handled in arrival order.
     */
    WorkerHandler workerHandler;

    /**
     * 单实例
     */
    private volatile static HealthDataWupManager INSTANCE;

    /**
     * 同步锁，只是为了单例对象能同步创建
     */
    private final static byte[] gSyncCode = new byte[0];

    public static final int OPERATE_TYPE_SYNC_GET_DEVICE_QCODE = 1;          //获取秒针Sdk返回的设备二维码
    public static final int OPERATE_TYPE_SYNC_PUSH_HEALTH_DATA = 0X2;        //上报设备数据
    public static final int OPERATE_TYPE_SYNC_PUSH_DEVICE_ACCOUNT_INFO = 0X3;        //把设备和微信账号绑定信息上报
    public static final int OPERATE_TYPE_SYNC_PUSH_HEARTRATE_DATA = 1001;        //心率数据上报
    public static final int EDRT_TIKET_TIMEOUT = -4;                              //票据过期返回码
    public static final int HEALTH_GET_DEVICE_INFO_OK = 0; //获取健康秒针二维码成功
    public static final int ERT_OPEN_TOKEN_TIMEOUT = -101;
    /**
     * Number of resends made in the current retry cycle. Both failure paths increment it and reset
     * it.
     */
    private int mCountSendDeviceInfo2Srv = 0;
    private static final int RESEND_OVER_COUNT = 3;
    /**
     * Once true, failures no longer trigger resends until clearOverFlowCountFlag(false) is called.
     */
    private boolean isOverFlowCount3 = false;
    private static final int HEALTH_DATA_SEND_STATUS_SUC = 1;
    private static final int HEALTH_DATA_SEND_STATUS_DEPENDING = 0;

    /**
     * getLooper() blocks until the new thread has a looper. The observer is registered with
     * AccountManager here, and because there is only one instance it is registered only once.
     */
    private HealthDataWupManager() {
        HandlerThread localThread = new HandlerThread("HealthDataWubManager");
        localThread.start();
        if (localThread.getLooper() != null)
        {
            this.workerHandler = new WorkerHandler(localThread.getLooper());
        }
        mIAccountObserver = new HealthWupAccountObserver();
        AccountManager.getInstance().addAccountObserver(mIAccountObserver);
    }

    /**
     * Passing false allows resends again. The counter is already back at 0 because it is reset
     * whenever the flag is set to true.
     */
    public void clearOverFlowCountFlag(boolean isOverFlow){
        isOverFlowCount3 = isOverFlow;
    }

    /**
     * Double-checked locking. INSTANCE is volatile, so other threads never see a partly built
     * instance.
     */
    public static HealthDataWupManager getInstance() {
        if (INSTANCE == null) {
            // 双检锁判实例是否存在
            synchronized (gSyncCode) {
                if (INSTANCE == null) {
                    INSTANCE = new HealthDataWupManager();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void onReceiveAllData(int fromModelType, int reqId, int operType, QRomWupReqExtraData wupReqExtraData,
                                 QRomWupRspExtraData rspExtraData, String serviceName, byte[] data) {
        QRomLog.i(TAG, "healthsend2weixin2 " + String.format("onReceiveAllData===>fromModelType: %d, reqId: %d, operType: %d", fromModelType, reqId, operType));
        // Moves all decoding and preference writes off the calling thread.
        this.workerHandler.msgDispatch(data, operType, fromModelType);
    }

    @Override
    public void onReceiveError(int fromModelType, int reqId, int operType, QRomWupReqExtraData wupReqExtraData,
                               QRomWupRspExtraData wupRspExtraData, String serviceName, int errorCode, String errorMsg) {
        QRomLog.i(TAG, "healthsend2weixin2 " + String.format("onReceiveError()===>fromModelType: %d, reqId: %d, operType: %d" + ", errorCode: %d", fromModelType, reqId, operType, errorCode));
        // Only errors from the push-info mode lead to a resend; other failures are just logged.
        processError4PushInfo2Srv(fromModelType);
    }

    /**
     * Example with both the count and the flag at their starting values: the first three failures
     * raise the count to 1, 2 and 3, and each one resends the device info. The fourth failure
     * finds the count at 3, sets it back to 0 and sets the flag, so it does not resend. Any later
     * failure sees a count of 0 with the flag set and does nothing.
     */
    public void processError4PushInfo2Srv(int fromModelType){
        if (fromModelType == FROM_MODE_ITYPE_PUSH_INFO){
            if (mCountSendDeviceInfo2Srv == RESEND_OVER_COUNT){
                mCountSendDeviceInfo2Srv = 0;
                isOverFlowCount3 = true;
            }else if (!isOverFlowCount3){
                mCountSendDeviceInfo2Srv++;
                QRomLog.i(TAG, "healthsend2weixin processError4PushInfo2Srv resend count:" + mCountSendDeviceInfo2Srv);
                HealthDeviceInfoHandler.getInstance(KronabyApplication.getContext()).sendDeviceInfo();
            }
        }
    }

    @Override
    public void onGuidChanged(byte[] guid) {
    }

    /**
     * GBK must match the encoding the server uses. Any decode exception is logged and turned into
     * null, and both reply handlers check for null.
     */
    private UniPacket decodePacket(byte[] data) {
        UniPacket uniPack = new UniPacket();
        uniPack.setEncodeName(CHARSET_GBK);
        try {
            uniPack.decode(data);
            return uniPack;
        } catch (Exception e) {
            QRomLog.i(TAG, e.getMessage());
            return null;
        }
    }

    private class WorkerHandler extends Handler {

        static final int MSG_DISPATCH = 1;

        public WorkerHandler(Looper looper) {
            super(looper);
        }

        public void msgDispatch(byte[] data, int operType, int fromMode) {
            // operType goes into arg1, fromModelType into arg2, and the raw bytes into obj.
            this.obtainMessage(MSG_DISPATCH, operType, fromMode, data).sendToTarget();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // An empty payload is logged and never decoded, so no handler runs for it.
            if (((byte[]) msg.obj).length == 0) {
                QRomLog.i(TAG,"((byte[])msg.obj).length == 0 ");
            } else {
                UniPacket uniPacket = decodePacket((byte[]) msg.obj);
                // Health-data push replies (0x2) match no case and are ignored. Heart-rate replies
                // are only logged.
                switch (msg.arg1) {
                    case OPERATE_TYPE_SYNC_GET_DEVICE_QCODE:
                        handleProcess4GetDeviceInfo(uniPacket);
                        break;
                    case OPERATE_TYPE_SYNC_PUSH_DEVICE_ACCOUNT_INFO:
                        QRomLog.i(TAG,"healthsend2weixin receive device and info ");
                        handlerProcess4PushDeviceAndInfo(uniPacket);
                        break;
                    case OPERATE_TYPE_SYNC_PUSH_HEARTRATE_DATA:
                        QRomLog.i(TAG,"heartrate push return... ");
                        break;
                    default:
                        break;
                }
            }
        }

        /**
         * Reads the integer result code from the packet. The response body is read only when that
         * code is 0.
         */
        private void handleProcess4GetDeviceInfo(UniPacket uniPacket) {
            if (uniPacket == null) {
                QRomLog.i(TAG, "handleProcess4GetDeviceInfo packet = null ");
                return;
            }
            final Integer s = (Integer) uniPacket.get("");
            if (s == null) {
                QRomLog.i(TAG, "handleProcess4GetDeviceInfo s == null");
                return;
            } else {
                int iHealthRet = s.intValue();
                QRomLog.i(TAG, "healthsend2weixin sendGetDeviceQCodeReq result code:" + iHealthRet + " time:" + DateUtil.getTimeDayString(System.currentTimeMillis()));
                if (iHealthRet == HEALTH_GET_DEVICE_INFO_OK) {
                    final GetDeviceQCodeRsp mDeviceQCodeRsp = (GetDeviceQCodeRsp) uniPacket.get(HealthDataWupManager.RSP_HEALTH_KEY);
                    if (mDeviceQCodeRsp != null) {
                        SharedPreferences localPreferences = SharedPreferencesUtils.getHealthBandSP(HostProxy.getApplication());
                        String sdeviceType = mDeviceQCodeRsp.getSDeviceType();
                        String sdeviceType_sp = localPreferences.getString("health_sp_sdevicetype", null);
                        // Writes only when no device type is stored yet or when it differs from
                        // the one received. If the type is the same but the QR code is new, the QR
                        // code is not saved.
                        if (sdeviceType_sp == null || !sdeviceType_sp.equals(sdeviceType)) {
                            localPreferences.edit().putString("health_sp_sdevicetype", sdeviceType).putString("health_sp_qrcode", mDeviceQCodeRsp.getSQRcode()).apply();
                        }
                    }
                }
            }
        }

        private void handlerProcess4PushDeviceAndInfo(UniPacket uniPacket) {
            if (uniPacket == null) {
                QRomLog.i(TAG, "handlerProcess2PushDeviceAndInfo packet = null ");
                return;
            }
            final Integer s = (Integer) uniPacket.get("");
            if (s == null) {
                QRomLog.i(TAG, "handlerProcess2PushDeviceAndInfo s = null");
                return;
            } else {
                int iHealthRet = s.intValue();
                SharedPreferences localPreferences = SharedPreferencesUtils.getHealthBandSP(HostProxy.getApplication());
                // The flag is read before this call can change it, so a success here does not
                // affect the failure branch below.
                boolean isok = localPreferences.getBoolean("health_sp_fresh_banding_flag", false);
                if (iHealthRet == HEALTH_GET_DEVICE_INFO_OK) {
                    QRomLog.i(TAG, "healthsend2weixin push device and info to srv suc");
                    localPreferences.edit().putBoolean("health_sp_fresh_banding_flag", true).apply();
                } else {
                    QRomLog.i(TAG,"healthsend2weixin handlerProcess2PushDeviceAndInfo iret:" + iHealthRet);
                    // An expired ticket asks AccountManager for a new login token. The code then
                    // still goes on to the resend logic below.
                    if (iHealthRet == EDRT_TIKET_TIMEOUT){
                        AccountManager.getInstance().refreshLoginAccessToken();
                    }
                    // If an earlier push already succeeded, a later failure does not resend and
                    // the counter stays as it is.
                    if (isok){
                        QRomLog.i(TAG, "healthsend2weixin already save banding flag");
                        return;
                    }
                    // Same retry and overflow steps as processError4PushInfo2Srv: at most three
                    // resends, then the flag is set.
                    if (mCountSendDeviceInfo2Srv == RESEND_OVER_COUNT){
                        mCountSendDeviceInfo2Srv = 0;
                        isOverFlowCount3 = true;
                    }else if(!isOverFlowCount3){
                        mCountSendDeviceInfo2Srv++;
                        QRomLog.i(TAG, "healthsend2weixin handlerProcess2PushDeviceAndInfo resend count:" + mCountSendDeviceInfo2Srv);
                        HealthDeviceInfoHandler.getInstance(KronabyApplication.getContext()).sendDeviceInfo();
                    }
                }
                // Logged after both success and failure, but not after the early returns above.
                QRomLog.i(TAG, "healthsend2weixin push device and info ok:" + DateUtil.getTimeDayString(System.currentTimeMillis())+" iHealthRet:"+iHealthRet);
            }
        }
    }

    /**
     * Of all these callbacks, only onQQRefreshToken and onWXGetAccessTokenResult do anything, and
     * all they do is log. The rest have empty bodies.
     */
    private class HealthWupAccountObserver implements AccountManager.IAccountObserver{
        @Override
        public void onNeedRelogin(int i) {
        }

        @Override
        public void onQQRefreshToken() {
            //refresh qq token
            QRomLog.i(TAG, "healthsend2weixin: onQQRefreshToken---->commitAllNotSendHealthData");
        }

        @Override
        public void onQQLoginFail(String s) {

        }

        @Override
        public void onWXGetUserInfoSuc(WeChatUserInfo weChatUserInfo) {

        }

        @Override
        public void onWXRTokenExpireOfMsg() {

        }

        @Override
        public void onWXCanGetATokenWithNewAccount(String s) {

        }

        @Override
        public void onWXRevMsgNotSupport() {

        }

        @Override
        public void onWXAccountChanged() {

        }

        /**
         * Logs only when the WeChat access-token request succeeded; a failed request leaves no
         * trace here.
         */
        @Override
        public void onWXGetAccessTokenResult(long reqID, boolean bSuc) {
            //refresh wx token
            if (bSuc){
                QRomLog.i(TAG, "healthsend2weixin: onWXGetAccessTokenResult---->commitAllNotSendHealthData");
            }
        }

        @Override
        public void onAccountUpdate(String s) {

        }

        @Override
        public void onFirstLoginSuccess(int i) {

        }

        @Override
        public void onLogout() {

        }
    }
}
