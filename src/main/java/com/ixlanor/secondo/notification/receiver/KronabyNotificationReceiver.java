/*
 * Adapts the NotificationListenerServiceCallback interface to this app's notification handlers.
 * onCreate builds a handler list, and onNotificationPosted runs each posted notification through
 * it. The list is static and built only once, so every instance shares the same two handlers. The
 * media and removal callbacks have empty bodies, and onBind returns null.
 */
package com.ixlanor.secondo.notification.receiver;

import android.app.Notification;
import android.content.Intent;
import android.media.RemoteController;
import android.os.Build;
import android.os.IBinder;
import android.service.notification.StatusBarNotification;

import com.ixlanor.secondo.KronabyApplication;
import com.ixlanor.secondo.notification.NotificationCenter;
import com.ixlanor.secondo.notification.handler.EventNotificationHandler;
import com.ixlanor.secondo.notification.handler.ImportantAppHandler;
import com.ixlanor.secondo.notification.handler.NotificationHandler;
import com.tencent.tws.phoneside.notification.NotificationListenerServiceCallback;

import java.util.ArrayList;
import java.util.List;

import qrom.component.log.QRomLog;

public class KronabyNotificationReceiver implements NotificationListenerServiceCallback {

    private static final boolean DEBUG = false;

    private static final String TAG = KronabyNotificationReceiver.class.getSimpleName();
    /**
     * Null until initHandlers runs, so handlers are only available after onCreate or a direct call
     * to initHandlers.
     */
    private static List<NotificationHandler> mNotificationHandlers;

    @Override
    public void onCreate() {
        QRomLog.i(TAG, "onCreate");
        initHandlers();
    }

    public void onDestroy() {
        QRomLog.i(TAG, "onDestroy");
    }

    public IBinder onBind(Intent intent, RemoteController remoteController) {
        return null;
    }

    public void onNotificationPosted(StatusBarNotification sbn) {
        Notification mNotification = sbn.getNotification();
        QRomLog.i(TAG, "onNotificationPosted() called with: sbn = [" + sbn + "]"
                + "notification.category = ");

        String pack = sbn.getPackageName();
        String category = "";
        // The category field exists only from Lollipop on; on older releases the category stays
        // the empty string. Any failure while reading it also falls back to the empty string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                category = mNotification.category;
            } catch (Exception e) {
                category = "";
            }
        }

        // One generation id is taken per posted notification, so every handler that accepts it
        // receives the same id.
        long id = NotificationCenter.getNotificationGenerationId();
        // Progress notifications are dropped. A null category is still passed on, so handlers must
        // accept null.
        if (category == null || !category.equals(Notification.CATEGORY_PROGRESS)) {
            // More than one handler can act on the same notification; the loop does not stop at
            // the first match.
            for (NotificationHandler notificationHandler : mNotificationHandlers) {
                if (notificationHandler.canHandle(category, pack)) {
                    notificationHandler.handle(sbn, id);
                }
            }
        }
    }

    public void onNotificationRemoved(StatusBarNotification statusBarNotification) {

    }

    public void onClientChange(boolean clearing) {

    }

    public void onClientPlaybackStateUpdate(int state) {

    }

    public void onClientPlaybackStateUpdate(int state, long stateChangeTimeMs, long currentPosMs, float speed) {

    }

    public void onClientTransportControlUpdate(int transportControlFlags) {

    }

    public void onClientMetadataUpdate(RemoteController.MetadataEditor metadataEditor) {

    }

    public static void initHandlers() {
        // Skips the build when a list already exists, so later calls and later instances reuse the
        // first handlers.
        if (mNotificationHandlers == null) {
            mNotificationHandlers = new ArrayList<>();
            mNotificationHandlers.add(new EventNotificationHandler(KronabyApplication.getContext()));
            mNotificationHandlers.add(new ImportantAppHandler(KronabyApplication.getContext()));
        }
    }
}
