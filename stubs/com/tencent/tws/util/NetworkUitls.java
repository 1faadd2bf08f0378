/* Stand-in for the TWS utilities' network helper (the host program's library): Android's ConnectivityManager. */
package com.tencent.tws.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tencent.tws.sharelib.util.HostProxy;

public final class NetworkUitls {
    private NetworkUitls() {
    }

    public static boolean isNetConnected() {
        return isNetConnected(HostProxy.getApplication());
    }

    public static boolean isNetConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
