/*
 * Claims calendar-like notifications and forwards each one to the notification center as a posted
 * calendar event, identified by its package.
 */
package com.ixlanor.secondo.notification.handler;

import android.app.Notification;
import android.content.Context;
import android.service.notification.StatusBarNotification;

import com.ixlanor.secondo.notification.NotificationCenter;

/**
 * Calendar events: notifications of the event category, or of a calendar app.
 */
public class EventNotificationHandler implements NotificationHandler {
    private final Context mContext;

    public EventNotificationHandler(Context context) {
        mContext = context;
    }

    @Override
    public boolean canHandle(String category, String packageName) {
        // Either test is enough: an event-category notification from any app, or any package whose
        // name contains "calendar" whatever its category. A null category simply fails the equals
        // test.
        return Notification.CATEGORY_EVENT.equals(category) || (packageName != null && packageName.contains("calendar"));
    }

    @Override
    public void handle(StatusBarNotification notification, long id) {
        NotificationCenter.notificationCenterProvider().createNotificationIntent(mContext, NotificationCenter.TYPE_CALENDAR,
                notification.getPackageName(), NotificationCenter.EVENT_POSTED);
    }
}
