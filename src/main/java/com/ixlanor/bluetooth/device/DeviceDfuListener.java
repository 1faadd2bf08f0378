/*
 * Reports DFU progress as a percentage together with a speed value.
 */
package com.ixlanor.bluetooth.device;

public interface DeviceDfuListener {
    void onDfuProgress(int percent, float speed);
}
