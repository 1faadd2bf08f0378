/*
 * Base user record holding an ID, names, a phone number, a last-modified long and a registered
 * flag, each mapped by Gson to the key on its field. The getters and setters read and write the
 * fields directly, with no checks.
 */
package com.ixlanor.secondo.behaviour.distress.model;

import com.google.gson.annotations.SerializedName;

public class User {

    @SerializedName("userId")
    private String mUserId;

    @SerializedName("firstName")
    private String mFirstName;

    @SerializedName("lastName")
    private String mLastName;

    @SerializedName("phoneNumber")
    private String mPhoneNumber;

    /**
     * Defaults to 0 when it is never set or is absent from the JSON.
     */
    @SerializedName("lastModified")
    private long mLastModified;

    /**
     * Defaults to false when it is never set or is absent from the JSON.
     */
    @SerializedName("registered")
    private boolean mRegistered;

    public String getFirstName() {
        return mFirstName;
    }

    public void setFirstName(String firstName) {
        this.mFirstName = firstName;
    }

    public String getLastName() {
        return mLastName;
    }

    public void setLastName(String lastName) {
        this.mLastName = lastName;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.mPhoneNumber = phoneNumber;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        this.mUserId = userId;
    }

    public void setLastModified(long lastModified) {
        this.mLastModified = lastModified;
    }

    public long getLastModified() {
        return mLastModified;
    }

    public boolean isRegistered() {
        return mRegistered;
    }

    /**
     * Unlike the other setters, this one returns the user so calls can be chained; in Subject the
     * return type is still User.
     */
    public User setRegistered(boolean registered) {
        mRegistered = registered;
        return this;
    }
}
