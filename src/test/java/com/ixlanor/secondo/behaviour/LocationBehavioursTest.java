/*
 * Checks that the remember-this-spot and distress behaviours fetch the phone's location, report
 * through a notification, and feed the web pages those notifications open. Places fixes the device
 * position and the LundGeocoder shadow supplies its address. Each press is confirmed by waiting
 * for a specific finished-text string in the newest notification. The page helpers then tap that
 * notification and read the tagged list views the pages show. Presses on slots 4 and 5 build on
 * one another, so the spot count at the end depends on every earlier step.
 */
package com.ixlanor.secondo.behaviour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.behaviour.distress.trigger.Distress;
import com.ixlanor.secondo.behaviour.rememberthisspot.RememberThisSpotPlugin;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.testing.Await;
import com.ixlanor.secondo.testing.Places;
import com.ixlanor.secondo.testing.Screens;
import com.ixlanor.standin.StandInWatch;
import com.ixlanor.watch.WatchProvider;
import com.tencent.tws.phoneside.adress.AdressWebActivity;
import com.tencent.tws.phoneside.adress.PartnerWebActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Places.LundGeocoder.class)
public class LocationBehavioursTest {

    /**
     * Takes the newest notification as the last element of the shadow manager's list, or null when
     * none has been posted yet.
     */
    private static Notification lastNotification() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification[] shown = shadowOf(manager).getAllNotifications().toArray(new Notification[0]);
        return shown.length == 0 ? null : shown[shown.length - 1];
    }

    private static String lastNotificationText() {
        // Null when there is no notification; otherwise the EXTRA_TEXT passed through
        // String.valueOf, so a missing text compares as the string "null".
        return lastNotification() == null ? null : String.valueOf(lastNotification().extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    /** Taps the last notification: the host page it opens, which must be declared. */
    private static Activity openLastNotification() {
        Intent page = shadowOf(lastNotification().contentIntent).getSavedIntent();
        // Fails unless the notification's saved intent resolves to an activity declared for the
        // package.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(page, 0));
        // Any component other than AdressWebActivity is treated as PartnerWebActivity.
        Class<? extends Activity> host = AdressWebActivity.class.getName().equals(page.getComponent().getClassName())
                ? AdressWebActivity.class : PartnerWebActivity.class;
        return Robolectric.buildActivity(host, page).setup().get();
    }

    /**
     * Finds the ListView by its view tag and returns each adapter item's string form, in adapter
     * order.
     */
    private static List<String> shown(Activity page, String list) {
        ListAdapter items = ((ListView) page.getWindow().getDecorView().findViewWithTag(list)).getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < items.getCount(); i++) {
            texts.add(String.valueOf(items.getItem(i)));
        }
        return texts;
    }

    @Test
    public void rememberThisSpotAndDistressSendTheLocationToTheHostPages() {
        StandInWatch watch = Screens.signedInAndPaired();
        Places.standAt(55.705, 13.191);
        Context context = RuntimeEnvironment.getApplication();
        WatchProvider provider = ProviderFactory.getWatch();

        provider.setBehaviourForSlot(4, provider.getBehaviourWithSettings(new RememberThisSpotPlugin().getType()));
        watch.press(4, 1);
        // The remember-this-spot press is done once its finished text is the latest notification;
        // only then are the saved spots and the page checked.
        Await.until(() -> context.getString(R.string.remember_this_spot_fetching_location_finished_5).equals(lastNotificationText()));
        // The saved spot is read straight from the private preferences under the key "spots", with
        // an empty string if nothing is there.
        String spots = context.getSharedPreferences("com.kronaby.watch.spotsprovider", Context.MODE_PRIVATE).getString("spots", "");
        assertTrue(spots, spots.contains("Storgatan 705 , Lund"));
        assertEquals(1, shown(openLastNotification(), "addresses").size());

        provider.setBehaviourForSlot(5, provider.getBehaviourWithSettings(Distress.TYPE));
        watch.press(5, 1);
        // The first distress press happens before any partner exists, and it expects a different
        // finished text from the press made after one is added.
        Await.until(() -> context.getString(R.string.remember_this_spot_fetching_location_finished_3).equals(lastNotificationText()));
        Activity partners = openLastNotification();
        ((EditText) partners.getWindow().getDecorView().findViewWithTag("name")).setText("Bo");
        ((EditText) partners.getWindow().getDecorView().findViewWithTag("phone")).setText("+46101");
        partners.getWindow().getDecorView().findViewWithTag("add").performClick();
        // Adding from the partner page lists the entry as the name and number joined by a space.
        assertEquals(List.of("Bo +46101"), shown(partners, "partners"));

        watch.press(5, 1);
        Await.until(() -> context.getString(R.string.remember_this_spot_fetching_location_finished_1).equals(lastNotificationText()));
        watch.press(5, 2);
        Await.until(() -> context.getString(R.string.remember_this_spot_fetching_location_finished_2).equals(lastNotificationText()));
        // Opened without an intent, the address page lists three addresses after the spot and the
        // distress presses that followed it.
        Activity addresses = Robolectric.buildActivity(AdressWebActivity.class).setup().get();
        assertEquals(3, shown(addresses, "addresses").size());
    }
}
