package com.ixlanor.firebase.config;

/**
 * Window, start and end are counted in seconds; any field left unset reads as zero.
 */
public class AppFeatureGetMovingParams {

    /**
     * Window size concept: Using the last x seconds of sensor data for
     * determining movement.
     */
    public int window;
    /**
     * Window start time concept: Wait x seconds before getting moving
     * notifications. This allows shake gestures to pass without triggering
     * the get-moving feature.
     */
    public int start;
    /**
     * Window moving timeout concept: Stop getting moving after x seconds
     * while moving to avoid continues warnings and conserve battery.
     */
    public int end;
    public int timeout;
}
