/*
 * Stand-in for the AWS Cognito credentials provider (aws-android-sdk-cognito, not served by any
 * registry), a sign-in service: no network. The identity is kept on the phone; signing in with
 * logins gives the identity of those logins.
 */
package com.amazonaws.auth;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CognitoCachingCredentialsProvider {
    private final SharedPreferences mPreferences;
    private final String mRegion;
    private Map<String, String> mLogins = new HashMap<>();

    public CognitoCachingCredentialsProvider(Context context, String identityPoolId, String region) {
        mPreferences = context.getSharedPreferences("aws_cognito_" + identityPoolId, Context.MODE_PRIVATE);
        mRegion = region;
    }

    public void setLogins(Map<String, String> logins) {
        mLogins = new HashMap<>(logins);
    }

    /** Forgets the cached identity. */
    public void clear() {
        mPreferences.edit().remove("identity").apply();
    }

    public void refresh() {
        getIdentityId();
    }

    public String getIdentityId() {
        String identity = mPreferences.getString("identity", null);
        if (identity == null) {
            String seed = mLogins.isEmpty() ? UUID.randomUUID().toString() : mLogins.toString();
            identity = mRegion + ":" + UUID.nameUUIDFromBytes(seed.getBytes());
            mPreferences.edit().putString("identity", identity).apply();
        }
        return identity;
    }
}
