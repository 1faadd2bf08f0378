/*
 * Request body carrying a user's ID, follower IDs, a state string and a location, which Gson
 * writes under the keys named on each field. There is no constructor taking values: callers start
 * from an empty object and chain the setters, each of which returns this. Fields that are never
 * set stay null.
 */
package com.ixlanor.secondo.behaviour.distress.comm.request;

import com.ixlanor.secondo.behaviour.distress.model.FollowMeLocation;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class FollowMeHomeRequest {
    @SerializedName("userId")
    private String mUserId;

    @SerializedName("followerIds")
    private String[] mFollowerIds;

    @SerializedName("state")
    private String mState;

    @SerializedName("location")
    private FollowMeLocation mFollowMeLocation;

    public String getUserId() {
        return mUserId;
    }

    public FollowMeHomeRequest setUserId(String userId) {
        mUserId = userId;
        return this;
    }

    public String[] getFollowerIds() {
        return mFollowerIds;
    }

    /**
     * Stores the varargs array itself, so if a caller passes an existing array and later changes
     * it, this request changes too.
     */
    public FollowMeHomeRequest setFollowerIds(String... followerIds) {
        mFollowerIds = followerIds;
        return this;
    }

    public String getState() {
        return mState;
    }

    public FollowMeHomeRequest setState(String state) {
        mState = state;
        return this;
    }

    public FollowMeLocation getFollowMeLocation() {
        return mFollowMeLocation;
    }

    public FollowMeHomeRequest setFollowMeLocation(FollowMeLocation followMeLocation) {
        mFollowMeLocation = followMeLocation;
        return this;
    }

    @Override
    public String toString() {
        return "FollowMeHomeRequest{" +
                "mUserId='" + mUserId + '\'' +
                ", mFollowerIds=" + Arrays.toString(mFollowerIds) +
                ", mState='" + mState + '\'' +
                ", mLocation=" + mFollowMeLocation +
                '}';
    }
}
