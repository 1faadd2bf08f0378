/*
 * Starts the TMAssistant SDK's WebAppActivity from the given activity, passing a Bundle of task
 * parameters as intent extras. The bundle carries the target package name, version code and the
 * auto-download and auto-install flags. It also carries empty app id and channel strings and a
 * fixed "ANDROIDWATCH" via value. Before the bundle is attached, the via value is URL-encoded as
 * UTF-8. What the SDK does with these parameters is decided inside the activity.
 */
package com.ixlanor.secondo.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.tencent.tmassistantagentsdk.activity.WebAppActivity;
import com.tencent.tmassistantagentsdk.opensdk.TMAssistantSDKConst;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class TMAssistantUtil {
    private static final String TAG = "TMAssistantUtil";

    /**
     * task_pkgName and task_versionCode identify the app the SDK task targets, and the two flags
     * are passed through unchanged as booleans.
     */
    public static void openTMAssistantBySDK(
            final String task_pkgName, final int task_versionCode, final boolean auto_download,
            final boolean auto_install, Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString(TMAssistantSDKConst.PARAM_SNG_APPID, "");
        bundle.putString(TMAssistantSDKConst.PARAM_TASK_PACKAGENAME,
                task_pkgName);
        bundle.putBoolean(TMAssistantSDKConst.PARAM_IS_AUTO_DOWNLOAD,
                auto_download);
        bundle.putBoolean(TMAssistantSDKConst.PARAM_IS_AUTO_INSTALL,
                auto_install);
        bundle.putString(TMAssistantSDKConst.PARAM_TASK_APPID, "");
        bundle.putString(TMAssistantSDKConst.PARAM_CHANNELID, "");
        bundle.putInt(TMAssistantSDKConst.PARAM_TASK_VERSIONCODE,
                task_versionCode);
        bundle.putString(TMAssistantSDKConst.PARAM_VIA, "ANDROIDWATCH");

        final ServiceConnection conn = new ServiceConnection() {

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }

            @Override
            public void onServiceConnected(ComponentName name,
                                           IBinder service) {
            }
        };
        Intent it = new Intent(
                "com.tencent.android.qqdownloader.SDKService");

        Intent intent = new Intent(activity, WebAppActivity.class);

        // "ANDROIDWATCH" holds only ASCII letters, so encoding leaves it as it is; the step
        // changes the value only if the via string at 476 gains spaces or other reserved
        // characters.
        try {
            String via = bundle.getString(TMAssistantSDKConst.PARAM_VIA);
            if (!TextUtils.isEmpty(via)) {
                bundle.putString(TMAssistantSDKConst.PARAM_VIA,
                        URLEncoder.encode(via, "utf-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this catch is there only
            // because the exception is checked.
            e.printStackTrace();
        }

        // putExtras copies the bundle's entries into the intent, so every change to the bundle,
        // including the encoded via, must come before this line.
        intent.putExtras(bundle);
        // Starting from an Activity context means no FLAG_ACTIVITY_NEW_TASK is needed, and the new
        // screen opens on the caller's task.
        activity.startActivity(intent);
    }
}
