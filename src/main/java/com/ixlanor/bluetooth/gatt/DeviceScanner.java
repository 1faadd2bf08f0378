/*
 * Puts StandInRadio's scan behind a start/stop wish that outlasts missing permission and Bluetooth
 * being off. start records the wish and listens for adapter state broadcasts. startIfAllowed
 * starts the radio scan only when the wish, the permission and an enabled adapter all hold, and it
 * is retried when Bluetooth turns on and on receivedLocationPermission.
 */
package com.ixlanor.bluetooth.gatt;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import com.ixlanor.standin.StandInRadio;

/**
 * Scans for watches and reports them on the main thread. Android lets an app scan only with the
 * location permission, so a scan asked for without it starts once receivedLocationPermission is
 * called. Nothing is found while Bluetooth is off; a wanted scan starts when it turns on.
 */
public class DeviceScanner {
    private final Context mContext;
    private final ScanListener mListener;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final ScanListener mRadioListener = new ScanListener() {
        @Override
        public void onScanResult(final GattDevice gattDevice) {
            // mScanning is checked when the post runs, so a result still queued when the scan
            // stops is dropped.
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mScanning) {
                        mListener.onScanResult(gattDevice);
                    }
                }
            });
        }
    };
    private final BroadcastReceiver mBluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any other state stops the radio scan but keeps mWanted. That includes turning on,
            // and a missing extra, which reads as -1.
            if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_ON) {
                startIfAllowed();
            } else {
                stopScanning();
            }
        }
    };
    /**
     * True from start to stop; the receiver is registered exactly while it is true.
     */
    private boolean mWanted;
    private boolean mScanning;

    public DeviceScanner(Context context, ScanListener listener) {
        mContext = context;
        mListener = listener;
    }

    public void start() {
        // Registers only on the first start, so repeated starts don't add the receiver twice; stop
        // unregisters only when registered, because Android throws on unregistering an unknown
        // receiver.
        if (!mWanted) {
            mContext.registerReceiver(mBluetoothReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        }
        mWanted = true;
        startIfAllowed();
    }

    public void stop() {
        if (mWanted) {
            mContext.unregisterReceiver(mBluetoothReceiver);
        }
        mWanted = false;
        stopScanning();
    }

    private void stopScanning() {
        if (mScanning) {
            mScanning = false;
            StandInRadio.stopScan(mRadioListener);
        }
    }

    public void receivedLocationPermission() {
        startIfAllowed();
    }

    private void startIfAllowed() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        boolean allowed = ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (mWanted && !mScanning && allowed && adapter != null && adapter.isEnabled()) {
            mScanning = true;
            StandInRadio.startScan(mRadioListener);
        }
    }
}
