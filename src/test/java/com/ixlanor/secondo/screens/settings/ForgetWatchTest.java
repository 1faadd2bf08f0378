/*
 * Checks the forget-watch action in settings. Confirming it must finish MainActivity and start an
 * intent that resolves to OnboardingActivity. It must also clear the watch provider's device and
 * leave the signin provider signed out.
 */
package com.ixlanor.secondo.screens.settings;

import static com.ixlanor.secondo.testing.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.screens.MainActivity;
import com.ixlanor.secondo.screens.onboarding.OnboardingActivity;
import com.ixlanor.secondo.testing.Await;
import com.ixlanor.secondo.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ForgetWatchTest {

    @Test
    public void forgettingTheWatchResetsItSignsOutAndGoesBackToPairing() {
        Screens.signedInAndPaired();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        click(main, R.id.dashboard_settings);

        // The positive button of the confirmation alert starts the forget, and Await lets that
        // work run until the activity is finishing.
        click(main, R.id.cancle_band_layout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Await.until(main::isFinishing);

        // The intent is read from the application's shadow and resolved through the package
        // manager, so it passes whether it names OnboardingActivity directly or only resolves to
        // it.
        Intent pairing = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OnboardingActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(pairing, 0).activityInfo.name);
        assertNull(ProviderFactory.getWatch().getDevice());
        assertFalse(ProviderFactory.createSigninProvider().isSignedIn());
        assertTrue(main.isFinishing());
    }
}
