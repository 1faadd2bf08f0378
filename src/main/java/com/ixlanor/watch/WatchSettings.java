/*
 * Interface to read and write the step goal and set time-zone identifiers.
 */
package com.ixlanor.watch;

public interface WatchSettings {
    int getStepGoal();
    void setStepGoal(int goal);

    void setTimeZoneId(String tzId, String shortTz, String longTzId);
}
