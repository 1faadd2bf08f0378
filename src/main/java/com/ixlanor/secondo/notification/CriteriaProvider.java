/*
 * Turns the notification settings into alert levels for calls, messages, app notifications and
 * calendar events. A Criteria is a fixed snapshot read once from NotificationConfig. Callers use
 * whichever snapshot mCriteria holds and build one on the spot if none exists yet. updateASync
 * replaces the snapshot on the sequential background runner.
 */
package com.ixlanor.secondo.notification;

import com.ixlanor.future.runner.BackgroundRunner;
import com.ixlanor.future.runner.SequentialBackgroundRunner;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.screens.notification.NotificationConfig;
import com.ixlanor.secondo.utils.PhoneNumberCompare;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Decides which notifications reach the watch, and in which alert style (1 to 3; 0 for none),
 * from a snapshot of the notification settings that updateASync takes anew.
 */
public class CriteriaProvider {
    private final BackgroundRunner mRunner = new SequentialBackgroundRunner();
    /**
     * volatile so that a snapshot written on the runner's thread is seen by the threads asking for
     * alerts. The whole object is swapped and its fields are never edited.
     */
    private volatile Criteria mCriteria;

    /** Reads the settings again, off the main thread. */
    public void updateASync() {
        mRunner.submit(new Callable<Criteria>() {
            @Override
            public Criteria call() {
                mCriteria = new Criteria();
                return mCriteria;
            }
        });
    }

    private Criteria criteria() {
        // The field is read once into a local so that a concurrent swap cannot mix two snapshots
        // within one call. Two threads may each build a first snapshot here, and either one is
        // complete.
        Criteria criteria = mCriteria;
        if (criteria == null) {
            criteria = new Criteria();
            mCriteria = criteria;
        }
        return criteria;
    }

    /** A special contact's call follows the special contacts' setting, any other call the calls' setting. */
    public int getCallAlert(String number) {
        Criteria criteria = criteria();
        // A special caller wins over the general call switch: with calls off but special calls on,
        // a special number still gets specialAlert. When special calls are off, the number is
        // never checked.
        if (criteria.specialCalls && criteria.isSpecial(number)) {
            return criteria.specialAlert;
        }
        return criteria.calls ? criteria.callAlert : 0;
    }

    public int getMessageAlert(String from) {
        Criteria criteria = criteria();
        return criteria.messages ? criteria.messageAlert : 0;
    }

    public int getAppAlert(String packageName) {
        return ProviderFactory.getImportantAppsProvider().isEnabled(packageName) ? criteria().appAlert : 0;
    }

    public int getCalendarAlert() {
        Criteria criteria = criteria();
        return criteria.calendar ? criteria.calendarAlert : 0;
    }

    /** The settings as they were read; stored alert values 0 to 2 are styles 1 to 3. */
    private static final class Criteria {
        final boolean calls = NotificationConfig.getCallSwitchConfig();
        final int callAlert = NotificationConfig.getCallAlertConfig() + 1;
        final boolean specialCalls = NotificationConfig.getSpecialCallConfig();
        final int specialAlert = NotificationConfig.getSpecialCallAlertConfig() + 1;
        final List<String> specialNumbers = new ArrayList<>();
        final boolean messages = NotificationConfig.getMessageSwitchConfig();
        final int messageAlert = NotificationConfig.getMessageAlertConfig() + 1;
        final int appAlert = NotificationConfig.getAppAlert() + 1;
        final boolean calendar = NotificationConfig.getCalendarSwitchConfig();
        final int calendarAlert = NotificationConfig.getCalendarAlertConfig() + 1;

        Criteria() {
            // Contacts without a phone number are skipped, so they can never match a call.
            for (Map<String, String> contact : NotificationConfig.getSpecialCallList()) {
                if (contact.get(NotificationConfig.PHONENUMBER) != null) {
                    specialNumbers.add(contact.get(NotificationConfig.PHONENUMBER));
                }
            }
        }

        boolean isSpecial(String number) {
            for (String special : specialNumbers) {
                // PhoneNumberCompare decides whether two numbers match. The first hit ends the
                // loop, and an empty list gives false.
                if (PhoneNumberCompare.compare(special, number)) {
                    return true;
                }
            }
            return false;
        }
    }
}
