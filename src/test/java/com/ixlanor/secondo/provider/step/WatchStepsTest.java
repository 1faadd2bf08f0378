/*
 * Checks that steps counted by the paired watch are saved in the step store for today, and that a
 * lower count later reported by the watch is replaced with the stored one. StepProvider reads the
 * watch on refreshTodaySteps, and getSteps returns a day record through a success callback. Both
 * results arrive asynchronously, so they are polled with Await.until. Setting up MainActivity also
 * gives the watch its step goal of 10000.
 */
package com.ixlanor.secondo.provider.step;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.screens.health.HealthDataProcessor;
import com.ixlanor.secondo.screens.MainActivity;
import com.ixlanor.secondo.testing.Await;
import com.ixlanor.secondo.testing.Screens;
import com.ixlanor.standin.StandInWatch;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WatchStepsTest {

    @Test
    public void pairedWatchStepsAreStoredInTheStepsDatabase() {
        StandInWatch watch = Screens.signedInAndPaired();
        watch.walk(1250);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(10000, watch.getStepGoal());

        StepProvider steps = ProviderFactory.getStepProvider();
        steps.refreshTodaySteps();
        // The day key is formatted as yyyy-MM-dd; this must match how the store keys today's
        // record.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        String user = HealthDataProcessor.getInstance().getUserId();
        // A one-element array holds the record because the lambda can only capture effectively
        // final locals.
        ActivityDay[] stored = new ActivityDay[1];
        // Each poll asks again, because the first query may finish before the refreshed count has
        // been stored.
        Await.until(() -> {
            steps.getSteps(user, today).success(day -> stored[0] = day);
            return stored[0] != null && stored[0].getSteps() > 0;
        });

        // the health engine keeps the watch's count scaled by its step coefficient, 1.08
        assertEquals((int) (1250 * 1.08f), stored[0].getSteps());
        assertTrue(steps.getLatestKnownSteps() > 0);

        // The watch loses count: the store keeps its larger one and gives it back to the watch.
        watch.setStepsOfDay(0, 200);
        // After the watch drops to 200, a refresh sends the stored count back, and the watch reads
        // 1250 again: 1350 stored divided by 1.08.
        steps.refreshTodaySteps();
        Await.until(() -> watch.getStepsOfDay(0) == 1250);
        ActivityDay[] kept = new ActivityDay[1];
        steps.getSteps(user, today).success(day -> kept[0] = day);
        Await.until(() -> kept[0] != null);
        // The stored record is still 1350, so the watch's lower 200 never overwrote it.
        assertEquals((int) (1250 * 1.08f), kept[0].getSteps());
    }
}
