/*
 * User that also carries a location, which Gson writes under "location".
 */
package com.ixlanor.secondo.behaviour.distress.model;

import com.google.gson.annotations.SerializedName;

public class Subject extends User {

    @SerializedName("location")
    private FollowMeLocation mFollowMeLocation;

    public Subject() {
        super();

        // Starts with a zero-coordinate location, so getFollowMeLocation returns non-null until a
        // setter or Gson replaces it.
        mFollowMeLocation = new FollowMeLocation();
    }

    public FollowMeLocation getFollowMeLocation() {
        return mFollowMeLocation;
    }

    public Subject setFollowMeLocation(FollowMeLocation followMeLocation) {
        this.mFollowMeLocation = followMeLocation;
        return this;
    }
}
