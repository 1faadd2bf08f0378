package com.ixlanor.secondo.behaviour.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.ixlanor.secondo.testing.Screens.click;
import static com.ixlanor.secondo.testing.Screens.current;
import static com.ixlanor.secondo.testing.Screens.idle;
import static com.ixlanor.secondo.testing.Screens.type;

import android.widget.ListView;

import com.ixlanor.bluetooth.device.DeviceAlarm;
import com.ixlanor.secondo.R;
import com.ixlanor.secondo.screens.ClockAlarmGuideFragment;
import com.ixlanor.secondo.screens.MainActivity;
import com.ixlanor.secondo.screens.notification.NotificationConfig;
import com.ixlanor.secondo.screens.notification.ShakerWayFragment;
import com.ixlanor.secondo.testing.Await;
import com.ixlanor.secondo.testing.Screens;
import com.ixlanor.standin.StandInWatch;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClockAlarmsTest {

    @Test
    public void anAlarmIsSetFromItsScreenAndReachesTheWatch() {
        StandInWatch watch = Screens.signedInAndPaired();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();

        click(main, R.id.dashboard_clock_alarm);
        assertTrue(current(main) instanceof ClockAlarmGuideFragment);
        click(main, R.id.rl_button);
        assertTrue(current(main) instanceof ClockAlarmFragment);

        click(main, R.id.am_clock);
        assertTrue(current(main) instanceof AddOrEditClockAlarmFragment);
        type(main.findViewById(R.id.id_numberpicker_hour), 6);
        type(main.findViewById(R.id.id_numberpicker_minute), 30);

        click(main, R.id.rl_repeat);
        assertTrue(current(main) instanceof ClockRepeatFragment);
        ListView days = (ListView) main.findViewById(R.id.repeat_am_listview);
        // Weekdays are chosen at first: Monday comes off.
        days.performItemClick(days.getChildAt(0), 0, 0);
        click(main, R.id.actionbar_left_image);

        click(main, R.id.vibration_model_linearlayout);
        assertTrue(current(main) instanceof ShakerWayFragment);
        click(main, R.id.shaker_way_3);
        main.onBackPressed();
        idle();

        click(main, R.id.actionbar_right_text);
        assertTrue(current(main) instanceof ClockHelpFragment);
        main.onBackPressed();
        idle();
        assertTrue(current(main) instanceof ClockAlarmFragment);
        Await.until(() -> !watch.getAlarms().isEmpty());
        List<DeviceAlarm> alarms = watch.getAlarms();
        assertEquals(1, alarms.size());
        assertEquals(6, alarms.get(0).getHour());
        assertEquals(30, alarms.get(0).getMinute());
        assertEquals(NotificationConfig.ALERT_3, alarms.get(0).getVibration());
        assertEquals("Tuesday to Friday", 0b0111100, alarms.get(0).getDays());

        click(main, R.id.am_clock_switch);
        Await.until(() -> watch.getAlarms().isEmpty());
        assertEquals(Collections.emptyList(), watch.getAlarms());
    }
}
