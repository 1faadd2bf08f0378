/*
 * Presenter that runs a device scan while the screen is visible and forwards each new result to
 * the view once. It watches Bluetooth on/off changes and saves the device the user picks.
 * mGattDevices mirrors the rows already shown and is cleared together with them. resume must come
 * before pause, because pause unregisters the receiver that resume registers.
 */
package com.ixlanor.secondo.screens.bluetooth;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.ixlanor.bluetooth.gatt.DeviceScanner;
import com.ixlanor.bluetooth.gatt.GattDevice;
import com.ixlanor.bluetooth.gatt.ScanListener;
import com.ixlanor.secondo.provider.ProviderFactory;

import java.util.HashSet;

import qrom.component.log.QRomLog;

class AddDevicePresenter implements ScanListener {
    private final static String TAG = AddDevicePresenter.class.getSimpleName();
    /**
     * Arbitrary request code, used to recognise this request's reply in
     * onRequestPermissionsResult.
     */
    private static final int PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION = 1;

    private final DeviceScanner mScanner;
    /**
     * Tracks devices already sent to the view; whether two devices count as duplicates depends on
     * GattDevice's equals and hashCode.
     */
    private final HashSet<GattDevice> mGattDevices = new HashSet<>();
    private final DeviceView mDeviceView;
    private final Activity mContext;

    /**
     * On STATE_OFF the prompt is shown and both the list and the set are emptied, so devices can
     * be added again after Bluetooth returns. Any other state, including transitional ones or a
     * missing extra (-1), hides the prompt.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_OFF) {
                    Log.i(TAG, "Bluetooth disabled");
                    mDeviceView.enableBT();
                    mDeviceView.clearDevices();
                    mGattDevices.clear();
                } else {
                    mDeviceView.disableBT();
                }
            }
        }
    };

    public AddDevicePresenter(Activity context, DeviceView deviceView) {
        mContext = context;
        mDeviceView = deviceView;
        mScanner = new DeviceScanner(mContext, this);
    }

    @Override
    public void onScanResult(GattDevice gattDevice) {
        QRomLog.i("devuser_ble", "[onScanResult] form AddDevicePresenter = " + gattDevice.getAddress());
        if (!mGattDevices.contains(gattDevice)) {
            mGattDevices.add(gattDevice);
            mDeviceView.addDevice(gattDevice);
        }
    }

    public void resume() {
        // Scanning starts before the permission check. If permission is granted later, the scanner
        // is told through receivedLocationPermission.
        mScanner.start();
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION);
        }
        // unregisterReceiver in pause throws IllegalArgumentException if this registration has not
        // happened first.
        mContext.registerReceiver(mReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // The receiver only reports changes, so the current state is checked once here to show the
        // prompt when Bluetooth is already off.
        if (!bluetoothAdapter.isEnabled()) {
            mDeviceView.enableBT();
        }
    }

    public void pause() {
        mScanner.stop();
        mContext.unregisterReceiver(mReceiver);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION:
                // grantResults is empty when the request is interrupted, and nothing happens in
                // that case.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mScanner.receivedLocationPermission();
                }
                break;
        }
    }

    public void enableBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // enable() returns before the radio is on. The change arrives later as
        // ACTION_STATE_CHANGED in mReceiver, which then hides the prompt.
        adapter.enable();
    }

    /**
     * Callbacks the presenter drives: rows, prompt visibility, and closing the screen.
     */
    public interface DeviceView {
        void addDevice(GattDevice gattDevice);

        void enableBT();

        void disableBT();

        void clearDevices();

        void close();
    }

    public void selectDevice(GattDevice gattDevice) {
        // The chosen device is handed to the watch provider before the screen closes.
        ProviderFactory.getWatch().setGattDevice(gattDevice);
        mDeviceView.close();
    }
}
