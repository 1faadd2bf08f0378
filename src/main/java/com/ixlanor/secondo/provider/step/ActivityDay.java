/*
 * Immutable per-day step record read from the steps database, keyed by its day text, with the sync
 * flag stored as an int.
 */
package com.ixlanor.secondo.provider.step;

import com.ixlanor.secondo.screens.health.HealthDataProcessor;

public class ActivityDay {

    private final int mIsSync;
    private final int mSteps;
    private final String mDay;

    /**
     * Used when no stored row exists for the day: zero steps and sync flag 0.
     */
    public ActivityDay(String day) {
        mDay = day;
        mSteps = 0;
        mIsSync = 0;
    }

    ActivityDay(String day, int steps,int isSync) {
        mDay = day;
        mSteps = steps;
        mIsSync = isSync;
    }

    public int getSteps() {
        return mSteps;
    }

    public int getIsSync() {
        return mIsSync;
    }

    public String getDay() {
        return mDay;
    }

    /**
     * Distance is derived from the step count alone by HealthDataProcessor.
     */
    public float getActivityDistance() {
        return HealthDataProcessor.getDistance(mSteps);
    }

    @Override
    public String toString() {
        return "Day is "+mDay+" steps="+mSteps+" isSync"+mIsSync;
    }
}
