/*
 * Tracks phone-call state broadcasts and turns two transitions into notifications through
 * NotificationCenter: entering ringing, and leaving ringing for idle or off-hook. The caller
 * number and last seen state are static fields guarded by one lock, so they survive across
 * receiver instances and broadcasts are handled one at a time.
 */
package com.ixlanor.secondo.notification.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.ixlanor.secondo.notification.NotificationCenter;

public class IncomingCallReceiver extends BroadcastReceiver {
    private static final String TAG = IncomingCallReceiver.class.getSimpleName();
    private static final Object STATE_GUARD = new Object();
    private static String sIncomingNumber;
    /**
     * Starts at idle, so the first ringing broadcast counts as a change.
     */
    private static String sLastState = TelephonyManager.EXTRA_STATE_IDLE;

    @Override
    public void onReceive(Context context, Intent intent) {
        synchronized (STATE_GUARD) {
            String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            String incomingNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);

            Log.d(TAG, "state: " + state + " incoming number: " + incomingNumber);

            // A broadcast that repeats the stored state sends nothing and leaves the stored number
            // as it is.
            if(sLastState.equals(state)) {
                Log.d(TAG, "The state of the call has not changed");
            } else {
                if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
                    sIncomingNumber = incomingNumber;

                    if(TextUtils.isEmpty(sIncomingNumber)) {
                        // An empty or missing number is sent as "0".
                        sIncomingNumber = "0";
                    }

                    NotificationCenter.notificationCenterProvider().createNotificationIntent(context, "call", sIncomingNumber, "incoming_call_ringing");
                } else if (TelephonyManager.EXTRA_STATE_RINGING.equals(sLastState) && (TelephonyManager.EXTRA_STATE_IDLE.equals(state) || TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state))) {
                    NotificationCenter.notificationCenterProvider().createNotificationIntent(context, "call", sIncomingNumber, "incoming_call_ended_or_ongoing");
                }

                sLastState = state;
            }
        }
    }
}
