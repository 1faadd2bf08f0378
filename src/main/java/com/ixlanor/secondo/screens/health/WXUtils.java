/*
 * Opens a device profile in WeChat through the WeChat SDK's JumpToBizProfile request, using the
 * device type and QR code stored in the health band preferences. When no device type is stored, it
 * only asks for the device QR code (if the network is connected) and does not open the profile.
 */
package com.ixlanor.secondo.screens.health;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixlanor.secondo.KronabyApplication;
import com.tencent.mm.sdk.modelbiz.JumpToBizProfile;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.util.SharedPreferencesUtils;

import qrom.component.log.QRomLog;

/**
 * @desc：微信工具类
 */
public class WXUtils {
    private static final String TAG = WXUtils.class.getSimpleName();

    public static void jumpToWeixin(){
        QRomLog.i(TAG, "jumpToWeixin .........");
        Context ctx = KronabyApplication.getContext();

        SharedPreferences sp = SharedPreferencesUtils.getHealthBandSP(ctx);
        String deviceType = sp.getString("health_sp_sdevicetype", null);
        // With no stored device type there is nothing to jump to, so the method can only request
        // the QR code; the user has to call it again after the reply has been stored.
        if (deviceType == null) {
            if (HealthSendSvrReceiversManager.getInstance(ctx).isNetConnect()) {
                HealthDeviceInfoHandler.getInstance(ctx).sendGetDeviceQCodeReq();
            }
             return;
        } else {
            QRomLog.i(TAG, "mDeviceType :" + deviceType);
            JumpToBizProfile.Req req = new JumpToBizProfile.Req();

            // Reads the same preference again, so toUserName equals the device type checked above.
            req.toUserName = sp.getString("health_sp_sdevicetype", null);
            req.profileType = 1;
            // Passes the stored QR code along as extMsg; it is null if it was never saved.
            req.extMsg = sp.getString("health_sp_qrcode", null);
            AccountManager.getInstance().getWXApi().sendReq(req);
            QRomLog.i(TAG, "toUserName :" + req.toUserName + " extMsg:" + req.extMsg);
        }
    }
}
