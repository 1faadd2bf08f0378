package com.ixlanor.secondo.screens.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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
        for (int panel : new int[]{R.id.message_connect, R.id.message_fail, R.id.message_open, R.id.button_try, R.id.button_issue, R.id.button_open_blutooth}) {
            assertFalse("a connected watch's banner shows no connection panel", main.findViewById(panel).isShown());
        }
        watch.setBattery(2400);
        Await.until(() -> main.getString(R.string.status_battery_critical).equals(battery.getText().toString()));
        controller.pause().resume();
        assertFalse(main.findViewById(R.id.dashboard_pushers).isEnabled());
        assertTrue(main.findViewById(R.id.dashboard_settings).isEnabled());

        watch.setBattery(3000);
        Await.until(() -> Screens.statusCard(main) == null);
        assertNull(ProviderFactory.getStatusProvider().getCurrent());
    }
}
