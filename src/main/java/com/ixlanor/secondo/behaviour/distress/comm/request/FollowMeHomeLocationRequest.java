/*
 * Request body that pairs a user ID with a FollowMeLocation, which Gson writes under the keys
 * "userId" and "location". Either constructor builds it, and the setters return this so changes
 * can be chained.
 */
package com.ixlanor.secondo.behaviour.distress.comm.request;

import com.ixlanor.secondo.behaviour.distress.model.FollowMeLocation;
import com.google.gson.annotations.SerializedName;

public class FollowMeHomeLocationRequest {

    @SerializedName("userId")
    private String mUserId;

    @SerializedName("location")
    private FollowMeLocation mFollowMeLocation;

    /**
     * Takes longitude before latitude and wraps them in a new FollowMeLocation; for example ("u1",
     * 13.4, 52.5) gives long 13.4 and lat 52.5.
     */
    @Deprecated
    public FollowMeHomeLocationRequest(String userId, double longitude, double latitude) {
        this(userId, new FollowMeLocation(longitude, latitude));
    }

    public FollowMeHomeLocationRequest(String userId, FollowMeLocation followMeLocation) {
        mUserId = userId;
        mFollowMeLocation = followMeLocation;
    }

    public String getUserId() {
        return mUserId;
    }

    public FollowMeHomeLocationRequest setUserId(String userId) {
        mUserId = userId;
        return this;
    }

    public FollowMeLocation getFollowMeLocation() {
        return mFollowMeLocation;
    }

    public FollowMeHomeLocationRequest setFollowMeLocation(FollowMeLocation followMeLocation) {
        mFollowMeLocation = followMeLocation;
        return this;
    }

    @Override
    public String toString() {
        return "FollowMeHomeLocationRequest{" +
                "mUserId='" + mUserId + '\'' +
                ", mLocation=" + mFollowMeLocation +
                '}';
    }
}
