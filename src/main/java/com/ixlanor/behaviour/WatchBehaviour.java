package com.ixlanor.behaviour;

/**
 * Extends Behaviour with hour and minute hand angles as floats.
 */
public interface WatchBehaviour extends Behaviour {
    /**
     * Returns the watch hand angles in degrees.
     */
    public float getHoursInDegrees();

    /**
     * Returns the watch hand angles in degrees.
     */
    public float getMinutesInDegrees();
}
