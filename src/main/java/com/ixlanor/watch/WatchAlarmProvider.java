/*
 * Supplies the watch alarm list asynchronously as a Future and lets listeners subscribe to
 * changes.
 */
package com.ixlanor.watch;

import com.ixlanor.bluetooth.device.DeviceAlarm;
import com.ixlanor.future.Future;

import java.util.List;

public interface WatchAlarmProvider {
    Future<List<DeviceAlarm>> getAlarms();

    void registerListener(WatchAlarmProviderListener listener);

    void unregisterListener(WatchAlarmProviderListener listener);
}
