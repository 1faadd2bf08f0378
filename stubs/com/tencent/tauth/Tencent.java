/*
 * Stand-in for the QQ open SDK's entry point (a sign-in service, not served by any registry):
 * plain and without network. Signing in hands out a QQ user of this phone; nothing is checked.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {
    private final String mAppId;
    private String mOpenId;
    private String mAccessToken;

    private Tencent(String appId) {
        mAppId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** The SDK's own activity answers nothing here: the login completes in login. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        String device = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        mOpenId = UUID.nameUUIDFromBytes(("qq" + device).getBytes()).toString().replace("-", "").toUpperCase();
        mAccessToken = UUID.randomUUID().toString().replace("-", "");
        try {
            listener.onComplete(new JSONObject().put("ret", 0).put("openid", mOpenId).put("access_token", mAccessToken)
                    .put("expires_in", "7776000"));
        } catch (JSONException e) {
            listener.onError(new UiError(-1, "login failed", e.getMessage()));
        }
    }

    public void logout(Context context) {
        mOpenId = null;
        mAccessToken = null;
    }

    public void setAccessToken(String token, String expiresIn) { mAccessToken = token; }
    public void setOpenId(String openId) { mOpenId = openId; }
    public String getAccessToken() { return mAccessToken; }
    public String getOpenId() { return mOpenId; }
    public String getAppId() { return mAppId; }

    public QQToken getQQToken() {
        return new QQToken(mAppId, mOpenId, mAccessToken);
    }
}
