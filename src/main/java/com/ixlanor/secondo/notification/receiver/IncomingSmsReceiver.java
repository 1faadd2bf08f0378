/*
 * Receives SMS broadcasts and reports each one to the notification center as an SMS from its
 * sender's address.
 */
package com.ixlanor.secondo.notification.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import com.ixlanor.secondo.notification.NotificationCenter;

/**
 * Each received SMS goes to the notification center, from its sender.
 */
public class IncomingSmsReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        // Only the first part's originating address is used. A broadcast with no parts, or with a
        // null first part, is ignored.
        if (messages != null && messages.length > 0 && messages[0] != null) {
            NotificationCenter.notificationCenterProvider().createNotificationIntent(context, NotificationCenter.TYPE_SMS,
                    messages[0].getOriginatingAddress(), "sms_received");
        }
    }
}
