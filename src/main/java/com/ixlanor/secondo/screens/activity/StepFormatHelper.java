/*
 * Formats with the default locale's integer NumberFormat, fetched on every call so that a changed
 * language is picked up.
 */
package com.ixlanor.secondo.screens.activity;

import java.text.NumberFormat;

/**
 * Step counts as the activity screens show them, grouped as the phone's language does: 12,345.
 */
final class StepFormatHelper {
    private StepFormatHelper() {
    }

    static String format(int steps) {
        return NumberFormat.getIntegerInstance().format(steps);
    }
}
