/*
 * Checks the settings screen reached from the dashboard. Its rows must show account and watch
 * details and open the right activities, intents and fragments. A step goal chosen in the number
 * picker must reach both the StandInWatch and the 'health_band' preferences. Calibration must move
 * the minute motor and return to SettingsFragment. openSettings builds a visible MainActivity and
 * clicks the dashboard entry, so each test starts on SettingsFragment.
 */
package com.ixlanor.secondo.screens.settings;

import static com.ixlanor.secondo.testing.Screens.click;
import static com.ixlanor.secondo.testing.Screens.current;
import static com.ixlanor.secondo.testing.Screens.text;
import static com.ixlanor.secondo.testing.Screens.type;
import static com.ixlanor.secondo.testing.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.behaviour.steps.StepsSettingsFragment;
import com.ixlanor.secondo.screens.MainActivity;
import com.ixlanor.secondo.screens.calibration.CalibrationFragment;
import com.ixlanor.secondo.testing.Await;
import com.ixlanor.secondo.testing.Screens;
import com.ixlanor.standin.AccountServer;
import com.ixlanor.standin.StandInWatch;
import com.tencent.tws.phoneside.account.AccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static MainActivity openSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        click(main, R.id.dashboard_settings);
        assertTrue(current(main) instanceof SettingsFragment);
        return main;
    }

    @Test
    public void theRowsShowTheAccountAndTheWatchAndLeadOn() throws Exception {
        // The account server is started before the screen is built, because this test reads
        // account details back from the rows.
        AccountServer.start();
        Screens.signedInAndPaired();
        MainActivity main = openSettings();

        assertEquals(AccountManager.getInstance().getNickName(), text(main, R.id.setting_nick));
        assertEquals(main.getString(R.string.setting_login_wx), text(main, R.id.setting_login_type));
        click(main, R.id.setting_nick_layout);
        assertEquals(SettingsFragment.USER_INFO_ACTIVITY, shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The about text is polled because it is not complete when the screen first shows. The
        // serial comes from the StandInWatch that signedInAndPaired built.
        Await.until(() -> text(main, R.id.settings_about_text).contains("Serial number: SN0020"));
        assertTrue(text(main, R.id.settings_about_text).contains("Manufacturer: Stand-in\n"));
        assertTrue(text(main, R.id.settings_about_text).contains("Item number: A1000-1690\n"));
        // No line of the about text may begin with a null label.
        assertFalse(text(main, R.id.settings_about_text).contains("null:"));
        click(main, R.id.about_layout);
        assertTrue(shadowOf(main).getNextStartedActivity().getComponent().getClassName().endsWith("AboutAppActivity"));

        click(main, R.id.contact_support);
        // The support row builds a SENDTO mail whose body carries the same watch details, serial
        // included.
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@example.com", mail.getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Serial number: SN0020"));

        click(main, R.id.open_faq_button);
        // The FAQ row opens a web page, which Screens.page fetches so its content can be checked.
        assertTrue(Screens.page(shadowOf(main).getNextStartedActivity()).contains("Questions and answers"));

        click(main, R.id.licence);
        assertTrue(current(main) instanceof LicenceFragment);
        // The licence screen loads a bundled asset into its WebView, and the shadow records the
        // last URL it loaded.
        assertEquals("file:///android_asset/common/kronaby_agreement.html", shadowOf((WebView) main.findViewById(R.id.licence_text_holder)).getLastLoadedUrl());
        main.onBackPressed();
        idle();
    }

    @Test
    public void theStepGoalReachesTheWatchAndTheStore() {
        StandInWatch watch = Screens.signedInAndPaired();
        MainActivity main = openSettings();
        click(main, R.id.steps_num_layout);
        assertTrue(current(main) instanceof StepFragment);
        click(main, R.id.aim_step_layout);
        assertTrue(current(main) instanceof StepsSettingsFragment);
        // The picker counts in thousands: typing 8 gives the label "8000 steps".
        type(main.findViewById(R.id.id_numberpicker), 8);
        assertEquals("8000 steps", text(main, R.id.daily_steps_number));
        // The goal is checked only after going back: first awaited on the watch, then read from
        // the 'target_steps' key.
        main.onBackPressed();
        idle();
        Await.until(() -> watch.getStepGoal() == 8000);
        assertEquals(8000, RuntimeEnvironment.getApplication().getSharedPreferences("health_band", Context.MODE_PRIVATE).getInt("target_steps", 0));
    }

    @Test
    public void calibrationMovesTheHandsAndFinishes() {
        StandInWatch watch = Screens.signedInAndPaired();
        MainActivity main = openSettings();
        click(main, R.id.calibration_layout);
        assertTrue(current(main) instanceof SettingsCalibrationFragment);
        click(main, R.id.start_calibration);
        assertTrue(current(main) instanceof CalibrationFragment);

        // With the minute hand selected, the moves are forward, forward, back, a net of one step,
        // so the awaited motor position is 1.
        click(main, R.id.calibration_minute);
        click(main, R.id.calibration_forward);
        click(main, R.id.calibration_forward);
        click(main, R.id.calibration_back);
        Await.until(() -> Integer.valueOf(1).equals(watch.getMotorPosition(CalibrationFragment.MOTOR_MINUTE)));
        // Pressing done must return to SettingsFragment.
        click(main, R.id.calibration_done);
        assertTrue(current(main) instanceof SettingsFragment);
    }
}
