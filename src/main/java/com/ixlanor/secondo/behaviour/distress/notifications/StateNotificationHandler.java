/*
 * Posts and cancels one status notification that opens MainActivity when tapped. Both
 * pushNotification overloads build it the same way and post it under the fixed NOTIFICATION_ID, so
 * each push replaces the one already shown and cancel removes it. The three-argument overload
 * makes it ongoing.
 */
package com.ixlanor.secondo.behaviour.distress.notifications;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.screens.MainActivity;
import com.tencent.tws.sharelib.util.HostProxy;

class StateNotificationHandler {

    /**
     * Request code for the PendingIntent that opens MainActivity; every push builds the same
     * intent with this code.
     */
    private static final int REQUEST_CODE = 3216547;
    /**
     * Shared by pushNotification and cancel, so a new push overwrites the current notification
     * instead of adding another, and cancel always targets it.
     */
    private static final int NOTIFICATION_ID = 99882233;

    /**
     * Defaults to ongoing, which the user cannot swipe away; it goes when cancel is called or when
     * a non-ongoing push replaces it.
     */
    static void pushNotification(Context ctx, String title, String message) {
        pushNotification(ctx, title, message, true);
    }

    static void pushNotification(Context ctx, String title, String message, boolean ongoing) {
        // FLAG_ONE_SHOT lets this PendingIntent be sent only once.
        final PendingIntent pendingIntent = PendingIntent.getActivity(ctx,
                REQUEST_CODE,
                new Intent(ctx.getApplicationContext(), MainActivity.class),
                PendingIntent.FLAG_ONE_SHOT
        );
        final Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // setAutoCancel(false) keeps the notification after it is tapped, and BigTextStyle lets a
        // long message expand past one line.
        final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(ctx)
                .setAutoCancel(false)
                .setColor(ContextCompat.getColor(ctx, R.color.notificationColor))
                .setContentIntent(pendingIntent)
                .setContentTitle(title)
                .setOngoing(ongoing)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setSmallIcon(HostProxy.getApplicationIconId())
                .setSound(defaultSoundUri)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(message));

        NotificationManager notificationManager = getNotificationManager(ctx);
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
    }

    static void cancel(Context ctx) {
        NotificationManager notificationManager = getNotificationManager(ctx);
        notificationManager.cancel(NOTIFICATION_ID);
    }

    private static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
