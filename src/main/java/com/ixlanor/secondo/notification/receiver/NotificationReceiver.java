/*
 * Listens to status bar notifications as a NotificationListenerService and passes each one to a
 * list of handlers. onCreate builds the list, with the event handler first and the important-app
 * handler second. Every posted notification except a progress one gets one generation id, shared
 * by each handler whose canHandle accepts its category and package.
 */
package com.ixlanor.secondo.notification.receiver;

import android.app.Notification;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.ixlanor.secondo.notification.NotificationCenter;
import com.ixlanor.secondo.notification.handler.EventNotificationHandler;
import com.ixlanor.secondo.notification.handler.ImportantAppHandler;
import com.ixlanor.secondo.notification.handler.NotificationHandler;

import java.util.ArrayList;
import java.util.List;

public class NotificationReceiver extends NotificationListenerService {
    private static final boolean DEBUG = false;

    private static final String TAG = NotificationReceiver.class.getSimpleName();
    /**
     * Per instance, unlike the static list in the callback-based receiver, so each service start
     * builds fresh handlers.
     */
    private List<NotificationHandler> mNotificationHandlers;

    @Override
    public void onCreate() {
        super.onCreate();
        initHandlers();
    }

    private void initHandlers() {
        mNotificationHandlers = new ArrayList<>();
        mNotificationHandlers.add(new EventNotificationHandler(getApplicationContext()));
        mNotificationHandlers.add(new ImportantAppHandler(getApplicationContext()));
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        Notification mNotification = sbn.getNotification();
        String category = mNotification.category;
        String pack = sbn.getPackageName();
        long id = NotificationCenter.getNotificationGenerationId();

        // A null category passes the filter; only CATEGORY_PROGRESS is skipped.
        if (category == null || !category.equals(Notification.CATEGORY_PROGRESS)) {
            for (NotificationHandler notificationHandler : mNotificationHandlers) {
                if (notificationHandler.canHandle(category, pack)) {
                    notificationHandler.handle(sbn, id);
                }
            }
        }
    }

}
