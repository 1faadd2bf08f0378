package com.ixlanor.secondo.screens.debugtesting;

import static com.ixlanor.secondo.testing.Screens.click;
import static com.ixlanor.secondo.testing.Screens.current;
import static com.ixlanor.secondo.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.screens.MainActivity;
import com.ixlanor.secondo.screens.debugsettings.DebugSettingsTest;
import com.ixlanor.secondo.testing.Await;
import com.ixlanor.secondo.testing.Screens;
import com.ixlanor.standin.StandInWatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DebugTestingTest {

    @Test
    public void eachHardwareTestReportsFromTheStandInWatch() {
        StandInWatch watch = Screens.signedInAndPaired();
        MainActivity main = DebugSettingsTest.openDebugSettings();
        click(main, R.id.debug_testing);
        assertTrue(current(main) instanceof DebugTestingFragment);

        click(main, R.id.test_coil_button);
        Await.until(() -> !text(main, R.id.test_coil_button).equals("Wait..."));
        assertTrue(text(main, R.id.test_coil_button).contains("OK"));
        // The vibration count is read before the click, so the test only needs one more vibration
        // than before.
        int vibrations = watch.getVibrations().size();
        click(main, R.id.test_vibrator);
        Await.until(() -> watch.getVibrations().size() == vibrations + 1);
        click(main, R.id.test_movement);
        Await.until(() -> !text(main, R.id.test_movement).equals("Wait..."));
        // The movement test must leave motor 0 at position 0.
        assertEquals(Integer.valueOf(0), watch.getMotorPosition(0));
        click(main, R.id.test_rssi);
        Await.until(() -> text(main, R.id.test_rssi).startsWith("Test rssi. Current: "));
        click(main, R.id.test_fcte);
        Await.until(() -> !text(main, R.id.test_fcte).startsWith("Wait"));
        assertTrue(text(main, R.id.test_fcte).contains("3000"));
        // Perpetual and time speedup are toggles: the first click starts them, and the second
        // stops them and changes the label at once, without waiting.
        click(main, R.id.test_perpetual);
        Await.until(() -> text(main, R.id.test_perpetual).equals("Working! Press again to stop"));
        click(main, R.id.test_perpetual);
        assertEquals("Test stopped. Click to start", text(main, R.id.test_perpetual));
        click(main, R.id.test_time_speedup);
        Await.until(() -> text(main, R.id.test_time_speedup).equals("Success! Press to stop"));
        click(main, R.id.test_time_speedup);
        assertEquals("Stopped. Click to run again", text(main, R.id.test_time_speedup));

        String top = text(main, R.id.top_button);
        watch.press(4, 1);
        Await.until(() -> text(main, R.id.top_button).startsWith(top + ": "));
        assertEquals(0xFF00FF00, ((ColorDrawable) main.findViewById(R.id.top_button).getBackground()).getColor());
    }
}
