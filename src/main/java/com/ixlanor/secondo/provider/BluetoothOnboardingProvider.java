/*
 * Defines what onboarding code can ask of the Bluetooth layer: connection listeners, connection
 * and DFU state, device presence, onboarding progress, and which GATT device to use.
 */
package com.ixlanor.secondo.provider;

import com.ixlanor.bluetooth.device.DeviceConnectionListener;
import com.ixlanor.bluetooth.gatt.GattDevice;

public interface BluetoothOnboardingProvider {
    void registerDeviceConnectionListener(DeviceConnectionListener listener);

    void unregisterDeviceConnectionListener(DeviceConnectionListener listener);

    boolean isInDfuMode();

    boolean isConnected();

    boolean isConnecting();

    boolean hasDevice();

    boolean isOnboardingFinished();

    boolean getWroteOnboardingDeviceSettings();

    void setGattDevice(GattDevice device);
}
