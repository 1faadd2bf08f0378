/*
 * Stand-in for the TWS host framework's device info (the host program): the paired watch's id,
 * kept on the phone. When the app gives it the watch's id, it announces the watch's connection
 * with the host's broadcast, as the host does when a watch connects.
 */
package com.tencent.tws.framework.common;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.tencent.tws.sharelib.util.HostProxy;

public class KronabyDeviceInfoManager {
    private static KronabyDeviceInfoManager sInstance;
    private SharedPreferences mPreferences;

    public static synchronized KronabyDeviceInfoManager getInstance() {
        if (sInstance == null) {
            sInstance = new KronabyDeviceInfoManager();
        }
        return sInstance;
    }

    public void init(Context context) {
        mPreferences = context.getSharedPreferences("kronaby_device", Context.MODE_PRIVATE);
    }

    private SharedPreferences preferences() {
        if (mPreferences == null) {
            init(HostProxy.getApplication());
        }
        return mPreferences;
    }

    /** The watch's address, or null while none is known. */
    public String getDeviceId() {
        return preferences().getString("device_address", null);
    }

    public void setDeviceAddress(String address) {
        preferences().edit().putString("device_address", address).apply();
        HostProxy.getApplication().sendBroadcast(new Intent("Action.Tws.device_connected"));
    }

    public void cleanDeviceInfo() {
        preferences().edit().clear().apply();
    }
}
