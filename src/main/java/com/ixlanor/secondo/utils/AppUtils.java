/*
 * Returns the version name that the build writes into BuildConfig.
 */
package com.ixlanor.secondo.utils;

import android.content.Context;

public final class AppUtils {
    private AppUtils() {
    }

    /** The app's version name, the one BuildConfig holds. */
    public static String getVersion(Context context) {
        return BuildConfig.VERSION_NAME;
    }
}
