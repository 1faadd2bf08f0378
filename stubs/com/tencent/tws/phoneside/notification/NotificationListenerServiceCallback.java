/* Stand-in for the TWS host's notification service (the host program): what it tells the app's callback. */
package com.tencent.tws.phoneside.notification;

import android.content.Intent;
import android.media.RemoteController;
import android.os.IBinder;
import android.service.notification.StatusBarNotification;

public interface NotificationListenerServiceCallback {
    void onCreate();
    void onDestroy();
    IBinder onBind(Intent intent, RemoteController remoteController);
    void onNotificationPosted(StatusBarNotification notification);
    void onNotificationRemoved(StatusBarNotification notification);
    void onClientChange(boolean clearing);
    void onClientPlaybackStateUpdate(int state);
    void onClientPlaybackStateUpdate(int state, long stateChangeTimeMs, long currentPosMs, float speed);
    void onClientTransportControlUpdate(int transportControlFlags);
    void onClientMetadataUpdate(RemoteController.MetadataEditor metadataEditor);
}
