/*
 * Checks that calls, SMS, app notifications and calendar events make the paired watch vibrate with
 * the alert style saved in NotificationConfig. Saved settings reach CriteriaProvider
 * asynchronously, so every change is followed by a wait on the criteria before the event is sent.
 * Each event is then checked by waiting for the watch's vibration count to reach an expected
 * total. Because that count runs across the whole test, steps must run in this order, and each
 * expected number includes every vibration before it.
 */
package com.ixlanor.secondo.notification;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;

import com.ixlanor.firebase.config.DeviceConfigVibrator;
import com.ixlanor.secondo.app.RemoteConfigController;
import com.ixlanor.secondo.notification.receiver.NotificationReceiver;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.screens.notification.NotificationConfig;
import com.ixlanor.secondo.testing.Await;
import com.ixlanor.secondo.testing.Screens;
import com.ixlanor.standin.StandInWatch;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationsToWatchTest {
    /** An SMS from +4612345 saying "hi", as the radio hands it over. */
    private static final byte[] SMS_PDU = new BigInteger("0004079164214300F50000993092516195800002E834", 16).toByteArray();

    /**
     * Broadcasts a phone-state change as the system does, always from the same incoming number
     * that the special list and SMS use.
     */
    private static void call(Context context, String state) {
        context.sendBroadcast(new Intent("android.intent.action.PHONE_STATE")
                .putExtra(TelephonyManager.EXTRA_STATE, state).putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "+4612345"));
    }

    /**
     * Returns the newest vibration pattern the watch received, or null before any.
     */
    private static int[] lastVibration(StandInWatch watch) {
        return watch.getVibrations().isEmpty() ? null : watch.getVibrations().get(watch.getVibrations().size() - 1);
    }

    @Test
    public void callsMessagesAndAppsAlertTheWatchAsSaved() {
        StandInWatch watch = Screens.signedInAndPaired();
        Context context = RuntimeEnvironment.getApplication();
        DeviceConfigVibrator styles = RemoteConfigController.getInstance(context).getDeviceConfigVibrator();
        // Saved settings reach the criteria off the main thread; each step waits until they have.
        CriteriaProvider criteria = ProviderFactory.getCriteriaProvider();

        NotificationConfig.saveCallConfig(true);
        NotificationConfig.saveCallAlert(NotificationConfig.ALERT_2);
        // With call alerts on and ALERT_2 saved, the criteria report alert 2, and ringing sends
        // the second vibration style.
        Await.until(() -> criteria.getCallAlert("+4612345") == 2);
        call(context, TelephonyManager.EXTRA_STATE_RINGING);
        Await.until(() -> watch.getVibrations().size() == 1);
        assertArrayEquals(styles.secondVibration, lastVibration(watch));
        call(context, TelephonyManager.EXTRA_STATE_IDLE);
        Await.until(() -> watch.getVibrations().size() == 2);
        // Returning to idle sends an empty pattern to the watch, counted as the second vibration.
        assertEquals(0, lastVibration(watch).length);

        Map<String, String> special = new HashMap<>();
        special.put(NotificationConfig.NAME, "Ann");
        special.put(NotificationConfig.PHONENUMBER, "+4612345");
        NotificationConfig.saveSpecialCallList(new ArrayList<>(Collections.singletonList(special)));
        NotificationConfig.saveSpecialCallConfig(true);
        NotificationConfig.saveSpecialAlert(NotificationConfig.ALERT_3);
        // Adding the caller to the special list with ALERT_3 lifts that number's call alert from 2
        // to 3.
        Await.until(() -> criteria.getCallAlert("+4612345") == 3);
        call(context, TelephonyManager.EXTRA_STATE_RINGING);
        Await.until(() -> watch.getVibrations().size() == 3);
        assertArrayEquals(styles.thirdVibration, lastVibration(watch));
        // This idle also sends an empty pattern, taking the count to 4, so the SMS below is
        // expected as vibration number 5.
        call(context, TelephonyManager.EXTRA_STATE_IDLE);

        NotificationConfig.saveMessageConfig(true);
        NotificationConfig.saveMessageAlert(NotificationConfig.ALERT_1);
        Await.until(() -> criteria.getMessageAlert("+4612345") == 1);
        context.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{SMS_PDU}).putExtra("format", "3gpp"));
        Await.until(() -> watch.getVibrations().size() == 5);
        assertArrayEquals(styles.firstVibration, lastVibration(watch));

        // The notification listener is created as a service and fed posted notifications directly.
        NotificationReceiver listener = Robolectric.buildService(NotificationReceiver.class).create().get();
        Notification chat = new Notification.Builder(context).setContentTitle("Ann").build();
        StatusBarNotification weibo = new StatusBarNotification("com.sina.weibo", "com.sina.weibo", 1, null, Process.myUid(), 0, 0, chat, Process.myUserHandle(), 0);
        listener.onNotificationPosted(weibo);
        Await.until(() -> true);
        // The app has no saved setting yet, so the count stays at 5.
        assertEquals(5, watch.getVibrations().size());
        NotificationConfig.ImportAppInfo on = new NotificationConfig.ImportAppInfo();
        on.setAppPkgName("com.sina.weibo");
        on.setSwitch(true);
        NotificationConfig.saveAppConfig(new ArrayList<>(Collections.singletonList(on)));
        listener.onNotificationPosted(weibo);
        // Once the app's package is switched on in the saved app list, the same notification
        // vibrates, taking the count to 6.
        Await.until(() -> watch.getVibrations().size() == 6);

        NotificationConfig.saveCalendarConfig(true);
        NotificationConfig.saveCalendarAlert(NotificationConfig.ALERT_3);
        Await.until(() -> criteria.getCalendarAlert() == 3);
        Notification meeting = new Notification.Builder(context).setCategory(Notification.CATEGORY_EVENT).build();
        // A notification from another package in the event category is matched by the calendar
        // setting, which gives the third vibration style.
        listener.onNotificationPosted(new StatusBarNotification("com.example.agenda", "com.example.agenda", 2, null, Process.myUid(), 0, 0, meeting, Process.myUserHandle(), 0));
        Await.until(() -> watch.getVibrations().size() == 7);
        assertArrayEquals(styles.thirdVibration, lastVibration(watch));
    }
}
