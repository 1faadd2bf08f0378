/*
 * Contract for routing posted notifications: canHandle decides from the category and package
 * whether this handler takes one, and handle forwards it.
 */
package com.ixlanor.secondo.notification.handler;

import android.service.notification.StatusBarNotification;

/**
 * One kind of posted notification that may go to the watch.
 */
public interface NotificationHandler {
    boolean canHandle(String category, String packageName);

    /** id is the generation id the notification got when it was posted. */
    void handle(StatusBarNotification notification, long id);
}
