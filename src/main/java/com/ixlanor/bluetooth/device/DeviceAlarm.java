/*
 * Immutable alarm value compared by all four fields, so lists of alarms can be compared with
 * equals; the constructor checks no ranges.
 */
package com.ixlanor.bluetooth.device;

/**
 * One clock alarm as the watch keeps it: the time, the days it repeats on (bit 0 Monday to bit 6
 * Sunday; no bit set means once) and the vibration it alerts with.
 */
public class DeviceAlarm {
    private final int mHour;
    private final int mMinute;
    private final int mDays;
    private final int mVibration;

    public DeviceAlarm(int hour, int minute, int days, int vibration) {
        mHour = hour;
        mMinute = minute;
        mDays = days;
        mVibration = vibration;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DeviceAlarm)) {
            return false;
        }
        DeviceAlarm other = (DeviceAlarm) o;
        return mHour == other.mHour && mMinute == other.mMinute && mDays == other.mDays && mVibration == other.mVibration;
    }

    @Override
    public int hashCode() {
        // Example: 07:30, days 31, vibration 2 gives ((450 × 128) + 31) × 31 + 2 = 1786563. Equal
        // alarms always hash alike because all four fields enter both methods.
        return ((mHour * 60 + mMinute) * 128 + mDays) * 31 + mVibration;
    }

    @Override
    public String toString() {
        // Locale.US keeps ASCII digits on every device, e.g. 07:30 days=31 vibration=2.
        return String.format(java.util.Locale.US, "%02d:%02d days=%d vibration=%d", mHour, mMinute, mDays, mVibration);
    }
}
