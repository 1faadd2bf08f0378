/*
 * Claims notifications from packages on the important-apps list and forwards them as app events.
 * The CriteriaProvider later checks whether the user switched that app on.
 */
package com.ixlanor.secondo.notification.handler;

import android.content.Context;
import android.service.notification.StatusBarNotification;

import com.ixlanor.secondo.notification.NotificationCenter;
import com.ixlanor.secondo.provider.ImportantAppsProvider;

/**
 * Notifications of the important apps; whether one is switched on is the criteria's to say.
 */
public class ImportantAppHandler implements NotificationHandler {
    private final Context mContext;
    private final ImportantAppsProvider mImportantApps;

    public ImportantAppHandler(Context context) {
        mContext = context;
        mImportantApps = new ImportantAppsProvider(context);
    }

    @Override
    public boolean canHandle(String category, String packageName) {
        // The list, including its config part, is built anew on every call, so a config change
        // applies to the next notification. A null package is not on the list and is not claimed.
        return mImportantApps.getImportantApps().contains(packageName);
    }

    @Override
    public void handle(StatusBarNotification notification, long id) {
        NotificationCenter.notificationCenterProvider().createNotificationIntent(mContext, NotificationCenter.TYPE_APP,
                notification.getPackageName(), NotificationCenter.EVENT_POSTED);
    }
}
