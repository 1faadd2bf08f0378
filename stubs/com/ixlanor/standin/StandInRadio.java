/*
 * Stand-in for the phone's Bluetooth stack (no watch and no radio exist here): it knows the
 * stand-in watches, tells scanners about those that advertise, and hands out a watch by its
 * address the way BluetoothAdapter.getRemoteDevice does.
 */
package com.ixlanor.standin;

import com.ixlanor.bluetooth.gatt.GattDevice;
import com.ixlanor.bluetooth.gatt.ScanListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StandInRadio {
    private static final Map<String, StandInWatch> WATCHES = new LinkedHashMap<>();
    private static final List<ScanListener> SCANNERS = new ArrayList<>();

    private StandInRadio() {
    }

    static synchronized void add(StandInWatch watch) {
        WATCHES.put(watch.getAddress(), watch);
    }

    /** Forgets every watch and scan, as a fresh phone would start. */
    public static synchronized void reset() {
        WATCHES.clear();
        SCANNERS.clear();
    }

    /** The watch with this address, or null if there is none. */
    public static synchronized StandInWatch getRemoteDevice(String address) {
        return WATCHES.get(address);
    }

    public static void startScan(ScanListener listener) {
        synchronized (StandInRadio.class) {
            SCANNERS.add(listener);
        }
        for (StandInWatch watch : advertising()) {
            listener.onScanResult(new GattDevice(watch.getAddress(), watch.getName()));
        }
    }

    public static synchronized void stopScan(ScanListener listener) {
        SCANNERS.remove(listener);
    }

    /** Called by a watch that starts advertising. */
    static void advertise(StandInWatch watch) {
        List<ScanListener> scanners;
        synchronized (StandInRadio.class) {
            scanners = new ArrayList<>(SCANNERS);
        }
        for (ScanListener scanner : scanners) {
            scanner.onScanResult(new GattDevice(watch.getAddress(), watch.getName()));
        }
    }

    private static synchronized List<StandInWatch> advertising() {
        List<StandInWatch> result = new ArrayList<>();
        for (StandInWatch watch : WATCHES.values()) {
            if (watch.isAdvertising()) {
                result.add(watch);
            }
        }
        return result;
    }
}
