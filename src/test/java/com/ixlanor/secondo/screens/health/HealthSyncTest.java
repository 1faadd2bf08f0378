/*
 * Follows step data from pairing to the server. Stored days are pulled into HealthDataProcessor,
 * and today's watch steps are marked synced. A direct getHealthState query must then return the
 * reported count.
 */
package com.ixlanor.secondo.screens.health;

import static org.junit.Assert.assertEquals;

import com.ixlanor.secondo.screens.MainActivity;
import com.ixlanor.secondo.testing.Await;
import com.ixlanor.secondo.testing.Screens;
import com.ixlanor.standin.StandInWatch;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import TRom.HealthDayState;
import TRom.HealthStateStubAndroid;

@RunWith(RobolectricTestRunner.class)
public class HealthSyncTest {

    /** From the launcher's pairing on: the account's earlier days are pulled once, then today's steps are reported. */
    @Test
    public void theAccountsDaysArePulledAndTodaysStepsReported() {
        HealthTabTest.reportedEarlier(0, 8000);
        StandInWatch watch = Screens.signedInAndPaired();
        watch.walk(3000);
        Robolectric.buildActivity(MainActivity.class).setup();
        HealthDataProcessor processor = HealthDataProcessor.getInstance();

        Await.whileTimePasses(() -> processor.getStepsDatas().get(1).stepsValue == 8000);
        // The pull is awaited first, then the sync flag on today's entry. The expected count is
        // (int) (3000 * 1.08f) = 3240, not the 3000 steps walked.
        Await.whileTimePasses(() -> processor.getStepsDatas().get(0).isSync == 1);
        int today = processor.getStepsDatas().get(0).stepsValue;
        assertEquals((int) (3000 * 1.08f), today);

        List<HealthStateStubAndroid.GetHealthStateResult> results = new ArrayList<>();
        long end = System.currentTimeMillis();
        // Queries the server directly for the thirty days up to now. The callback's result is
        // collected into a list so that the wait below can see it.
        KronabyStepWupManager.getInstance().getHealthState(TimeUtils.getInstance().get30DaysAgo(end), end, results::add);
        Await.until(() -> !results.isEmpty());
        assertEquals(0, results.get(0).getRet());
        ArrayList<HealthDayState> days = results.get(0).getRsp().getVtStates();
        // There are two days, not three: today's report replaced the 0 stored earlier for today
        // instead of adding an entry. In this reply, the second entry is today.
        assertEquals(2, days.size());
        assertEquals(today, days.get(1).getStStepState().getISteps());
    }
}
