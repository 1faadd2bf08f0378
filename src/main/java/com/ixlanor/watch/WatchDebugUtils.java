/*
 * Turns watch slot numbers into readable labels for logging.
 */
package com.ixlanor.watch;

import android.support.annotation.NonNull;

import java.util.Locale;

final class WatchDebugUtils {
    @NonNull
    static String slotToString(int slot) {
        // Numbers without a case, such as 1, keep "?": 1 gives "? (1)", and 3 gives "SLOT_CROWN
        // (3)".
        String tag = "?";
        switch (slot) {
            case 0:
                tag = "SLOT_UNKNOWN";
                break;
            case 2:
                tag = "SLOT_COMPLICATION";
                break;
            case 3:
                tag = "SLOT_CROWN";
                break;
            case 4:
                tag = "SLOT_TOP";
                break;
            case 5:
                tag = "SLOT_BOTTOM";
                break;
        }
        // Locale.US keeps the digits in ASCII whatever the device locale.
        return String.format(Locale.US, "%s (%d)", tag, slot);
    }
}
