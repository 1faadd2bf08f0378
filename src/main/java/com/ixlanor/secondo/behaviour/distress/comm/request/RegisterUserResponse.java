/*
 * Response holder whose only field, "userId", is filled by Gson; no method sets it.
 */
package com.ixlanor.secondo.behaviour.distress.comm.request;

import com.google.gson.annotations.SerializedName;

public class RegisterUserResponse {

    @SerializedName("userId")
    private String mUserId;

    public String getUserId() {
        return mUserId;
    }
}
