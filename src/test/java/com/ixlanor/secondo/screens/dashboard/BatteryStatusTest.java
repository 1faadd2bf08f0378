package com.ixlanor.secondo.screens.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.screens.MainActivity;
import com.ixlanor.secondo.screens.dashboard.statusfragments.devicestatus.DeviceBatteryStatusFragment;
import com.ixlanor.secondo.testing.Await;
import com.ixlanor.secondo.testing.Screens;
import com.ixlanor.standin.StandInWatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BatteryStatusTest {

    @Test
    public void batteryStatusesShowTheirCards() {
        StandInWatch watch = Screens.signedInAndPaired();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertTrue(main.findViewById(R.id.dashboard_pushers).isEnabled());

        watch.setBattery(2600);
        Await.until(() -> Screens.statusCard(main) instanceof DeviceBatteryStatusFragment);
        TextView battery = (TextView) Screens.statusCard(main).getView().findViewById(R.id.battery_status_text);
        assertEquals(main.getString(R.string.status_battery_low), battery.getText().toString());
        watch.setBattery(2400);
        // The test keeps the text view it read at the low level and waits for that view's text to
        // change to the critical message.
        Await.until(() -> main.getString(R.string.status_battery_critical).equals(battery.getText().toString()));
        // After a pause and resume with a critical battery, the pushers entry is disabled while
        // settings stay enabled.
        controller.pause().resume();
        assertFalse(main.findViewById(R.id.dashboard_pushers).isEnabled());
        assertTrue(main.findViewById(R.id.dashboard_settings).isEnabled());

        watch.setBattery(3000);
        // At 3000 the card disappears and the status provider holds no current status at all.
        Await.until(() -> Screens.statusCard(main) == null);
        assertNull(ProviderFactory.getStatusProvider().getCurrent());
    }

    @Test
    public void bannerStaysHiddenForACardStatusAfterAReconnect() {
        StandInWatch watch = Screens.signedInAndPaired();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View banner = main.findViewById(R.id.banner);
        watch.setInRange(false);
        Await.until(() -> main.findViewById(R.id.message_connect).isShown());
        watch.setInRange(true);
        Await.until(() -> !banner.isShown());

        // The reconnect has already hidden the banner, and a low battery card raised afterwards
        // must leave it hidden.
        watch.setBattery(2600);
        Await.until(() -> Screens.statusCard(main) instanceof DeviceBatteryStatusFragment);
        assertFalse(banner.isShown());
    }
}
