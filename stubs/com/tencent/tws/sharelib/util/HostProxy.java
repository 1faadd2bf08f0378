/*
 * Stand-in for the TWS host framework's proxy (the host program, not served by any registry):
 * the application the app runs in, and its icon.
 */
package com.tencent.tws.sharelib.util;

import android.app.Application;

public final class HostProxy {
    private HostProxy() {
    }

    public static Application getApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application is running", e);
        }
    }

    public static int getApplicationIconId() {
        int icon = getApplication().getApplicationInfo().icon;
        return icon != 0 ? icon : android.R.drawable.sym_def_app_icon;
    }
}
