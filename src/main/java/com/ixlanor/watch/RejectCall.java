/*
 * Ends a ringing phone call when either of two notification settings is on, and reports whether
 * the phone is ringing. rejectCall reads both NotificationConfig flags, then uses reflection to
 * get the telephony object held by TelephonyManager and invoke its endCall method. Reflection
 * failures are logged instead of thrown.
 */
package com.ixlanor.watch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.ixlanor.secondo.screens.notification.NotificationConfig;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class RejectCall {

    private static final String TAG = RejectCall.class.getSimpleName();

    private static final String NOT_SUPPORTED = "Reject call not supported by platform";

    // Ends the call through the hidden ITelephony interface, reached via reflection
    @SuppressLint("PrivateApi")
    static void rejectCall(Context context) {
        // The call is ended if either flag is true; with both false the method does nothing.
        boolean doRejectCall = NotificationConfig.getCallSwitchConfig() || NotificationConfig.getSpecialCallConfig();

        if (doRejectCall) {
            try {
                Log.d(TAG, "Reject call");
                TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                Method getITelephony = TelephonyManager.class.getDeclaredMethod("getITelephony");
                // getDeclaredMethod also finds non-public methods, and setAccessible lets invoke
                // skip the access check.
                getITelephony.setAccessible(true);
                Object iTelephony = getITelephony.invoke(telephony);
                // The lookup uses the returned object's runtime class.
                Method endCall = iTelephony.getClass().getDeclaredMethod("endCall");
                endCall.invoke(iTelephony);
            } catch (NoSuchMethodException e) {
                Log.e(TAG, NOT_SUPPORTED, e);
            } catch (IllegalAccessException e) {
                Log.e(TAG, NOT_SUPPORTED, e);
            } catch (InvocationTargetException e) {
                Log.e(TAG, NOT_SUPPORTED, e);
            }
        }
    }

    static boolean isCallOngoing(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Only the ringing state counts, so an answered call returns false.
        return telephony.getCallState() == TelephonyManager.CALL_STATE_RINGING;
    }
}
