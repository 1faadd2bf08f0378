package com.ixlanor.secondo.provider.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.util.Base64;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amazonaws.mobileconnectors.cognito.CognitoSyncManager;
import com.amazonaws.mobileconnectors.cognito.Dataset;
import com.ixlanor.secondo.KronabyApplication;
import com.ixlanor.secondo.R;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.screens.MainActivity;
import com.ixlanor.secondo.screens.dashboard.statusfragments.dfu.DfuAvailableFragment;
import com.ixlanor.secondo.screens.dashboard.statusfragments.dfu.DfuFailedFragment;
import com.ixlanor.secondo.screens.dashboard.statusfragments.dfu.DfuRequiredFragment;
import com.ixlanor.secondo.screens.dashboard.statusfragments.dfu.DfuRunningFragment;
import com.ixlanor.secondo.screens.dashboard.statusfragments.dfu.DfuSuccessFragment;
import com.ixlanor.secondo.testing.Await;
import com.ixlanor.secondo.testing.Screens;
import com.ixlanor.standin.StandInWatch;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateTest {

    /**
     * The image is the version's UTF-8 text in Base64 without line breaks. After an update the
     * watch reports that text as its revision, so success is checked by comparing strings.
     */
    private static void offer(String version, String minimumVersion) {
        Dataset firmware = new CognitoSyncManager(null, null, null).openOrCreateDataset("firmware_debug");
        firmware.put(WatchUpdateProvider.KEY_VERSION, version);
        firmware.put(WatchUpdateProvider.KEY_MINIMUM_VERSION, minimumVersion);
        firmware.put(WatchUpdateProvider.KEY_IMAGE, Base64.encodeToString(version.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
    }

    /**
     * Returns null when the shadow has recorded no notification, so comparing the result with an
     * expected title also fails in that case.
     */
    private static String notificationTitle(Context context) {
        List<Notification> shown = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        return shown.isEmpty() ? null : shown.get(0).extras.getString(Notification.EXTRA_TITLE);
    }

    @Test
    public void newerFirmwareIsOfferedThenCarriedToTheWatch() {
        // With a minimum of 0.1 the offer is expected to show as available, not required; compare
        // the 2.5 minimum at the end.
        offer("2.0.0", "0.1");
        KronabyApplication.initialize();
        StandInWatch watch = Screens.signedInAndPaired();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        Await.until(() -> Screens.statusCard(main) instanceof DfuAvailableFragment);
        assertEquals(main.getString(R.string.notification_dfu_available_title), notificationTitle(main));

        // At 2600 the start is refused and the failed card gives the battery-too-low reason; at
        // 3000 the retry is allowed to run.
        watch.setBattery(2600);
        Screens.statusCard(main).getView().findViewById(R.id.start_dfu).performClick();
        Await.until(() -> Screens.statusCard(main) instanceof DfuFailedFragment);
        TextView reason = (TextView) Screens.statusCard(main).getView().findViewById(R.id.status_board_reason);
        assertEquals(main.getString(R.string.dfu_error_battery_too_low), reason.getText().toString());

        watch.setBattery(3000);
        Screens.statusCard(main).getView().findViewById(R.id.try_dfu_again_button).performClick();
        Await.until(() -> Screens.statusCard(main) instanceof DfuRunningFragment);
        // Leaving range mid-update and idling 600 ms of main-looper time must take the watch out
        // of DFU mode and disconnect it. Coming back in range reconnects the watch, but the card
        // settles on failure rather than success.
        watch.setInRange(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Await.until(() -> !ProviderFactory.getWatch().isInDfuMode());
        assertFalse(ProviderFactory.getWatch().isConnected());
        watch.setInRange(true);
        Await.until(() -> ProviderFactory.getWatch().isConnected());
        Await.until(() -> Screens.statusCard(main) instanceof DfuFailedFragment);

        // The listener is registered before the last retry so that each STATE_UPDATING callback
        // appends the current progress; the expected 0, 20, 40, 60, 80, 100 means six reports in
        // steps of 20.
        List<Integer> progress = new ArrayList<>();
        WatchDfuProvider.getInstance().registerListener((state, message) -> {
            if (state == WatchDfuProvider.STATE_UPDATING) {
                progress.add(WatchDfuProvider.getInstance().getDfuProgress());
            }
        });
        Screens.statusCard(main).getView().findViewById(R.id.try_dfu_again_button).performClick();
        Await.until(() -> Screens.statusCard(main) instanceof DfuRunningFragment);
        // After 1100 ms of looper time the bar reads 40, the third report, and two more seconds
        // carry it to 100 and the success card.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        ProgressBar bar = (ProgressBar) Screens.statusCard(main).getView().findViewById(R.id.dfu_progress_bar);
        assertEquals(40, bar.getProgress());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Await.until(() -> Screens.statusCard(main) instanceof DfuSuccessFragment);
        assertEquals(Arrays.asList(0, 20, 40, 60, 80, 100), progress);
        assertEquals("2.0.0", watch.getFirmwareRevision());

        // A minimum of 2.5 lies above the 2.0.0 the watch now runs, so this offer must show as
        // required, with its own notification title; six seconds of looper time let the app notice
        // the changed dataset.
        offer("3.0.0", "2.5");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Await.until(() -> Screens.statusCard(main) instanceof DfuRequiredFragment);
        assertEquals(main.getString(R.string.notification_dfu_required_title), notificationTitle(main));
        assertTrue(Screens.statusCard(main).getView().findViewById(R.id.start_dfu).isShown());
    }
}
