/*
 * Holds a scanned watch's address and name, and is identified by the address alone.
 */
package com.ixlanor.bluetooth.gatt;

/**
 * A watch seen by a scan: its Bluetooth address and advertised name.
 */
public final class GattDevice {
    private final String mAddress;
    private final String mName;

    public GattDevice(String address, String name) {
        mAddress = address;
        mName = name;
    }

    public String getAddress() {
        return mAddress;
    }

    public String getName() {
        return mName;
    }

    /**
     * The name is ignored, so the same watch seen under two names counts once in a set, and a
     * lookup with any name finds it.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof GattDevice && mAddress.equals(((GattDevice) o).mAddress);
    }

    @Override
    public int hashCode() {
        return mAddress.hashCode();
    }

    /** How a list shows the device. */
    @Override
    public String toString() {
        return mName + " (" + mAddress + ")";
    }
}
