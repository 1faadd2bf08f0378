package com.ixlanor.secondo.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.screens.dashboard.DashboardFragment;
import com.ixlanor.secondo.screens.health.ui.HealthFragment;
import com.ixlanor.secondo.screens.onboarding.Onboarding;
import com.ixlanor.secondo.testing.Await;
import com.ixlanor.secondo.testing.Screens;
import com.ixlanor.secondo.widget.WatchLayout;
import com.ixlanor.standin.StandInWatch;
import com.tencent.tws.framework.common.KronabyProvider;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void mainScreenShowsWatchStatusTabsAndDisconnections() {
        StandInWatch watch = Screens.signedInAndPaired();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Waits until exactly one face view has been added to watch_parent before the test reads
        // it.
        Await.until(() -> ((ViewGroup) main.findViewById(R.id.watch_parent)).getChildCount() == 1);

        WatchLayout face = (WatchLayout) ((ViewGroup) main.findViewById(R.id.watch_parent)).getChildAt(0);
        Calendar now = Calendar.getInstance();
        // Child 2's rotation is compared with the minute times 6 degrees, and the difference is
        // folded into -180 to 180 so that a wrap past 360 is not counted as an error. For example,
        // rotation 0 at minute 59 gives (-354 % 360 + 540) % 360 - 180 = 6, which is just inside
        // the 6 degree tolerance.
        assertEquals(0f, ((face.getChildAt(2).getRotation() - now.get(Calendar.MINUTE) * 6f) % 360f + 540f) % 360f - 180f, 6f);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof DashboardFragment);

        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.dashboard_bottom_tab);
        tabs.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.health_content).getVisibility());
        BaseFragment guide = (BaseFragment) main.getSupportFragmentManager().findFragmentById(R.id.health_content);
        assertTrue("the tab's first visit shows its guide", guide instanceof HealthGuideFragment);
        // Closing the guide through its left action bar image replaces it with HealthFragment in
        // health_content.
        guide.getView().findViewById(R.id.actionbar_left_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.health_content) instanceof HealthFragment);
        ((ViewGroup) main.findViewById(R.id.health_bottom_tab)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking child 1 of the health tab bar switches back and makes the dashboard's content
        // container visible again.
        assertEquals(View.VISIBLE, main.findViewById(R.id.content).getVisibility());
        tabs.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("and only the first", main.getSupportFragmentManager().findFragmentById(R.id.health_content) instanceof HealthFragment);
        ((ViewGroup) main.findViewById(R.id.health_bottom_tab)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Going out of range shows the banner with the connecting message and exactly one alert
        // dialog. A second disconnect after a reconnect shows another dialog, bringing the count
        // of shown dialogs to 2.
        watch.setInRange(false);
        Await.until(() -> main.findViewById(R.id.banner).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.message_connect).getVisibility());
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        watch.setInRange(true);
        watch.setInRange(false);
        Await.until(() -> ShadowDialog.getShownDialogs().size() == 2);

        // Back on the main screen is expected to start an intent in the home category.
        main.onBackPressed();
        Intent home = shadowOf(main).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void hostLogoutFinishesTheScreenSignedOut() {
        Screens.signedInAndPaired();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // A logout triggered through KronabyProvider, not through the app's own screens, must
        // finish MainActivity and clear both the sign-in and the stored pairing success.
        KronabyProvider.getInstance().logout();
        Await.until(main::isFinishing);

        assertFalse(ProviderFactory.createSigninProvider().isSignedIn());
        assertFalse(Onboarding.hasPairSuccess());
    }
}
