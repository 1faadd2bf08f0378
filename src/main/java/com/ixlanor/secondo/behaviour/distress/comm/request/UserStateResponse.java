/*
 * Response that Gson fills with a user's numeric ID, a state, follower IDs and a nested
 * "lat"/"long" object. getLocation turns that nested object into an Android Location on first use
 * and keeps it.
 */
package com.ixlanor.secondo.behaviour.distress.comm.request;

import android.location.Location;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserStateResponse {

    @SerializedName("userId")
    private int mUserId;

    @SerializedName("state")
    private String mState;

    @SerializedName("followerIds")
    private List<String> mFollowerIds;

    @SerializedName("location")
    private LocationBody mLocationBody;

    /**
     * Cache for getLocation; it is transient, so Gson neither reads nor writes it.
     */
    private transient Location mLocation;

    private static class LocationBody {
        @SerializedName("lat")
        private double mLatitude;

        @SerializedName("long")
        private double mLongitude;
    }

    public int getUserId() {
        return mUserId;
    }

    public String getState() {
        return mState;
    }

    public List<String> getFollowerIds() {
        return mFollowerIds;
    }

    /**
     * Builds the Location once and returns the same instance on every later call; returns null
     * when the response had no location object.
     */
    public Location getLocation() {
        if (mLocation == null && mLocationBody != null) {
            mLocation = new Location("");
            mLocation.setLatitude(mLocationBody.mLatitude);
            mLocation.setLongitude(mLocationBody.mLongitude);
        }
        return mLocation;
    }

    @Override
    public String toString() {
        // Goes through getLocation, so printing the response also fills the cache.
        return "UserStateResponse{" +
                "mUserId=" + mUserId +
                ", mState=" + mState +
                ", mFollowerIds=" + mFollowerIds +
                ", mLocation=" + getLocation() +
                '}';
    }
}
