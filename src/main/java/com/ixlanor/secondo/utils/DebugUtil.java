/*
 * Shows toasts and writes info-level log lines under the "DebugLog" tag through one lazily created
 * shared instance. Each method first takes the application object as its context if none is set
 * yet, so callers never pass one. Toasts need a thread with a Looper, usually the main thread.
 */
package com.ixlanor.secondo.utils;

import android.content.Context;
import android.widget.Toast;

import com.ixlanor.secondo.KronabyApplication;

import qrom.component.log.QRomLog;

public class DebugUtil {
    private static DebugUtil mDebugUtil = null;

    public static DebugUtil getDebugUtil() {
        if (mDebugUtil == null)
            mDebugUtil = new DebugUtil();
        return mDebugUtil;
    }

    public void toastShort(String message) {
        sureContext();
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    public void log(String message) {
        sureContext();
        QRomLog.i("DebugLog", message);
    }

    public void toastLong(String message) {
        sureContext();
        Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
    }

    private Context mContext;

    private void sureContext() {
        if (mContext == null)
            mContext = KronabyApplication.getApplication();
    }
}
