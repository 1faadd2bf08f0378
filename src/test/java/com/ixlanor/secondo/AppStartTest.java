/*
 * Starts the application and OnboardingActivity under Robolectric and checks that the splash shows
 * first. It then checks that within 2.5 seconds of looper time onboarding moves to SIGNIN with the
 * register fragment showing, and that a recreated activity goes straight to the register screen.
 */
package com.ixlanor.secondo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.ixlanor.secondo.screens.onboarding.Onboarding;
import com.ixlanor.secondo.screens.onboarding.OnboardingActivity;
import com.ixlanor.secondo.screens.onboarding.OnboardingRegisterFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationStartsAndOnboardingShowsSplashThenRegister() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof KronabyApplication);
        assertEquals(RuntimeEnvironment.getApplication().getApplicationContext(), KronabyApplication.getContext());

        // setup() takes the activity through create, start and resume and makes it visible, so the
        // first frame's views can be checked.
        ActivityController<OnboardingActivity> controller = Robolectric.buildActivity(OnboardingActivity.class).setup();
        OnboardingActivity activity = controller.get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.onboarding_splash).getVisibility());

        // Advances the main looper 2.5 seconds so the timed steps of the splash run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));

        assertEquals(Onboarding.State.SIGNIN, Onboarding.getInstance().getState());
        assertEquals(View.GONE, activity.findViewById(R.id.onboarding_splash).getVisibility());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.onboarding_content) instanceof OnboardingRegisterFragment);
        assertTrue(activity.findViewById(R.id.anima_register_signin_button).isShown());

        // recreate() destroys and rebuilds the activity as on a configuration change, and the
        // splash must not show again.
        OnboardingActivity rotated = controller.recreate().get();
        assertEquals(View.GONE, rotated.findViewById(R.id.onboarding_splash).getVisibility());
        assertTrue(rotated.findViewById(R.id.anima_register_signin_button).isShown());
    }
}
