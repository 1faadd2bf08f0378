/*
 * Day arithmetic for the health screens, delegated to DateUtil through a single shared instance.
 */
package com.ixlanor.secondo.screens.health;

/**
 * DateUtil's day arithmetic for the health screens, through one shared instance.
 */
public class TimeUtils extends DateUtil {
    private static final TimeUtils INSTANCE = new TimeUtils();

    public static TimeUtils getInstance() {
        return INSTANCE;
    }

    /** For example 2008-03-09 18:35:26. */
    public String formatTime(long time) {
        return getTimeDayString(time);
    }

    /** The start of the day 30 days before the given time. */
    public long get30DaysAgo(long time) {
        // Dividing by 1000 and then multiplying by 1000 drops the milliseconds, so 1234567 becomes
        // 1234000, a whole second.
        return getCalculatedAccurateDate(time, 30, true) / 1000 * 1000;
    }

    /** The last millisecond of the given time's day. */
    public long getDayEndTime(long time) {
        // After the same truncation, subtracting 1 lands on the millisecond before, so 1234000
        // gives 1233999.
        return getCalculatedAccurateDate(time, -1, true) / 1000 * 1000 - 1;
    }
}
