/*
 * Posts or removes one system notification about a watch firmware update. The title and text
 * depend on whether the update is required or only available, and tapping the notification opens
 * the app.
 */
package com.ixlanor.secondo.provider.status.internal.dfu;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;

import com.ixlanor.secondo.KronabyApplication;
import com.ixlanor.secondo.R;
import com.tencent.tws.sharelib.util.HostProxy;

class DfuNotificationView {

    /**
     * Shared by notify and cancel, so dismissDfuNotification removes whatever
     * createDfuNotification last posted, and a new post replaces the previous one.
     */
    private static final int DFU_NOTIFICATION_ID = 12070415;

    private DfuNotificationView() {
    }

    static void createDfuNotification(Context context, boolean dfuRequired) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent = KronabyApplication.createStartApplicationIntent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Uses request code 0 and no flags, so repeated calls reuse a matching existing
        // PendingIntent rather than creating a new one.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, 0);

        int dfuAvailableTitle = dfuRequired ? R.string.notification_dfu_required_title : R.string.notification_dfu_available_title;
        int dfuAvailableDescription = dfuRequired ? R.string.notification_dfu_required_description : R.string.notification_dfu_available_description;

        Notification notification = new Notification.Builder(context)
            .setContentTitle(context.getString(dfuAvailableTitle))
            .setContentText(context.getString(dfuAvailableDescription))
            .setSmallIcon(HostProxy.getApplicationIconId())
            .setColor(ContextCompat.getColor(context, R.color.notificationColor))
            .setContentIntent(contentIntent)
            .setAutoCancel(!dfuRequired)
            .build();
        notificationManager.notify(DFU_NOTIFICATION_ID, notification);
    }

    static void dismissDfuNotification(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(DFU_NOTIFICATION_ID);
    }

}
