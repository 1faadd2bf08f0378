package com.ixlanor.secondo.screens.health;

import static org.junit.Assert.assertEquals;


import com.ixlanor.secondo.testing.Await;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import TRom.HealthDayState;
import TRom.HealthStateStubAndroid;

@RunWith(RobolectricTestRunner.class)
public class HealthSyncTest {

    @Test
    public void reportedDayComesBackFromTheHealthServers() {
        HealthDataProcessor processor = HealthTabTest.loadedProcessor();
        Calendar now = Calendar.getInstance();
        processor.setStepsNow(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), 3000);
        int today = processor.getStepsDatas().get(0).stepsValue;
        processor.trigger2ReportHealth(true, false, true);
        Await.until(() -> processor.getStepsDatas().get(0).isSync == 1);

        List<HealthStateStubAndroid.GetHealthStateResult> results = new ArrayList<>();
        long end = System.currentTimeMillis();
        KronabyStepWupManager.getInstance().getHealthState(TimeUtils.getInstance().get30DaysAgo(end), end, results::add);
        Await.until(() -> !results.isEmpty());

        assertEquals(0, results.get(0).getErrorCode());
        assertEquals(0, results.get(0).getRet());
        ArrayList<HealthDayState> days = results.get(0).getRsp().getVtStates();
        assertEquals(1, days.size());
        assertEquals((int) (3000 * 1.08f), today);
        assertEquals(today, days.get(0).getStStepState().getISteps());
        assertEquals(today, results.get(0).getRsp().getStStepRecord().getITotalSteps());
    }
}
