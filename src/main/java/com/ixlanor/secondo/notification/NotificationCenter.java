/*
 * Single entry point where receivers and notification handlers report calls, SMS, app
 * notifications and calendar events. createNotificationIntent moves onto the main thread, where
 * notifyWatch asks the CriteriaProvider for an alert level. The level is sent to the watch only
 * when it is above 0, and an ended call stops the watch's alert instead.
 */
package com.ixlanor.secondo.notification;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ixlanor.secondo.provider.ProviderFactory;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Where every call, message and notification for the watch arrives: the criteria decide whether
 * and in which style the watch is alerted; a call that stops ringing stops its alert.
 */
public class NotificationCenter {
    public static final String TYPE_CALL = "call";
    public static final String TYPE_SMS = "sms";
    public static final String TYPE_APP = "app";
    public static final String TYPE_CALENDAR = "calendar";
    public static final String EVENT_RINGING = "incoming_call_ringing";
    public static final String EVENT_CALL_ENDED = "incoming_call_ended_or_ongoing";
    public static final String EVENT_POSTED = "posted";

    /**
     * Shared across the process and starting at 0, so the first id handed out is 1.
     */
    private static final AtomicLong sGenerationId = new AtomicLong();
    private static NotificationCenter sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Created lazily, once; synchronized so that two threads cannot build two centers.
     */
    public static synchronized NotificationCenter notificationCenterProvider() {
        if (sInstance == null) {
            sInstance = new NotificationCenter();
        }
        return sInstance;
    }

    /** A new id for each posted notification. */
    public static long getNotificationGenerationId() {
        return sGenerationId.incrementAndGet();
    }

    /**
     * type is one of the TYPE_ values; from is the number for calls and messages and the package
     * for app and calendar notifications.
     */
    public void createNotificationIntent(Context context, final String type, final String from, final String event) {
        // Posting to the main looper runs every watch call on one thread, in arrival order, and
        // lets callers on receiver or listener threads return at once.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyWatch(type, from, event);
            }
        });
    }

    private void notifyWatch(String type, String from, String event) {
        CriteriaProvider criteria = ProviderFactory.getCriteriaProvider();
        int alert;
        switch (type) {
            case TYPE_CALL:
                // Only the ended event is treated separately; any other call event asks for a call
                // alert.
                if (EVENT_CALL_ENDED.equals(event)) {
                    ProviderFactory.getWatch().stopAlert();
                    return;
                }
                alert = criteria.getCallAlert(from);
                break;
            case TYPE_SMS:
                alert = criteria.getMessageAlert(from);
                break;
            case TYPE_APP:
                alert = criteria.getAppAlert(from);
                break;
            case TYPE_CALENDAR:
                alert = criteria.getCalendarAlert();
                break;
            // Types not listed here are dropped without an alert.
            default:
                alert = 0;
        }
        if (alert > 0) {
            ProviderFactory.getWatch().alert(alert);
        }
    }
}
