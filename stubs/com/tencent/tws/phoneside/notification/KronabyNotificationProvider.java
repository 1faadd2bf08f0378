/*
 * Stand-in for the TWS host's notification service (the host program): it keeps the app's
 * callback and hands it each notification the host's listener service sees.
 */
package com.tencent.tws.phoneside.notification;

import android.service.notification.StatusBarNotification;

public class KronabyNotificationProvider {
    private static final KronabyNotificationProvider INSTANCE = new KronabyNotificationProvider();
    private NotificationListenerServiceCallback mCallback;
    private boolean mNeedReset;

    public static KronabyNotificationProvider getInstance() {
        return INSTANCE;
    }

    public void setNotificationServiceCallback(NotificationListenerServiceCallback callback) {
        mCallback = callback;
    }

    public boolean getNeedResetNotificationService() {
        return mNeedReset;
    }

    public void setNeedResetNotificationService(boolean needReset) {
        mNeedReset = needReset;
    }

    /** The host's listener service saw a notification. */
    public void onNotificationPosted(StatusBarNotification notification) {
        if (mCallback != null) {
            mCallback.onNotificationPosted(notification);
        }
    }
}
