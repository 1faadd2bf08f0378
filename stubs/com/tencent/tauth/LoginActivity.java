/*
 * Stand-in for the QQ app's sign-in screen (a sign-in service, not served by any registry): it
 * signs in the QQ user of this phone at once and answers its caller with the user's open id and a
 * fresh token, as the JSON response Tencent.onActivityResultData reads.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class LoginActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String device = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        String openId = UUID.nameUUIDFromBytes(("qq" + device).getBytes()).toString().replace("-", "").toUpperCase();
        try {
            JSONObject response = new JSONObject().put("ret", 0).put("openid", openId)
                    .put("access_token", UUID.randomUUID().toString().replace("-", "")).put("expires_in", "7776000");
            setResult(RESULT_OK, new Intent().putExtra(Tencent.KEY_RESPONSE, response.toString()));
        } catch (JSONException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
