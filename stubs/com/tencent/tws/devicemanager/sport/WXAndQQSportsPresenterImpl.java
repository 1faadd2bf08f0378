/*
 * Stand-in for the TWS device manager's sport accounts (the host program): whether the user's
 * steps go to QQ sport and WeChat sport, read from the health settings the app keeps, and the
 * app's sport screens to open; an app that is not installed is told to the view.
 */
package com.tencent.tws.devicemanager.sport;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.tencent.tws.sharelib.util.HostProxy;
import com.tencent.tws.util.DeviceUtils;

public class WXAndQQSportsPresenterImpl implements WXAndQQSportsContract.Presenter {
    private static final String UI = "com.ixlanor.secondo.screens.health.ui.";
    private WXAndQQSportsContract.View mView;

    public static String getAccountStateDesc(int state) {
        return state == WXAndQQSportsContract.STATE_BOUND ? "Connected" : "Not connected";
    }

    private static SharedPreferences health() {
        return HostProxy.getApplication().getSharedPreferences("health_band", Context.MODE_PRIVATE);
    }

    private static boolean qqBound() {
        String openId = health().getString("qqsport_account_openId", "");
        return openId != null && !openId.isEmpty() && !health().getBoolean("qqsport_account_token_expired", false);
    }

    private static boolean wxBound() {
        return health().getBoolean("health_sp_fresh_banding_flag", false);
    }

    @Override public void attachUI(WXAndQQSportsContract.View view) { mView = view; }

    @Override
    public void detachUI(WXAndQQSportsContract.View view) {
        if (mView == view) {
            mView = null;
        }
    }

    @Override
    public void loadQQSportsStatus() {
        if (mView != null) {
            mView.updateQQSportsState(qqBound() ? WXAndQQSportsContract.STATE_BOUND : WXAndQQSportsContract.STATE_UNBOUND);
        }
    }

    @Override
    public void loadWXSportsStatus() {
        if (mView != null) {
            mView.updateWXSportsState(wxBound() ? WXAndQQSportsContract.STATE_BOUND : WXAndQQSportsContract.STATE_UNBOUND);
        }
    }

    @Override
    public void openQQSports() {
        open("com.tencent.mobileqq", qqBound() ? "HealthQQSportBindedActivity" : "HealthQQSportUnboundedActivity", true);
    }

    @Override
    public void openWechatSports() {
        open("com.tencent.mm", wxBound() ? "HealthWXSportBindedActivity" : "HealthWXSportUnboundedActivity", false);
    }

    private void open(String app, String screen, boolean qq) {
        Context context = HostProxy.getApplication();
        if (!DeviceUtils.checkAppInstalled(context, app)) {
            if (mView != null) {
                if (qq) {
                    mView.showQQUninstalledDlg();
                } else {
                    mView.showWXUninstalledDlg();
                }
            }
            return;
        }
        Intent intent = new Intent().setClassName(context, UI + screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
