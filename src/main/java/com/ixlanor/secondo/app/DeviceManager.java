/*
 * Hooks one WatchProvider to two events: a watch listener that pushes the time on every connect,
 * and a system receiver that asks for a reconnect when Bluetooth turns on. Nothing in this class
 * unregisters either of them.
 */
package com.ixlanor.secondo.app;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.ixlanor.watch.BaseWatchProviderListener;
import com.ixlanor.watch.WatchProvider;

/**
 * Keeps the paired watch in step with the phone: when Bluetooth comes back on it tries at once to
 * reconnect, and each time the watch connects (or is already connected when listening starts) it
 * gets the phone's time.
 */
public class DeviceManager {
    private final Context mContext;

    public DeviceManager(Context context) {
        mContext = context;
    }

    /**
     * Each call adds another listener and receiver, so calling it twice for one watch pushes the
     * time twice on every connect.
     */
    public void listenTo(final WatchProvider watch) {
        watch.registerListener(new BaseWatchProviderListener() {
            @Override
            public void onConnectionChanged(boolean connected) {
                if (connected) {
                    watch.setDeviceTime();
                }
            }
        });
        // A connection made before the listener was added would go unnoticed by it, so the current
        // state is checked once here.
        if (watch.isConnected()) {
            watch.setDeviceTime();
        }
        mContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // -1 is the fallback when the extra is missing and never equals STATE_ON; the
                // turning-on, turning-off and off states are ignored.
                if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_ON) {
                    watch.tryHardToConnect();
                }
            }
        }, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }
}
