/*
 * Runs one scan for a fixed time over a DeviceScanner it owns, acting as that scanner's
 * ScanListener. Each new watch goes into an ordered set, and the first new one of a scan triggers
 * onScanFirstWatchFound. A main-thread timer posted by startScan later stops the scanner and hands
 * listeners the earliest watch seen. stopScan cancels that timer, so no onScanFinished follows.
 */
package com.ixlanor.bluetooth.device.scanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ixlanor.bluetooth.gatt.DeviceScanner;
import com.ixlanor.bluetooth.gatt.GattDevice;
import com.ixlanor.bluetooth.gatt.ScanListener;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A timed scan for the debug screens: it remembers every watch seen, tells when the first one
 * turns up, and when the time is over reports the first watch seen (or null).
 */
public class WatchScanner implements ScanListener {

    public interface WatchScannerListener {
        void onScanFirstWatchFound();

        void onScanFinished(GattDevice device);
    }

    private final DeviceScanner mScanner;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<WatchScannerListener> mListeners = new ArrayList<>();
    /**
     * Keeps watches in the order first seen, so iterator().next() in mFinish gives the earliest.
     */
    private final Set<GattDevice> mFound = new LinkedHashSet<>();
    private final Runnable mFinish = new Runnable() {
        @Override
        public void run() {
            mScanner.stop();
            GattDevice first = mFound.isEmpty() ? null : mFound.iterator().next();
            // Iterates over a copy so a listener may unregister itself from inside the callback.
            for (WatchScannerListener listener : new ArrayList<>(mListeners)) {
                listener.onScanFinished(first);
            }
        }
    };

    public WatchScanner(Context context) {
        mScanner = new DeviceScanner(context, this);
    }

    public void registerListener(WatchScannerListener listener) {
        mListeners.add(listener);
    }

    public void unregisterListener(WatchScannerListener listener) {
        mListeners.remove(listener);
    }

    public void startScan(int durationMs) {
        mFound.clear();
        mScanner.start();
        mHandler.postDelayed(mFinish, durationMs);
    }

    public void stopScan() {
        mHandler.removeCallbacks(mFinish);
        mScanner.stop();
    }

    public boolean isDeviceFound(String address) {
        // GattDevice equality looks at the address only, so the empty name still matches.
        return mFound.contains(new GattDevice(address, ""));
    }

    @Override
    public void onScanResult(GattDevice gattDevice) {
        // add is false for a watch already seen, so repeat sightings never re-fire; size 1 marks
        // the first new one.
        if (mFound.add(gattDevice) && mFound.size() == 1) {
            for (WatchScannerListener listener : new ArrayList<>(mListeners)) {
                listener.onScanFirstWatchFound();
            }
        }
    }
}
