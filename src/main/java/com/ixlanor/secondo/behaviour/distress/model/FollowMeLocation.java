/*
 * Latitude and longitude pair that Gson maps to "lat" and "long"; both default to 0.
 */
package com.ixlanor.secondo.behaviour.distress.model;

import android.location.Location;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class FollowMeLocation {

    @SerializedName("lat")
    double mLatitude = 0;

    @SerializedName("long")
    double mLongitude = 0;

    public FollowMeLocation() {
    }

    /**
     * Takes longitude first and latitude second, the reverse of the field order.
     */
    public FollowMeLocation(double longitude, double latitude) {
        mLatitude = latitude;
        mLongitude = longitude;
    }

    public FollowMeLocation(Location location) {
        this(location.getLongitude(), location.getLatitude());
    }

    /**
     * Overwrites both coordinates in place with Math.random values in [0, 1) and returns this.
     */
    public FollowMeLocation random() {
        mLatitude = Math.random();
        mLongitude = Math.random();
        return this;
    }

    /**
     * Returns null for null or empty input; otherwise Gson parses the JSON and throws on malformed
     * text.
     */
    public static FollowMeLocation parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, FollowMeLocation.class);
    }
}
