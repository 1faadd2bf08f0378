/*
 * Turns Bluetooth and watch-connection state into a status. getCurrent is computed afresh on every
 * call from the adapter and the watch. The two event sources, the adapter-state broadcast and the
 * watch's connection callback, only tell the listener to ask again.
 */
package com.ixlanor.secondo.provider.status.internal.connection;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.ixlanor.secondo.provider.status.StatusChangeListener;
import com.ixlanor.secondo.provider.status.StatusController;
import com.ixlanor.secondo.provider.status.StatusModel;
import com.ixlanor.watch.BaseWatchProviderListener;
import com.ixlanor.watch.WatchProvider;

/**
 * Bluetooth off, or a paired watch that is not connected (DFU aside), as a status.
 */
public class ConnectionStatusController extends BaseWatchProviderListener implements StatusController {
    private final StatusChangeListener mListener;
    private final WatchProvider mWatch;
    /**
     * Single instances, so successive calls return the same objects while the state lasts.
     */
    private final BluetoothDisabledStatus mBluetoothDisabled = new BluetoothDisabledStatus();
    private final DisconnectedStatus mDisconnected = new DisconnectedStatus();

    public ConnectionStatusController(StatusChangeListener listener, WatchProvider watch, Context context) {
        mListener = listener;
        mWatch = watch;
        watch.registerListener(this);
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mListener.onStatusChanged();
            }
        }, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    @Override
    public StatusModel getCurrent() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A device without a Bluetooth adapter gets null here and skips this status; when
        // Bluetooth is off, this status wins over the disconnected one.
        if (adapter != null && !adapter.isEnabled()) {
            return mBluetoothDisabled;
        }
        // With no watch paired, hasDevice is false and no status is shown.
        if (mWatch.hasDevice() && !mWatch.isConnected() && !mWatch.isInDfuMode()) {
            return mDisconnected;
        }
        return null;
    }

    @Override
    public void onConnectionChanged(boolean connected) {
        mListener.onStatusChanged();
    }
}
