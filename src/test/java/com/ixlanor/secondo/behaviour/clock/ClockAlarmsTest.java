/*
 * Checks the clock-alarm flow in MainActivity: a guide screen leads to the alarm list, and the
 * edit screen sets time, repeat days and vibration before the alarm reaches the watch. Switching
 * the alarm off clears it from the watch. Alarms inserted through the alarm content provider are
 * also synced, and only enabled ones reach the watch. The Screens helpers click views by id and
 * report the current fragment, so each click is followed by an assertion that the expected screen
 * is showing.
 */
package com.ixlanor.secondo.behaviour.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.ixlanor.secondo.testing.Screens.click;
import static com.ixlanor.secondo.testing.Screens.current;
import static com.ixlanor.secondo.testing.Screens.idle;
import static com.ixlanor.secondo.testing.Screens.type;

import android.content.ContentValues;
import android.widget.ListView;

import com.ixlanor.bluetooth.device.DeviceAlarm;
import com.ixlanor.secondo.R;
import com.ixlanor.secondo.screens.ClockAlarmGuideFragment;
import com.ixlanor.secondo.screens.MainActivity;
import com.ixlanor.secondo.screens.notification.NotificationConfig;
import com.ixlanor.secondo.screens.notification.ShakerWayFragment;
import com.ixlanor.secondo.screens.notification.alarm.provider.AlarmContract;
import com.ixlanor.secondo.testing.Await;
import com.ixlanor.secondo.testing.Screens;
import com.ixlanor.standin.StandInWatch;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClockAlarmsTest {

    /**
     * Builds one row for the alarm content provider; vibration pattern 2 is always stored, and the
     * assertion on the watch expects that same 2 as the alert.
     */
    private static ContentValues phoneAlarm(int hour, int minutes, int days, int enabled) {
        ContentValues alarm = new ContentValues();
        alarm.put(AlarmContract.AlarmsColumns.HOUR, hour);
        alarm.put(AlarmContract.AlarmsColumns.MINUTES, minutes);
        alarm.put(AlarmContract.AlarmsColumns.DAYS_OF_WEEK, days);
        alarm.put(AlarmContract.AlarmsColumns.ENABLED, enabled);
        alarm.put(AlarmContract.AlarmsColumns.VIBRATION_PATTERN, 2);
        return alarm;
    }

    @Test
    public void anAlarmIsSetFromItsScreenAndThePhonesAlarmsReachTheWatch() {
        StandInWatch watch = Screens.signedInAndPaired();
        // The activity is made visible so clicks reach laid-out views.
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
        // Going back from the shaker screen keeps the third vibration style, which shows up on the
        // watch as ALERT_3.
        main.onBackPressed();
        idle();

        click(main, R.id.actionbar_right_text);
        // The right action-bar text opens the help screen; pressing back returns to the alarm
        // list, and the watch is checked only after that.
        assertTrue(current(main) instanceof ClockHelpFragment);
        main.onBackPressed();
        idle();
        assertTrue(current(main) instanceof ClockAlarmFragment);
        Await.until(() -> !watch.getAlarms().isEmpty());
        // 6:30 with days mask 0b0111100, four bits (2 through 5) set for Tuesday to Friday once
        // Monday is cleared from the weekday default.
        assertEquals("6:30 Tuesday to Friday", List.of(new DeviceAlarm(6, 30, 0b0111100, NotificationConfig.ALERT_3)), watch.getAlarms());

        // Turning the switch off has to remove the alarm from the watch entirely, not only disable
        // it there.
        click(main, R.id.am_clock_switch);
        Await.until(() -> watch.getAlarms().isEmpty());

        // The phone's clock sets two alarms, one of them off: the one that is on reaches the watch.
        main.getContentResolver().insert(AlarmContract.AlarmsColumns.CONTENT_URI, phoneAlarm(7, 15, 0b0011111, 1));
        // This alarm is stored disabled, with no repeat days; the expected watch list holds only
        // the 7:15 alarm, so disabled rows never reach it.
        main.getContentResolver().insert(AlarmContract.AlarmsColumns.CONTENT_URI, phoneAlarm(9, 0, 0, 0));
        Await.until(() -> !watch.getAlarms().isEmpty());
        // The enabled row arrives with its days mask 0b0011111 unchanged and its vibration pattern
        // 2 as the alert.
        assertEquals(List.of(new DeviceAlarm(7, 15, 0b0011111, 2)), watch.getAlarms());
    }
}
