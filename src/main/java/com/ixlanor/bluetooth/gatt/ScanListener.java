/*
 * Receives watches from a scan, one call per sighting.
 */
package com.ixlanor.bluetooth.gatt;

public interface ScanListener {
    /** A watch was seen; a scan reports the same watch again each time it is seen. */
    void onScanResult(GattDevice gattDevice);
}
