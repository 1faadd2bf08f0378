/*
 * The application is initialized before the watch is looked up; getWatch is called only for its
 * effect, and its result is dropped.
 */
package com.ixlanor.secondo.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixlanor.secondo.KronabyApplication;
import com.ixlanor.secondo.provider.ProviderFactory;

/**
 * After the phone starts or the app is updated, the app comes back: its providers start and the
 * paired watch is connected again.
 */
public class RestartReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        KronabyApplication.initialize();
        ProviderFactory.getWatch();
    }
}
