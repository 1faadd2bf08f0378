/* Stand-in for the QQ open SDK's user info call (a sign-in service, not served by any registry): no network; the nickname is made from the open id. */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    private final QQToken mToken;

    public UserInfo(Context context, QQToken token) {
        mToken = token;
    }

    public void getUserInfo(IUiListener listener) {
        if (mToken.getOpenId() == null) {
            listener.onError(new UiError(100030, "not signed in", null));
            return;
        }
        try {
            // The listener is called on the caller's thread, before getUserInfo returns. The SDK
            // answers only after its network request completes.
            listener.onComplete(new JSONObject().put("ret", 0).put("nickname", "QQ " + mToken.getOpenId().substring(0, 6)));
        } catch (JSONException e) {
            listener.onError(new UiError(-1, "no user info", e.getMessage()));
        }
    }
}
