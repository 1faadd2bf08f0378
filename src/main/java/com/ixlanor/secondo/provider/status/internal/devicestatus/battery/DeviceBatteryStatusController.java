/*
 * Turns watch battery callbacks into a status. It registers with the watch provider on
 * construction and keeps one lazily created battery status. It wakes the given listener on every
 * battery change so that listener can call getCurrent again.
 */
package com.ixlanor.secondo.provider.status.internal.devicestatus.battery;

import com.ixlanor.secondo.provider.status.StatusChangeListener;
import com.ixlanor.secondo.provider.status.StatusController;
import com.ixlanor.secondo.provider.status.StatusModel;
import com.ixlanor.watch.BaseWatchProviderListener;
import com.ixlanor.watch.WatchProvider;

public class DeviceBatteryStatusController extends BaseWatchProviderListener implements StatusController {

    private StatusChangeListener mStatusChangeListener;

    private DeviceBatteryStatus mCurrentDeviceBatteryStatus;

    public DeviceBatteryStatusController(StatusChangeListener statusChangeListener, WatchProvider watchProvider) {
        // Assigned before registering, so callbacks that arrive right after registration find the
        // listener already set.
        mStatusChangeListener = statusChangeListener;
        watchProvider.registerListener(this);
    }

    @Override
    public StatusModel getCurrent() {
        // Returns null before the first callback and whenever the state is NORMAL, so only
        // abnormal battery states are reported.
        return mCurrentDeviceBatteryStatus != null && mCurrentDeviceBatteryStatus.getBatteryState() != WatchProvider.BatteryState.NORMAL ? mCurrentDeviceBatteryStatus : null;
    }

    @Override
    public void onBatteryStateChanged(WatchProvider.BatteryState newBatteryState) {
        if (mCurrentDeviceBatteryStatus == null) {
            mCurrentDeviceBatteryStatus = new DeviceBatteryStatus();
        }
        mCurrentDeviceBatteryStatus.setBatteryState(newBatteryState);
        // Fires even when the new state equals the old one.
        mStatusChangeListener.onStatusChanged();
    }
}
