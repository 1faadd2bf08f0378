package com.ixlanor.secondo.screens.debugsettings;

import static com.ixlanor.secondo.testing.Screens.click;
import static com.ixlanor.secondo.testing.Screens.current;
import static com.ixlanor.secondo.testing.Screens.text;
import static com.ixlanor.secondo.testing.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.util.Base64;
import android.widget.TextView;

import com.amazonaws.mobileconnectors.cognito.CognitoSyncManager;
import com.amazonaws.mobileconnectors.cognito.Dataset;
import com.ixlanor.secondo.R;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.provider.update.WatchUpdateProvider;
import com.ixlanor.secondo.screens.MainActivity;
import com.ixlanor.secondo.testing.Await;
import com.ixlanor.secondo.testing.Screens;
import com.ixlanor.standin.StandInWatch;
import com.ixlanor.watch.WatchProvider;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class DebugSettingsTest {

    /** The main screen with the debug settings open, as settings lead to them. */
    public static MainActivity openDebugSettings() {
        // The activity is made visible as well as set up before any clicks, and the assertion
        // fails early if settings do not lead to DebugSettingsFragment.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        click(main, R.id.dashboard_settings);
        click(main, R.id.debug_settings_button);
        assertTrue(current(main) instanceof DebugSettingsFragment);
        return main;
    }

    /** The crash reports the app has kept, in the app's own files. */
    private static int crashReports() {
        // getDir creates the directory if it is missing; a null from list is counted as no
        // reports.
        String[] files = ProviderFactory.getContext().getDir("crash", Context.MODE_PRIVATE).list();
        return files == null ? 0 : files.length;
    }

    /** The stand-in watch takes an image in five parts, half a second apart. */
    private static void dfuParts() {
        // Six rounds of 600 ms give 3.6 seconds of main-looper time, more than the 2.5 seconds
        // that five half-second parts take. Each round first calls Await.until with a condition
        // that is already true.
        for (int part = 0; part < 6; part++) {
            Await.until(() -> true);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        }
    }

    @Test
    public void theWatchToolsWorkOnTheStandInWatch() throws Exception {
        StandInWatch watch = Screens.signedInAndPaired();
        Dataset firmware = new CognitoSyncManager(null, null, null).openOrCreateDataset("firmware_debug");
        firmware.put(WatchUpdateProvider.KEY_VERSION, "9.0.0");
        firmware.put(WatchUpdateProvider.KEY_MINIMUM_VERSION, "1.0.0");
        firmware.put(WatchUpdateProvider.KEY_IMAGE, Base64.encodeToString("9.0.0".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        MainActivity main = openDebugSettings();

        assertEquals("Connected!", text(main, R.id.connectedTextView));
        // The status text reads as available once the app has seen the 9.0.0 offer with its 1.0.0
        // minimum.
        Await.until(() -> text(main, R.id.updateinfo).equals("Update status: FW available"));
        click(main, R.id.dfu_cloud_button);
        dfuParts();
        Await.until(() -> "9.0.0".equals(watch.getFirmwareRevision()));

        // The screen takes the watch as it is when it starts: after an update it is opened again.
        Await.until(() -> ProviderFactory.getWatch().isConnected());
        main.onBackPressed();
        click(main, R.id.debug_settings_button);
        // The permission is granted before the file button is clicked, so that the click reaches
        // the document picker asserted below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(main, R.id.dfu_file_button);
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // The picker hands back a document of the phone's files.
        Uri image = Uri.parse("content://com.android.externalstorage.documents/document/primary%3Afw.zip");
        shadowOf(main.getContentResolver()).registerInputStream(image, new ByteArrayInputStream("9.1.0".getBytes(StandardCharsets.UTF_8)));
        // Hands RESULT_OK and the registered URI back to the activity. The URI's stream holds
        // 9.1.0, the revision the watch then reports.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(image));
        dfuParts();
        Await.until(() -> "9.1.0".equals(watch.getFirmwareRevision()));

        // Each battery button is checked through the watch provider's battery state, not through
        // screen text.
        click(main, R.id.battery_critical_button);
        Await.until(() -> ProviderFactory.getWatch().getBatteryState() == WatchProvider.BatteryState.CRITICAL);
        click(main, R.id.battery_normal_button);
        Await.until(() -> ProviderFactory.getWatch().getBatteryState() == WatchProvider.BatteryState.NORMAL);

        // Crash reports are counted relative to those already present in the crash directory. The
        // hardfault and app error triggers each add one report, and the postmortem trigger
        // re-enables its button when it is done.
        int kept = crashReports();
        click(main, R.id.trigger_hardfault);
        Await.until(() -> crashReports() == kept + 1);
        click(main, R.id.trigger_apperror);
        Await.until(() -> crashReports() == kept + 2);
        click(main, R.id.trigger_postmortem);
        Await.until(() -> main.findViewById(R.id.trigger_postmortem).isEnabled());

        click(main, R.id.debug_disconnect_button);
        // The disconnect button's label is replaced by the fetched info, which starts with the
        // RSSI prefix.
        Await.until(() -> text(main, R.id.debug_disconnect_button).startsWith("Get Disconnect Info - RSSI="));
        click(main, R.id.debug_rssi_button);
        assertTrue(watch.getRssiNotification());
        assertEquals(main.getString(R.string.rssi_button_disable), text(main, R.id.debug_rssi_button));
        click(main, R.id.debug_bt_button);
        assertEquals(main.getString(R.string.bt_debug_button_disable), text(main, R.id.debug_bt_button));
    }

    @Test
    public void deviceInfoLogsAndRemoteConfig() {
        Screens.signedInAndPaired();
        MainActivity main = openDebugSettings();

        click(main, R.id.device_info);
        Await.until(() -> text(main, R.id.remoteconfig_text).contains("SN0020"));
        main.onBackPressed();
        idle();
        click(main, R.id.device_logs);
        Await.until(() -> text(main, R.id.device_logs_text).contains("log of Secondo"));
        main.onBackPressed();
        idle();
        click(main, R.id.remoteconfig);
        // The remote config text must contain a line ending in a colon followed by a line indented
        // by two spaces.
        assertTrue(text(main, R.id.remoteconfig_text).contains(":\n  "));
        main.onBackPressed();
        idle();
    }

    /** How many long-time tests wait on the main thread. */
    private static int longTimeTests() throws Exception {
        // Uses reflection to walk the main MessageQueue's private linked list, starting from the
        // mMessages field and following each Message's next field. It counts messages whose
        // callback is a LongTimeTestingRunnable, so it depends on those framework field names.
        MessageQueue queue = Looper.getMainLooper().getQueue();
        Field head = MessageQueue.class.getDeclaredField("mMessages");
        head.setAccessible(true);
        Field next = Message.class.getDeclaredField("next");
        next.setAccessible(true);
        int count = 0;
        for (Message m = (Message) head.get(queue); m != null; m = (Message) next.get(m)) {
            if (m.getCallback() instanceof LongTimeTestingRunnable) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void aSecondLongTimeTestStopsTheFirstAndLogoutSignsOut() throws Exception {
        Screens.signedInAndPaired();
        MainActivity main = openDebugSettings();

        click(main, R.id.long_time_testing);
        assertEquals("Test running...", text(main, R.id.long_time_testing));
        // Three seconds of looper time pass before the second click, and afterwards exactly one
        // long-time runnable may still be waiting on the main thread.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        click(main, R.id.long_time_testing);
        assertEquals(1, longTimeTests());

        click(main, R.id.debug_logout_button);
        Await.until(() -> !ProviderFactory.createSigninProvider().isSignedIn());
    }
}
