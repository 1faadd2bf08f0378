/*
 * Checks that the watch behaviour put on the complication slot changes both the paired watch and
 * the watch face drawn in MainActivity, and that settings chosen on a behaviour's screen persist.
 * The test sets each of four behaviours on the complication slot in turn. For each one it waits
 * until the watch's complication mode and the rotation of one face hand match that behaviour. It
 * then picks time zones from the Time screen and a raw mode from the complication tester screen,
 * reading the saved value back from the provider each time.
 */
package com.ixlanor.secondo.behaviour;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;

import com.ixlanor.behaviour.Behaviour;
import com.ixlanor.behaviour.WatchBehaviour;
import com.ixlanor.secondo.R;
import com.ixlanor.secondo.behaviour.complicationtester.ComplicationTesterPlugin;
import com.ixlanor.secondo.behaviour.date.Date;
import com.ixlanor.secondo.behaviour.steps.Steps;
import com.ixlanor.secondo.behaviour.time.Time;
import com.ixlanor.secondo.behaviour.time.TimePlugin;
import com.ixlanor.secondo.behaviour.time.TimeZoneWrapper;
import com.ixlanor.secondo.behaviour.timer.Timer;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.screens.BaseFragment;
import com.ixlanor.secondo.screens.MainActivity;
import com.ixlanor.secondo.testing.Await;
import com.ixlanor.secondo.testing.Screens;
import com.ixlanor.standin.StandInWatch;
import com.ixlanor.watch.WatchProvider;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ComplicationBehavioursTest {

    /**
     * Compares angles on a circle: the modulo arithmetic folds the difference into -180 to 180
     * before the one-degree test. Example: rotation 0.5 against 359.8 gives (-359.3 + 540) % 360 -
     * 180 = 0.7, a match; rotation 359 against 1 gives 898 % 360 - 180 = -2, no match.
     */
    private static boolean pointsAt(float rotation, float degrees) {
        return Math.abs(((rotation - degrees) % 360f + 540f) % 360f - 180f) < 1f;
    }

    @Test
    public void complicationsDriveTheWatchAndTheFaceAndKeepTheirSettings() {
        StandInWatch watch = Screens.signedInAndPaired();
        watch.walk(5000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup parent = (ViewGroup) main.findViewById(R.id.watch_parent);
        Await.until(() -> parent.getChildCount() == 1);
        ViewGroup face = (ViewGroup) parent.getChildAt(0);
        WatchProvider provider = ProviderFactory.getWatch();

        // For each type, index 1 of the watch's complication modes has to equal the behaviour's
        // own device mode. Face child 4 has to point at the behaviour's minute angle, or at 0
        // degrees for a behaviour that is not a WatchBehaviour.
        for (String type : new String[]{Date.TYPE, Time.TYPE, Timer.TYPE, Steps.TYPE}) {
            Behaviour behaviour = provider.getBehaviourWithSettings(type);
            provider.setBehaviourForSlot(WatchProvider.SLOT_COMPLICATION, behaviour);
            Await.until(() -> watch.getComplicationModes()[1] == behaviour.getDeviceComplicationMode());
            Await.until(() -> pointsAt(face.getChildAt(4).getRotation(),
                    behaviour instanceof WatchBehaviour ? ((WatchBehaviour) behaviour).getMinutesInDegrees() : 0f));
            // The same type also goes on the crown slot and is pressed once; idling the main
            // looper lets the work that press posts finish before the next type is set.
            provider.setBehaviourForSlot(WatchProvider.SLOT_CROWN, provider.getBehaviourWithSettings(type));
            watch.press(WatchProvider.SLOT_CROWN, 1);
            shadowOf(Looper.getMainLooper()).idle();
        }

        provider.setBehaviourForSlot(WatchProvider.SLOT_COMPLICATION, provider.getBehaviourWithSettings(Time.TYPE));
        main.gotoNextFragment((BaseFragment) new TimePlugin().createFragment(WatchProvider.SLOT_COMPLICATION));
        shadowOf(Looper.getMainLooper()).idle();
        ListView zones = (ListView) main.findViewById(R.id.time_zone_list);
        // Scans the zone list from the top until the item's zone ID matches; the index found is
        // used as both position and row id for the click.
        for (String zone : new String[]{"Asia/Tokyo", "Asia/Kolkata"}) {
            int city = 0;
            while (!zone.equals(((TimeZoneWrapper) zones.getItemAtPosition(city)).getTimeZone().getID())) {
                city++;
            }
            zones.performItemClick(zones, city, city);
            // The click has to be saved on the provider's Time behaviour at once, while the
            // watch's clock zone follows asynchronously.
            assertEquals(zone, ((Time) provider.getBehaviourWithSettings(Time.TYPE)).getTimezone().getID());
            Await.until(() -> zone.equals(watch.getTime().getTimeZone().getID()));
        }
        Calendar kolkata = Calendar.getInstance(TimeZone.getTimeZone("Asia/Kolkata"));
        // Hour hand angle on a 12-hour dial: 30 degrees per hour plus the minute fraction, so 3:30
        // in Kolkata gives (3 + 0.5) * 30 = 105 degrees for face child 3.
        float kolkataHours = (kolkata.get(Calendar.HOUR) + kolkata.get(Calendar.MINUTE) / 60f) * 30f;
        Await.until(() -> pointsAt(face.getChildAt(3).getRotation(), kolkataHours));

        provider.setBehaviourForSlot(WatchProvider.SLOT_COMPLICATION, provider.getBehaviourWithSettings(new ComplicationTesterPlugin().getType()));
        main.gotoNextFragment((BaseFragment) new ComplicationTesterPlugin().createFragment(WatchProvider.SLOT_COMPLICATION));
        shadowOf(Looper.getMainLooper()).idle();
        ((Spinner) main.findViewById(R.id.complication_modes_spinner)).setSelection(7);
        Await.until(() -> watch.getComplicationModes()[1] == 7);
        assertEquals(7, provider.getBehaviourCloneForSlot(WatchProvider.SLOT_COMPLICATION).getDeviceComplicationMode());
    }
}
