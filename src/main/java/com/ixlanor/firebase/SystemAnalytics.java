/*
 * Turns system broadcasts into listener callbacks, through a receiver registered when the object
 * is built. It reports device shutdown and Bluetooth switching fully on or off. The Bluetooth
 * state reaches the listener as the text "enabled" or "disabled".
 */
package com.ixlanor.firebase;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

public class SystemAnalytics {

    private static final String TAG = SystemAnalytics.class.getSimpleName();

    private SystemAnalyticsListener mListener;

    private String STATE_ENABLED = "enabled";
    private String STATE_DISABLED = "disabled";

    public SystemAnalytics(Context context, SystemAnalyticsListener listener) {
        mListener = listener;

        // One filter covers both actions, so the single receiver must tell them apart by the
        // intent's action.
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(Intent.ACTION_SHUTDOWN);
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(Intent.ACTION_SHUTDOWN.equals(intent.getAction())) {
                    mListener.onSystemShutDown();
                } else if(BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction()))  {
                    // Both extras default to -1 when missing, so if both are missing they compare
                    // equal and the check below ignores the broadcast.
                    final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                    final int prevState = intent.getIntExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, -1);

                    if (state != prevState) {
                        if (state == BluetoothAdapter.STATE_ON) {
                            Log.d(TAG, "Bluetooth enabled");
                            mListener.onSystemBluetoothToogle(STATE_ENABLED);
                        } else if (state == BluetoothAdapter.STATE_OFF) {
                            Log.d(TAG, "Bluetooth disabled");
                            mListener.onSystemBluetoothToogle(STATE_DISABLED);
                        }
                    }
                }
            }
        }, filter);
    }

    public interface SystemAnalyticsListener {
        void onSystemBluetoothToogle(String state);
        void onSystemShutDown();
    }
}
