package com.ixlanor.secondo.provider.location;

import com.google.gson.annotations.SerializedName;

/**
 * A position with its address line and the time it was recorded.
 */
public class Spot {
    @SerializedName("addressLine")
    public String addressLine;

    /**
     * Latitude and longitude are fed to Location for distance calculation.
     */
    @SerializedName("latitude")
    public double latitude;

    @SerializedName("longitude")
    public double longitude;

    @SerializedName("timeStamp")
    public long timeStamp;

    public String toString() {
        return "Spot: " + addressLine + " " + timeStamp;
    }
}
