/*
 * Holds three int arrays, one per vibration step, as plain public fields.
 */
package com.ixlanor.firebase.config;

public class DeviceConfigVibrator {
    public int[] firstVibration;
    public int[] secondVibration;
    public int[] thirdVibration;
}
