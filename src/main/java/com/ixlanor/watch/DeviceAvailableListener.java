/*
 * Callback for when a device is added or removed.
 */
package com.ixlanor.watch;

public interface DeviceAvailableListener {
    void onDeviceAdded();
    void onDeviceRemoved();
}
