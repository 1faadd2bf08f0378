package com.ixlanor.watch;

/**
 * Callback with no data; receivers re-query the alarms to see what changed.
 */
public interface WatchAlarmProviderListener {
    void onAlarmsChanged();
}
