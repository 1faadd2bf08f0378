/*
 * Drives the health tab and its step history from a disconnected watch to a reconnected one. It
 * checks that the pulled account days, the larger of the pulled and watch counts for today, the
 * averages and the tab's grid cells all agree. dayStart and reportedEarlier are package-level
 * helpers that the other health tests also use to store days on the server before the app starts.
 */
package com.ixlanor.secondo.screens.health;

import static com.ixlanor.secondo.testing.Screens.current;
import static com.ixlanor.secondo.testing.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.screens.MainActivity;
import com.ixlanor.secondo.screens.dashboard.statusfragments.connection.DisconnectedStatusFragment;
import com.ixlanor.secondo.screens.health.ui.HealthFragment;
import com.ixlanor.secondo.screens.health.ui.HealthStepsFragment;
import com.ixlanor.secondo.testing.Await;
import com.ixlanor.secondo.testing.Screens;
import com.ixlanor.standin.StandInWatch;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import TRom.HealthDayState;
import TRom.HealthStateStubAndroid;
import TRom.StepDayState;

@RunWith(RobolectricTestRunner.class)
public class HealthTabTest {

    /** The start of the day that many days back. */
    static long dayStart(int daysBack) {
        // Uses the default time zone. The day is moved back before the time fields are zeroed, so
        // the result does not depend on the current hour; for example, 2 gives midnight two days
        // before today.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -daysBack);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    /** Reports step counts, today first, for the signed-in account as another phone of it did. */
    static void reportedEarlier(int... steps) {
        ArrayList<HealthDayState> days = new ArrayList<>();
        for (int back = 0; back < steps.length; back++) {
            // Entry back is dated dayStart(back), so steps[0] lands on today and steps[1] on
            // yesterday. Every day carries the same device id string.
            days.add(new HealthDayState("AA:BB:CC:00:00:20", dayStart(back), new StepDayState(0, steps[back], 10000, 0, 0, null, null), null, null, null));
        }
        List<HealthStateStubAndroid.ReportHeathStateResult> results = new ArrayList<>();
        KronabyStepWupManager.getInstance().reportHeath(DataBuilderManager.getInstance().buildReportHealthStateReq(days, null), results::add);
        // Blocks until the server's callback arrives and requires return code 0, so a caller can
        // rely on the days being stored once this returns.
        Await.until(() -> !results.isEmpty());
        assertEquals(0, results.get(0).getRet());
    }

    private static String shown(GridView grid, int cell) {
        // Looks up a cell's child view, so the grid must have laid out its cells first; the test
        // forces a layout before calling this.
        return String.valueOf(((TextView) grid.getChildAt(cell).findViewById(R.id.showdata_value)).getText());
    }

    @Test
    public void aPullWithTheHistoryOpenShowsItsDaysAndTheTabShowsThem() {
        List<Throwable> crashes = new ArrayList<>();
        // Collects exceptions from any thread instead of letting them end the run. A failure off
        // the main thread then shows up in the crashes assertion.
        Thread.setDefaultUncaughtExceptionHandler((thread, crash) -> crashes.add(crash));
        // Today is 500, yesterday 12000, and two days back 3000.
        reportedEarlier(500, 12000, 3000);
        StandInWatch watch = Screens.signedInAndPaired();
        watch.walk(1000);
        // Out of range, the tab opens with the disconnected status, and the pull waits for the
        // reconnect while the history is open.
        watch.setInRange(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ((ViewGroup) main.findViewById(R.id.dashboard_bottom_tab)).getChildAt(0).performClick();
        idle();
        main.getSupportFragmentManager().findFragmentById(R.id.health_content).getView().findViewById(R.id.actionbar_left_image).performClick();
        idle();
        HealthFragment health = (HealthFragment) main.getSupportFragmentManager().findFragmentById(R.id.health_content);
        assertTrue("the tab shows the watch's status", health.getChildFragmentManager().findFragmentById(R.id.status_container) instanceof DisconnectedStatusFragment);
        View tab = main.findViewById(R.id.health_content);
        tab.findViewById(R.id.health_statistics).performClick();
        idle();
        // The history replaces the tab in health_content. average is the daily-average text that
        // the pull must update in place.
        HealthStepsFragment history = (HealthStepsFragment) main.getSupportFragmentManager().findFragmentById(R.id.health_content);
        TextView average = (TextView) history.getView().findViewById(R.id.daily_steps);

        // The watch comes back: the app learns its id and pulls the account's days while the history is open.
        watch.setInRange(true);
        HealthDataProcessor processor = HealthDataProcessor.getInstance();
        // Today becomes 1080, the watch's 1000 walked steps times 1.08f, which beats the 500
        // reported.
        Await.whileTimePasses(() -> processor.getStepsDatas().get(1).stepsValue == 12000);
        assertEquals(3000, processor.getStepsDatas().get(2).stepsValue);
        assertEquals("the larger count wins", 1080, processor.getStepsDatas().get(0).stepsValue);
        // The week average is (1080 + 12000 + 3000) / 7 = 16080 / 7 = 2297 under integer division.
        assertEquals(String.valueOf((1080 + 12000 + 3000) / 7), average.getText().toString());
        assertEquals("the pull reaches the views on the main thread", List.of(), crashes);
        View month = history.getView().findViewById(R.id.right_button);
        long now = SystemClock.uptimeMillis();
        // The month button is driven by raw down and up touch events instead of a click. The
        // average then becomes 16080 / 30 = 536.
        month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(String.valueOf((1080 + 12000 + 3000) / 30), average.getText().toString());

        // Back returns to the tab. tab is the health_content view found before the history opened,
        // and it is reused to reach the grid.
        main.onBackPressed();
        idle();
        assertFalse("and clears it once the watch is back", health.getChildFragmentManager().findFragmentById(R.id.status_container) instanceof DisconnectedStatusFragment);
        // Forces a fresh layout so that the grid cells exist and show the pulled days before shown
        // reads them.
        main.findViewById(R.id.health_gridview).requestLayout();
        idle();
        GridView grid = (GridView) tab.findViewById(R.id.health_gridview);
        assertEquals("km", "0.8", shown(grid, 0));
        assertEquals("days on target", "1", shown(grid, 2));
        assertEquals("best day of 7", "12000", shown(grid, 3));
    }
}
