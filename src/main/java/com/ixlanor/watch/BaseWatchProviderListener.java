/*
 * Subclasses override only the events they need and register with WatchProvider, which calls these
 * methods on connection changes, on a slot's new behaviour and on battery level changes.
 */
package com.ixlanor.watch;

import com.ixlanor.behaviour.Behaviour;

/**
 * What WatchProvider tells its listeners; every method does nothing until overridden.
 */
public class BaseWatchProviderListener {
    public void onConnectionChanged(boolean connected) {
    }

    /** A behaviour was set on a slot. */
    public void onTriggerSet(int slot, Behaviour behaviour) {
    }

    public void onBatteryStateChanged(WatchProvider.BatteryState newBatteryState) {
    }
}
