/*
 * Interface for passing on a watch crash status together with its raw bytes.
 */
package com.ixlanor.watch;

import android.content.Context;

import com.ixlanor.bluetooth.device.CrashStatus;

public interface WatchDiagnostics {
    void reportCrash(Context context, CrashStatus crashStatus, byte[] data);
}
