/*
 * Exercises the notification settings. It covers the access dialog and permission screen, then
 * each settings screen saving its choice through CriteriaProvider or NotificationConfig and
 * reaching the watch. It also covers special contacts picked through a contacts provider
 * registered for the test. Access is granted by writing the listener setting, and every click or
 * back press is followed by running the main looper.
 */
package com.ixlanor.secondo.screens.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.ixlanor.secondo.testing.Screens.click;
import static com.ixlanor.secondo.testing.Screens.current;
import static com.ixlanor.secondo.testing.Screens.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.widget.ListView;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.notification.CriteriaProvider;
import com.ixlanor.secondo.notification.receiver.NotificationReceiver;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.screens.MainActivity;
import com.ixlanor.secondo.testing.Await;
import com.ixlanor.secondo.testing.Screens;
import com.ixlanor.standin.StandInWatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsTest {

    /** The phone's contacts: contact n is "Contact n" with the number +4610n and no email. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor uses the caller's projection, so each row must have one value per
            // requested column: two for a contact lookup, one for a phone lookup. On a mismatch,
            // MatrixCursor.addRow throws.
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.getPath().startsWith("/contacts/")) {
                // A picked URI ending in 3 gives the row 3, "Contact 3".
                cursor.addRow(new Object[]{uri.getLastPathSegment(), "Contact " + uri.getLastPathSegment()});
            } else if (uri.getPath().contains("phones")) {
                // The number is built from the first selection argument, which must be the contact
                // id, so 1 gives +46101. Any other URI returns an empty cursor.
                cursor.addRow(new Object[]{"+4610" + args[0]});
            }
            return cursor;
        }

        /**
         * Inserts, updates and deletes are ignored and change nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private static void back(MainActivity main) {
        main.onBackPressed();
        // Running the main looper lets the pop finish before the next lookup of the current
        // screen.
        idle();
    }

    /** Picks an alert style on the style screen that the row opens, and comes back. */
    private static void pickStyle(MainActivity main, int row, int style) {
        click(main, row);
        // The row must open ShakerWayFragment; back then returns to the screen that holds the row.
        assertTrue(current(main) instanceof ShakerWayFragment);
        click(main, style);
        back(main);
    }

    private static void grantAccess(MainActivity main) {
        // Lists NotificationReceiver in the secure setting where Android keeps the enabled
        // notification listeners, which has the same effect as the user granting access.
        Settings.Secure.putString(main.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(main, NotificationReceiver.class).flattenToString());
    }

    @Test
    public void theAccessDialogAndScreenLeadToTheSettings() {
        Screens.signedInAndPaired();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        MainActivity main = controller.get();

        click(main, R.id.dashboard_notifications);
        // Without access, opening notifications shows a dialog whose button leads both to the
        // permission screen and to the system's listener settings.
        ShadowDialog.getLatestDialog().findViewById(R.id.enable_permission_button).performClick();
        idle();
        assertTrue(current(main) instanceof NotificationPermissionFragment);
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());

        grantAccess(main);
        // After a pause and a resume with access granted, the permission screen gives way to the
        // settings.
        controller.pause().resume();
        idle();
        assertTrue(current(main) instanceof NotificationSettingFragment);
        ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("first_notification_mini_onboarding")).dismiss();
        // Back does not return to the permission screen, because it is gone from the back stack.
        back(main);
        assertFalse(current(main) instanceof NotificationPermissionFragment);
        click(main, R.id.dashboard_notifications);
        assertTrue(current(main) instanceof NotificationSettingFragment);
        assertNull("the pager shows on the first visit only", main.getSupportFragmentManager().findFragmentByTag("first_notification_mini_onboarding"));
    }

    @Test
    public void eachSettingsScreenSavesWhatReachesTheWatch() {
        StandInWatch watch = Screens.signedInAndPaired();
        PackageInfo weibo = new PackageInfo();
        weibo.packageName = "com.sina.weibo";
        weibo.applicationInfo = new ApplicationInfo();
        weibo.applicationInfo.packageName = weibo.packageName;
        // Installed before the activity starts, so that the app list includes it.
        shadowOf(ProviderFactory.getContext().getPackageManager()).installPackage(weibo);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        grantAccess(main);
        CriteriaProvider criteria = ProviderFactory.getCriteriaProvider();
        click(main, R.id.dashboard_notifications);
        assertTrue(current(main) instanceof NotificationSettingFragment);

        click(main, R.id.call_notification_layout);
        click(main, R.id.call_all_switc);
        pickStyle(main, R.id.shake_way_layout, R.id.shaker_way_2);
        // +46999 is not a special contact, so only the all-calls switch and style 2 apply to it.
        Await.until(() -> criteria.getCallAlert("+46999") == 2);
        // The watch must have received exactly one vibration by this point.
        assertEquals(1, watch.getVibrations().size());
        back(main);

        click(main, R.id.message_notification_layout);
        click(main, R.id.message_all_switc);
        pickStyle(main, R.id.shake_way_layout, R.id.shaker_way_3);
        Await.until(() -> criteria.getMessageAlert("+46999") == 3);
        back(main);

        click(main, R.id.app_notification_layout);
        ((ListView) main.findViewById(R.id.contacts_list)).getChildAt(0).findViewById(R.id.app_switc).performClick();
        // The test toggles the first row of the app list and expects that row to be
        // com.sina.weibo.
        Await.until(() -> criteria.getAppAlert("com.sina.weibo") > 0);
        back(main);

        click(main, R.id.schedule_notication_layout);
        click(main, R.id.schedule_remind_switch);
        Await.until(() -> criteria.getCalendarAlert() > 0);
        back(main);

        click(main, R.id.outsit_notification_layout);
        click(main, R.id.stillness_switch);
        // The stillness switch must reach both the watch and NotificationConfig.
        Await.until(watch::getStillness);
        assertTrue(NotificationConfig.getStillnessSwitch());
        back(main);
    }

    @Test
    public void specialContactsArePickedUpToSixAndDeleted() {
        Screens.signedInAndPaired();
        // Registers Contacts under the contacts authority, so that it answers the lookups for the
        // picked URIs below.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        grantAccess(main);
        CriteriaProvider criteria = ProviderFactory.getCriteriaProvider();
        click(main, R.id.dashboard_notifications);
        click(main, R.id.call_notification_layout);
        click(main, R.id.special_switch);
        click(main, R.id.special_call_layout);

        for (int n = 1; n <= 6; n++) {
            // A copy of n, because the lambda needs an effectively final variable.
            final int picked = n;
            click(main, R.id.add_contacts_img);
            Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
            // The picker is answered the way the system would, with contact n's URI. Each pick is
            // awaited before the next, so the list grows by exactly one.
            shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "" + n)));
            Await.until(() -> NotificationConfig.getSpecialCallList().size() == picked);
        }
        // With six contacts the add button is disabled, so six is the limit.
        assertFalse(main.findViewById(R.id.add_contacts_img).isEnabled());
        // +46101 is contact 1's number, so its calls now raise an alert.
        Await.until(() -> criteria.getCallAlert("+46101") > 0);

        // The right action-bar text, the first row, the remove button and the dialog's positive
        // button together delete contact 1.
        click(main, R.id.actionbar_right_text);
        ((ListView) main.findViewById(R.id.contacts_list)).getChildAt(0).findViewById(R.id.layout).performClick();
        click(main, R.id.remote_contacts_img);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Five contacts are left, starting at Contact 2. The add button is enabled again, and
        // contact 1's number loses its alert.
        assertEquals(5, NotificationConfig.getSpecialCallList().size());
        assertEquals("Contact 2", NotificationConfig.getSpecialCallList().get(0).get(NotificationConfig.NAME));
        assertTrue(main.findViewById(R.id.add_contacts_img).isEnabled());
        Await.until(() -> criteria.getCallAlert("+46101") == 0);
    }
}
