/*
 * Says whether a watch style number has a complication; only style 2 does.
 */
package com.ixlanor.watch;

public class WatchDeviceSupport {
    public static boolean hasComplication(int styleNumber) {
        switch (styleNumber) {
            case 2:
                return true;
            default:
                return false;
        }
    }
}
