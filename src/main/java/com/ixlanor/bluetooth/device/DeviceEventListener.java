/*
 * Callbacks for events raised by a connected device: bonding, alarms, stillness, RSSI, errors,
 * diagnostics, button presses, connection parameters, steps and state changes.
 */
package com.ixlanor.bluetooth.device;

import java.util.Map;

public interface DeviceEventListener {
    void onBonded();
    void onAlarm(int id);
    void onStillnessEvent(int duration);
    void onRssiEvent(int rssi);
    void onDeviceError(int error);
    void onDiagEvent(Map<String, String> diagData);
    void onDeviceButtonClicked(int button, int type);
    void onConnIntChange(int interval, int latency, int sv_timeout);
    void onStepsNow(int steps, int timestampMS);
    void onPressDuringCall(int pressType);
    void onConnectionStateChange(int newState, int status);

    /**
     * Receives a crash as a CrashStatus together with the dump file as raw bytes.
     */
    void onDeviceCrash(CrashStatus crash, byte[] crdumpfile);
    void onDevicePostMortem();

}
