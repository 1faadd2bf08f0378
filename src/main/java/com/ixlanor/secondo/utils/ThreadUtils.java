/*
 * Guards code that must run on the main thread by comparing loopers.
 */
package com.ixlanor.secondo.utils;

import android.os.Looper;

public final class ThreadUtils {
    private ThreadUtils() {
    }

    /** Throws unless it is called on the main (UI) thread. */
    public static void assertIsOnMainThread() {
        // A thread with no looper has a null myLooper, so it fails the check too.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("must be called on the main thread, not on " + Thread.currentThread().getName());
        }
    }
}
