/*
 * Checks a cold start of an app that is already set up. The stored sign-in and the 'watch'
 * preferences are written before OnboardingActivity is built. The activity must then go straight
 * to MainActivity and finish itself. It must also reconnect to the StandInWatch, which afterwards
 * holds a time.
 */
package com.ixlanor.secondo.screens.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Looper;

import com.ixlanor.secondo.screens.MainActivity;
import com.ixlanor.secondo.testing.Await;
import com.ixlanor.secondo.testing.Screens;
import com.ixlanor.standin.StandInRadio;
import com.ixlanor.standin.StandInWatch;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RestartTest {

    @Test
    public void signedInPairedAppStartsOnMainActivityAndTheWatchGetsItsTime() {
        StandInRadio.reset();
        // Bluetooth is on from the start here, unlike the first-run test, so no enable step stands
        // before the reconnect.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        StandInWatch watch = new StandInWatch("AA:BB:CC:00:00:30", "Secondo", 2, "A1000-1690", "SN0030");
        // What the run before this process start left behind: signed in, the watch paired.
        Screens.signedIn();
        // These keys are written straight into the 'watch' preferences, so the app has to read
        // them at startup. commit makes the write finish before the activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("watch", Context.MODE_PRIVATE).edit()
                .putString("device_address", watch.getAddress()).putBoolean("onboarding_finished", true).commit();

        OnboardingActivity start = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        // The same 2.5 s of looper time that the first-run test gives the onboarding screen before
        // it acts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));

        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());
        Await.until(watch::isConnected);
        assertNotNull(watch.getTime());
    }
}
