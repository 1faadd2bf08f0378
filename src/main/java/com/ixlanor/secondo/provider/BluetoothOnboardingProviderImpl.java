/*
 * Adapts the WatchProvider to the BluetoothOnboardingProvider interface used in onboarding. Every
 * method forwards straight to the same provider, and nothing is cached here, so each result is
 * whatever the provider returns at the moment of the call.
 */
package com.ixlanor.secondo.provider;

import com.ixlanor.bluetooth.device.DeviceConnectionListener;
import com.ixlanor.bluetooth.gatt.GattDevice;
import com.ixlanor.watch.WatchProvider;

/**
 * Onboarding's view of the watch: all of it is the WatchProvider's.
 */
class BluetoothOnboardingProviderImpl implements BluetoothOnboardingProvider {
    /**
     * Set once in the package-private constructor; every call here reaches only this object.
     */
    private final WatchProvider mWatch;

    BluetoothOnboardingProviderImpl(WatchProvider watch) {
        mWatch = watch;
    }

    @Override
    public void registerDeviceConnectionListener(DeviceConnectionListener listener) {
        // The listener is held by the watch provider, so unregistering must pass the same object
        // that was registered.
        mWatch.registerDeviceConnectionListener(listener);
    }

    @Override
    public void unregisterDeviceConnectionListener(DeviceConnectionListener listener) {
        mWatch.unregisterDeviceConnectionListener(listener);
    }

    @Override
    public boolean isInDfuMode() {
        return mWatch.isInDfuMode();
    }

    @Override
    public boolean isConnected() {
        return mWatch.isConnected();
    }

    @Override
    public boolean isConnecting() {
        return mWatch.isConnecting();
    }

    @Override
    public boolean hasDevice() {
        return mWatch.hasDevice();
    }

    @Override
    public boolean isOnboardingFinished() {
        return mWatch.isOnboardingFinished();
    }

    @Override
    public boolean getWroteOnboardingDeviceSettings() {
        return mWatch.getWroteOnboardingDeviceSettings();
    }

    @Override
    public void setGattDevice(GattDevice device) {
        mWatch.setGattDevice(device);
    }
}
