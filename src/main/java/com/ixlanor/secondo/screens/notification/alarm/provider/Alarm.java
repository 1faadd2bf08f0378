/*
 * Reads one alarm from the cursor's current row into final fields. DaysOfWeek wraps the days the
 * alarm repeats on.
 */
package com.ixlanor.secondo.screens.notification.alarm.provider;

import android.database.Cursor;

/**
 * One alarm row.
 */
public class Alarm {
    public final int hour;
    public final int minutes;
    public final boolean enabled;
    public final DaysOfWeek daysOfWeek;
    public final int vibrationPattern;

    Alarm(Cursor cursor) {
        // Columns are found by name, so their order does not matter, but a missing column throws
        // IllegalArgumentException.
        hour = cursor.getInt(cursor.getColumnIndexOrThrow(AlarmContract.AlarmsColumns.HOUR));
        minutes = cursor.getInt(cursor.getColumnIndexOrThrow(AlarmContract.AlarmsColumns.MINUTES));
        enabled = cursor.getInt(cursor.getColumnIndexOrThrow(AlarmContract.AlarmsColumns.ENABLED)) != 0;
        daysOfWeek = new DaysOfWeek(cursor.getInt(cursor.getColumnIndexOrThrow(AlarmContract.AlarmsColumns.DAYS_OF_WEEK)));
        vibrationPattern = cursor.getInt(cursor.getColumnIndexOrThrow(AlarmContract.AlarmsColumns.VIBRATION_PATTERN));
    }

    /** The days an alarm repeats on, bit 0 Monday to bit 6 Sunday; none set means once. */
    public static class DaysOfWeek {
        private final int mDays;

        DaysOfWeek(int days) {
            // Only the low seven bits are kept, so 0xFF becomes 0x7F and 0x81 becomes 0x01.
            mDays = days & 0x7F;
        }

        public int getBitSet() {
            return mDays;
        }
    }
}
