package com.ixlanor.secondo.screens.debugsettings;

import static com.ixlanor.secondo.testing.Screens.click;
import static com.ixlanor.secondo.testing.Screens.current;
import static com.ixlanor.secondo.testing.Screens.text;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.screens.MainActivity;
import com.ixlanor.secondo.testing.Await;
import com.ixlanor.secondo.testing.Screens;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceBluetoothTest {

    @Test
    public void theBluetoothScreenRefreshesRemovesTheBondScansAndToggles() {
        Screens.signedInAndPaired();
        MainActivity main = DebugSettingsTest.openDebugSettings();

        click(main, R.id.debug_bt_connection_button);
        assertTrue(current(main) instanceof DeviceBluetoothFragment);
        click(main, R.id.refresh_and_scan_button);
        Await.until(() -> text(main, R.id.refresh_textView).equals("Refresh: Services refreshed"));
        click(main, R.id.remove_bond_and_scan_button);
        Await.until(() -> text(main, R.id.bond_textView).equals("Bond: Bond removed"));
        click(main, R.id.scan_button);
        // The scan gets 31 seconds of main-looper time before the test waits for its completed
        // status.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        Await.until(() -> text(main, R.id.connection_textView).equals("Status: Scanning completed"));
        click(main, R.id.toggle_button);
        Await.until(() -> !BluetoothAdapter.getDefaultAdapter().isEnabled());
        // The toggle button must be enabled again before the second click, which turns the adapter
        // back on.
        Await.until(() -> main.findViewById(R.id.toggle_button).isEnabled());
        click(main, R.id.toggle_button);
        Await.until(() -> BluetoothAdapter.getDefaultAdapter().isEnabled());
        // The try-hard button is expected to leave the watch connected again after the adapter
        // restart.
        click(main, R.id.try_hard_button);
        Await.until(() -> ProviderFactory.getWatch().isConnected());
    }
}
