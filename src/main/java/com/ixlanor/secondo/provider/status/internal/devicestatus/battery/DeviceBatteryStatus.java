/*
 * Mutable status holding the watch battery state; its controller keeps one instance and overwrites
 * the state on each change, so anyone holding it sees updates. Its priority of 70 is the lowest of
 * these statuses.
 */
package com.ixlanor.secondo.provider.status.internal.devicestatus.battery;

import com.ixlanor.secondo.provider.status.internal.BaseStatusModel;
import com.ixlanor.watch.WatchProvider;

public class DeviceBatteryStatus extends BaseStatusModel {

    private WatchProvider.BatteryState mBatteryState;

    @Override
    public int getPriority() {
        return 70;
    }

    public WatchProvider.BatteryState getBatteryState() {
        return mBatteryState;
    }

    public void setBatteryState(WatchProvider.BatteryState batteryState) {
        mBatteryState = batteryState;
    }
}
