/*
 * Names the content provider address and the columns read for each alarm; AlarmHelper queries
 * CONTENT_URI, and each row it returns becomes one Alarm.
 */
package com.ixlanor.secondo.screens.notification.alarm.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Where the phone's alarms are read from: one row an alarm.
 */
public final class AlarmContract {
    public static final String AUTHORITY = "com.ixlanor.secondo.alarms";

    private AlarmContract() {
    }

    public interface AlarmsColumns extends BaseColumns {
        /**
         * The authority is joined into a content URI ending in /alarms, which is the table
         * AlarmHelper reads.
         */
        Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/alarms");
        String HOUR = "hour";
        String MINUTES = "minutes";
        /** Bit 0 Monday to bit 6 Sunday. */
        String DAYS_OF_WEEK = "daysofweek";
        String ENABLED = "enabled";
        String VIBRATION_PATTERN = "vibration_pattern";
    }
}
