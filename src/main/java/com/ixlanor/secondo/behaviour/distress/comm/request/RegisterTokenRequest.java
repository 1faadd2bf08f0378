/*
 * Request body pairing a user ID with a token; the constructor fixes both, there are no setters,
 * and Gson writes them as "userId" and "token".
 */
package com.ixlanor.secondo.behaviour.distress.comm.request;

import com.google.gson.annotations.SerializedName;

public class RegisterTokenRequest {
    @SerializedName("userId")
    private String mUserId;

    @SerializedName("token")
    private String mToken;

    public RegisterTokenRequest(String userId, String token) {
        mUserId = userId;
        mToken = token;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getToken() {
        return mToken;
    }
}
