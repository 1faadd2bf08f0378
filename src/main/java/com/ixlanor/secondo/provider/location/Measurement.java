/*
 * Holds one recorded measurement that Gson serializes: an optional spot, its timestamp, and how it
 * relates to the measurement recorded just before it. The relation field takes one of the
 * constants below, and -1 means there is no earlier entry.
 */
package com.ixlanor.secondo.provider.location;

import com.google.gson.annotations.SerializedName;

public class Measurement {
    public static final int HAS_NO_PREVIOUS_MEASUREMENT = -1;
    public static final int SHORT           = 0;
    public static final int MEDIUM          = 1;
    public static final int LONG            = 2;

    @SerializedName("spot")
    public Spot spot;

    @SerializedName("timeStamp")
    public long timeStamp;

    @SerializedName("timeToPreviousMeasurement")
    public long timeToPreviousMeasurement;

    @SerializedName("distanceToPreviousMeasurement")
    public float distanceToPreviousMeasurement;

    @SerializedName("hasDistanceToPreviousMeasurement")
    public boolean hasDistanceToPreviousMeasurement;

    @SerializedName("relationToPreviousMeasurement")
    public int relationToPreviousMeasurement;

    /**
     * Set to true on an entry once a newer measurement is added in front of it.
     */
    @SerializedName("hasNextMeasurement")
    public boolean hasNextMeasurement;

    public String toString() {
        return "Measurement: " + timeStamp;
    }

}
