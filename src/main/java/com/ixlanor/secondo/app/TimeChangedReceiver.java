/*
 * Each broadcast received pushes the time once; the intent's action is not checked, so the
 * receiver's registration alone decides which changes trigger it.
 */
package com.ixlanor.secondo.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixlanor.secondo.provider.ProviderFactory;

/**
 * When the phone's time, date or time zone changes, the watch gets the new time.
 */
public class TimeChangedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ProviderFactory.getWatch().setDeviceTime();
    }
}
