/*
 * Status for when Bluetooth is off, with a priority value of 2000, the highest among these
 * statuses, and an action that asks the default adapter to switch on.
 */
package com.ixlanor.secondo.provider.status.internal.connection;

import android.bluetooth.BluetoothAdapter;

import com.ixlanor.secondo.provider.status.internal.BaseStatusModel;

public class BluetoothDisabledStatus extends BaseStatusModel {

    @Override
    public int getPriority() {
        return 2000;
    }

    public void enableBluetooth() {
        BluetoothAdapter.getDefaultAdapter()
            .enable();
    }
}
