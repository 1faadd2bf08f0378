/* Stand-in for the TWS host framework's globals (the host program): the application context. */
package com.tencent.tws.framework.global;

import android.content.Context;

import com.tencent.tws.sharelib.util.HostProxy;

public final class GlobalObj {
    public static Context g_appContext = HostProxy.getApplication();

    private GlobalObj() {
    }
}
