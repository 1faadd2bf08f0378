/*
 * Callbacks for a device's connection lifecycle, including entering and leaving DFU mode.
 */
package com.ixlanor.bluetooth.device;

public interface DeviceConnectionListener {
    void onConnecting();
    void onConnected();
    void onDisconnected();
    void onEnterDfuMode();
    void onHardToConnect();
    void onLeaveDfuMode();
}
