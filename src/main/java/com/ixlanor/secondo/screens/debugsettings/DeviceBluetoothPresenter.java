/*
 * Drives a debug screen for the watch's Bluetooth link. The view reports button clicks here, and
 * this presenter runs the matching action on the watch device or the phone's adapter, then pushes
 * status text and button enable states back through DeviceBluetoothView. Every action first
 * disables all buttons and re-enables them when its last step ends; remove-bond and refresh each
 * chain into a scan. init must be called to register for watch events and show the initial state,
 * and release removes that registration. Toggling Bluetooth registers this object as a receiver
 * for adapter state broadcasts until the adapter reports it is on again.
 */
package com.ixlanor.secondo.screens.debugsettings;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.widget.Toast;

import com.ixlanor.bluetooth.device.CrashStatus;
import com.ixlanor.bluetooth.device.DeviceEventListener;
import com.ixlanor.bluetooth.device.WatchDevice;
import com.ixlanor.bluetooth.device.scanner.WatchScanner;
import com.ixlanor.bluetooth.gatt.GattDevice;
import com.ixlanor.future.AlwaysCallback;
import com.ixlanor.future.FailCallback;
import com.ixlanor.future.Future;
import com.ixlanor.future.Promise;
import com.ixlanor.future.SuccessCallback;
import com.ixlanor.secondo.provider.ProviderFactory;

import java.util.Map;

public class DeviceBluetoothPresenter extends BroadcastReceiver implements DeviceEventListener {

    private static final String TAG = DeviceBluetoothPresenter.class.getSimpleName();
    /**
     * Length handed to the scanner for one scan, thirty seconds; the scan future resolves only
     * when the scanner reports it has finished.
     */
    private static final int SCAN_DURATION_MS = 30000;

    private final DeviceBluetoothView mView;
    private final Context mContext;
    private final WatchDevice mDevice;
    private final WatchScanner mWatchScanner;

    /**
     * Callbacks the screen implements: the status methods take display text, and the enable
     * methods grey out or restore individual buttons.
     */
    interface DeviceBluetoothView {
        public void onStatusChanged(String status);
        public void onBondStatusChanged(String status);
        public void onRefreshStatusChanged(String status);
        public void onDeviceChanged(String deviceAddress);
        public void enableScanButton(boolean enable);
        public void enableRemoveBondAndScanButton(boolean enable);
        public void enableRefreshAndScanButton(boolean enable);
        public void enableToggleBTButton(boolean enable);
    }

    DeviceBluetoothPresenter(DeviceBluetoothView view, Context context) {
        mView = view;
        mContext = context;
        // May be null when no watch is available; init then disables every button and the status
        // lines show placeholders.
        mDevice = ProviderFactory.getWatch().getDevice();
        mWatchScanner = new WatchScanner(context);
    }

    public void init() {
        if (mDevice != null) {
            mDevice.registerEventListener(this);
            // With the adapter off or turning off, only the two actions that need a live link are
            // disabled; the scan and toggle buttons are left untouched, so Bluetooth can still be
            // toggled back on.
            if (!isBluetoothEnabled()) {
                mView.enableRemoveBondAndScanButton(false);
                mView.enableRefreshAndScanButton(false);
            } else {
                enableAllButtons(true);
            }
        } else {
            enableAllButtons(false);
        }
        updateStatusAll();
    }

    /** Undoes init's registration, so a closed screen hears no more watch events. */
    public void release() {
        if (mDevice != null) {
            mDevice.unregisterEventListener(this);
        }
    }

