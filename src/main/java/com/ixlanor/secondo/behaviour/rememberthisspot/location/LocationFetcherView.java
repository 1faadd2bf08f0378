/*
 * Posts one auto-cancelling notification about location fetching. It is built from the
 * application's context rather than a caller's, tinted with the app's notification colour and
 * given the host application's icon.
 */
package com.ixlanor.secondo.behaviour.rememberthisspot.location;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;

import com.ixlanor.secondo.KronabyApplication;
import com.ixlanor.secondo.R;
import com.tencent.tws.sharelib.util.HostProxy;

/**
 * Static-only helper telling the user how a location fetch went. All states share one
 * notification ID, so each call replaces the previous notification.
 */
public class LocationFetcherView {

    private static final int LOCATION_NOTIFICATION_ID = 33033035;

    private LocationFetcherView() {
    }

    /** Tapping the notification starts the intent; a null intent gives a notification without one. */
    public static void showLocationNotification(String title, String content, Intent intent) {
        Context context = KronabyApplication.getContext();
        // setAutoCancel removes the notification when the user taps it, so a tap both opens the
        // intent and clears the notice.
        Notification.Builder builder = new Notification.Builder(context)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(HostProxy.getApplicationIconId())
                .setColor(ContextCompat.getColor(context, R.color.notificationColor))
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setAutoCancel(true);
        if (intent != null) {
            // Request code 0 and flags 0 are the same on every call, so an intent equal to an
            // earlier one apart from its extras gets back the earlier PendingIntent, with that
            // intent's extras.
            builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, 0));
        }
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(LOCATION_NOTIFICATION_ID, builder.build());
    }
}
