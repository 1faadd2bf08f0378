package com.ixlanor.secondo.screens.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.provider.status.internal.connection.BluetoothDisabledStatus;
import com.ixlanor.secondo.screens.MainActivity;
import com.ixlanor.secondo.screens.dashboard.statusfragments.connection.BluetoothDisabledStatusFragment;
import com.ixlanor.secondo.screens.dashboard.statusfragments.connection.ConnectFqaActivity;
import com.ixlanor.secondo.screens.dashboard.statusfragments.connection.DisconnectedStatusFragment;
import com.ixlanor.secondo.testing.Await;
import com.ixlanor.secondo.testing.Screens;
import com.ixlanor.standin.StandInWatch;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConnectionStatusTest {

    @Test
    public void connectionStatusesShowRetryHelpAndEnable() {
        StandInWatch watch = Screens.signedInAndPaired();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        watch.setInRange(false);
        Await.until(() -> Screens.statusCard(main) instanceof DisconnectedStatusFragment);
        View disconnected = Screens.statusCard(main).getView();
        assertEquals(View.VISIBLE, disconnected.findViewById(R.id.message_connect).getVisibility());
        // While connecting, the retry button is hidden; the test clicks it only after the failure
        // message appears.
        assertEquals(View.GONE, disconnected.findViewById(R.id.button_try).getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(View.VISIBLE, disconnected.findViewById(R.id.message_fail).getVisibility());
        // The issue button must open ConnectFqaActivity, checked through the next started activity
        // that the shadow recorded.
        disconnected.findViewById(R.id.button_issue).performClick();
        assertEquals(ConnectFqaActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Retrying from the card restarts the attempt, so the connecting message is visible again;
        // the banner has its own button with the same id.
        disconnected.findViewById(R.id.button_try).performClick();
        assertEquals(View.VISIBLE, disconnected.findViewById(R.id.message_connect).getVisibility());
        View banner = main.findViewById(R.id.banner);
        banner.findViewById(R.id.button_try).performClick();

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        // Disabling the shadow adapter is followed by an explicit ACTION_STATE_CHANGED broadcast
        // so that the app hears of the change.
        main.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED));
        Await.until(() -> Screens.statusCard(main) instanceof BluetoothDisabledStatusFragment);
        assertTrue(ProviderFactory.getStatusProvider().getCurrent() instanceof BluetoothDisabledStatus);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("Bluetooth off ends the banner's retry", View.VISIBLE, banner.findViewById(R.id.button_open_blutooth).getVisibility());
        // The card's open-Bluetooth button is expected to switch the adapter back on.
        Screens.statusCard(main).getView().findViewById(R.id.button_open_blutooth).performClick();
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
    }
}