    // Scan button
    public void onScanButtonClicked() {
        enableAllButtons(false);
        mView.onStatusChanged("Scanning");
        // The always callback runs once the scan future settles, which happens when the scanner
        // reports onScanFinished; it then asks the scanner whether the watch's address was seen.
        scan().always(new AlwaysCallback() {
            @Override public void onFinished() {
                mView.onStatusChanged("Scanning completed");
                enableAllButtons(true);
                // Notify user
                if (mWatchScanner.isDeviceFound(mDevice.getAddress())) {
                    Toast.makeText(mContext, "Device " + mDevice.getAddress() + " found", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(mContext, "Device " + mDevice.getAddress() + " not found", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    public void onRemoveBondAndScanButtonClicked() {
        enableAllButtons(false);
        mView.onBondStatusChanged("Removing bond");
        // Bond removal is asynchronous; whether it succeeds or fails, the always step starts a
        // scan, and that scan re-enables the buttons when it ends.
        removeBond().success(new SuccessCallback<Void>() {
            @Override public void onSuccess(Void result) {
                mView.onBondStatusChanged("Bond removed");
            }
        }).fail(new FailCallback() {
            @Override public void onFail(Throwable error) {
                mView.onBondStatusChanged("Failed removing bond");
            }
        }).always(new AlwaysCallback() {
            @Override public void onFinished() {
                onScanButtonClicked();
            }
        });
    }

    public void onRefreshAndScanButtonClicked() {
        enableAllButtons(false);
        mView.onRefreshStatusChanged("Refreshing services");
        // refresh returns synchronously, so its result is shown before the scan starts.
        if (refresh()) {
            mView.onRefreshStatusChanged("Services refreshed");
        } else {
            mView.onRefreshStatusChanged("Failed refreshing");
        }
        onScanButtonClicked();
    }

    public void onToggleButButtonClicked() {
        enableAllButtons(false);
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Registered before the adapter state is changed so no broadcast is missed; onReceive
        // unregisters it once the adapter is back on.
        mContext.registerReceiver(this, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));

        // From ON this starts an off-then-on cycle, because onReceive turns the adapter back on
        // when it reaches OFF. From any other state the adapter is simply enabled and the receiver
        // waits for ON.
        if (mBluetoothAdapter.getState() == BluetoothAdapter.STATE_ON) {
            Log.d(TAG, "ToggleBT: Turning BT off");
            mBluetoothAdapter.disable();
        } else {
            Log.d(TAG, "ToggleBT: Turning BT on");
            mBluetoothAdapter.enable();
        }
    }

    // Methods
    private Future<Void> scan() {
        Log.d(TAG, "Scan");
        final Promise<Void> promise = new Promise<>();
        // The listener unregisters itself and stops the scan when finished, so each scan call
        // leaves no listener behind; the device passed to onScanFinished is not used and the
        // promise resolves with null.
        mWatchScanner.registerListener(new WatchScanner.WatchScannerListener() {
            @Override
            public void onScanFirstWatchFound() {
                Log.d(TAG, "Scan: First watch found");

            }

            @Override
            public void onScanFinished(GattDevice device) {
                Log.d(TAG, "Scan: Finished");
                mWatchScanner.unregisterListener(this);
                mWatchScanner.stopScan();
                promise.resolve(null);
            }
        });
        Log.d(TAG, "Scan: Start");
        mWatchScanner.startScan(SCAN_DURATION_MS);
        return promise.getFuture();
    }

    private Future<Void> removeBond() {
        Log.d(TAG, "removeBond");
        return mDevice.removeBond();
    }

    private boolean refresh() {
        Log.d(TAG, "Refresh");
        return mDevice.refreshServices();
    }

    private boolean isBluetoothEnabled() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Turning on counts as enabled; only OFF and TURNING_OFF count as disabled.
        return bluetoothAdapter.getState() != BluetoothAdapter.STATE_OFF
                && bluetoothAdapter.getState() != BluetoothAdapter.STATE_TURNING_OFF;
    }

    // Helper methods
    private void enableAllButtons(boolean enable) {
        mView.enableScanButton(enable);
        mView.enableRemoveBondAndScanButton(enable);
        mView.enableRefreshAndScanButton(enable);
        mView.enableToggleBTButton(enable);
    }

    private void updateStatusAll() {
        // GATT_SUCCESS is 0, so no status code is appended to the initial text.
        updateConnectionStatus(BluetoothGatt.GATT_SUCCESS);
        if (mDevice != null) {
            mView.onDeviceChanged(mDevice.getAddress());
            if (mDevice.isBonded()) {
                mView.onBondStatusChanged("Bonded");
            } else {
                mView.onBondStatusChanged("Not bonded");
            }
        } else {
            mView.onDeviceChanged("No device");
            mView.onBondStatusChanged("-");
        }
        mView.onRefreshStatusChanged("-");
    }

    /**
     * Builds the connection text from the device's flags, checked in the order connected (with DFU
     * mode told apart), connecting, otherwise disconnected; with no device it stays "-". A
     * positive status is appended, e.g. connected with status 8 gives "Connected (8)".
     */
    private void updateConnectionStatus(int status) {
        String statusString = "-";
        if (mDevice != null) {
            if (mDevice.isConnected()) {
                if (mDevice.isInDfuMode()) {
                    statusString = "Connected in DFU mode";
                } else {
                    statusString = "Connected";
                }
            } else if (mDevice.isConnecting()) {
                statusString = "Connecting";
            } else {
                statusString = "Disconnected";
            }
        }
        if (status > 0) {
            statusString = statusString + " (" + String.valueOf(status) + ")";
        }
        mView.onStatusChanged(statusString);
    }

    // Receiver
    @Override
    public void onReceive(Context context, Intent intent) {
        final BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Missing extras read as -1; the unequal-state checks skip broadcasts that report no
        // change.
        final int currentState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
        final int previousState = intent.getIntExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, -1);

        if (currentState != previousState && currentState == BluetoothAdapter.STATE_OFF) {
            Log.d(TAG, "ToggleBT: Turning BT on");
            mBluetoothAdapter.enable();
        } else if (currentState != previousState && currentState == BluetoothAdapter.STATE_ON) {
            // Only the ON transition ends the toggle: the receiver is removed, the buttons come
            // back and all status lines are re-read from the device.
            mContext.unregisterReceiver(this);
            enableAllButtons(true);
            updateStatusAll();
        }
    }

    // Device events
    @Override
    public void onConnectionStateChange(int newState, int status) {
        // Shows the status code beside the state text when it is positive; newState is not used,
        // since the device's own flags are read instead.
        updateConnectionStatus(status);
    }

    /**
     * The remaining events do not affect this screen and are ignored.
     */
    @Override
    public void onBonded() {
    }

    @Override
    public void onDevicePostMortem() {
    }

    @Override
    public void onDeviceButtonClicked(int button, int numberOfHits) {
    }

    @Override
    public void onStillnessEvent(int state) {
    }

    @Override
    public void onAlarm(int alarmId) {
    }

    @Override
    public void onStepsNow(int currentSteps, int previousSteps) {
    }

    @Override
    public void onDeviceError(int error) {
    }

    @Override
    public void onDeviceCrash(CrashStatus crashStatus, byte[] framesArray) {
    }

    @Override
    public void onRssiEvent(int rssi) {
    }

    @Override
    public void onConnIntChange(int interval, int latency, int tout) {
    }

    @Override
    public void onPressDuringCall(int calls) {
    }

    @Override
    public void onDiagEvent(Map<String, String> extraFields) {
    }
}
