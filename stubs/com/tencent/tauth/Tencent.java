/*
 * Stand-in for the QQ open SDK's entry point (a sign-in service, not served by any registry):
 * plain and without network. Signing in opens the stand-in QQ sign-in screen (LoginActivity) for a
 * result; its answer, a QQ user of this phone, comes back through the caller's activity result,
 * which hands it to onActivityResultData. Nothing is checked.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    private final String mAppId;
    private String mOpenId;
    private String mAccessToken;

    private Tencent(String appId) {
        mAppId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        // Each call gives a new instance, so an open id or token set on one is not seen by
        // another. The SDK keeps and returns one shared instance for the same app id.
        return new Tencent(appId);
    }

    /** The request code the sign-in answers under. */
    static final int REQUEST_LOGIN = 11101;
    static final String KEY_RESPONSE = "response";
    private static IUiListener sLoginListener;

    /** Completes the pending sign-in from its screen's answer; a null listener means the one given to login. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        IUiListener pending = listener != null ? listener : sLoginListener;
        if (requestCode != REQUEST_LOGIN || pending == null) {
            return false;
        }
        sLoginListener = null;
        if (resultCode != Activity.RESULT_OK || data == null || data.getStringExtra(KEY_RESPONSE) == null) {
            pending.onCancel();
            return true;
        }
        try {
            pending.onComplete(new JSONObject(data.getStringExtra(KEY_RESPONSE)));
        } catch (JSONException e) {
            pending.onError(new UiError(-1, "login failed", e.getMessage()));
        }
        return true;
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        sLoginListener = listener;
        activity.startActivityForResult(new Intent(activity, LoginActivity.class), REQUEST_LOGIN);
    }

    public void logout(Context context) {
        mOpenId = null;
        mAccessToken = null;
    }

    /**
     * expiresIn is ignored, so nothing here ever ends the session. The SDK keeps the expiry and
     * counts the session as invalid once it passes.
     */
    public void setAccessToken(String token, String expiresIn) { mAccessToken = token; }
    public void setOpenId(String openId) { mOpenId = openId; }
    public String getAccessToken() { return mAccessToken; }
    public String getOpenId() { return mOpenId; }
    public String getAppId() { return mAppId; }

    public QQToken getQQToken() {
        return new QQToken(mAppId, mOpenId, mAccessToken);
    }
}
