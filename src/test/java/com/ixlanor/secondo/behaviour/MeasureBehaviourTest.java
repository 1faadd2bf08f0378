/*
 * Checks that two measure presses from different places are recorded with the time and distance
 * between them, announced in a notification and listed on the details screen. The test puts the
 * measure behaviour on slot 4 and moves the device position with Places between the presses. It
 * then reads the list held by MeasurementsProvider and follows the notification's content intent
 * into DetailsActivity.
 */
package com.ixlanor.secondo.behaviour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.behaviour.measure.Measure;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.provider.location.Measurement;
import com.ixlanor.secondo.provider.location.MeasurementsProvider;
import com.ixlanor.secondo.screens.DetailsActivity;
import com.ixlanor.secondo.testing.Await;
import com.ixlanor.secondo.testing.Places;
import com.ixlanor.secondo.testing.Screens;
import com.ixlanor.standin.StandInWatch;
import com.ixlanor.watch.WatchProvider;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Places.LundGeocoder.class)
public class MeasureBehaviourTest {

    @Test
    public void measurementsKeepTimeAndDistanceAndAreListed() {
        StandInWatch watch = Screens.signedInAndPaired();
        WatchProvider provider = ProviderFactory.getWatch();
        provider.setBehaviourForSlot(4, provider.getBehaviourWithSettings(Measure.TYPE));
        // The same list object is kept and polled below, so it has to be the provider's live list,
        // not a snapshot taken now.
        List<Measurement> measurements = MeasurementsProvider.getInstance().getAllMeasurements();

        Places.standAt(55.705, 13.191);
        watch.press(4, 1);
        // A measurement is counted only once its spot is filled in, since the geocoded position
        // arrives after the entry is added.
        Await.until(() -> measurements.size() == 1 && measurements.get(0).spot != null);
        Places.standAt(55.715, 13.191);
        watch.press(4, 1);
        Await.until(() -> measurements.size() == 2 && measurements.get(0).spot != null);

        // Index 0 is the newest entry: its latitude is the second position's.
        Measurement latest = measurements.get(0);
        assertEquals(55.715, latest.spot.latitude, 1e-9);
        assertTrue(latest.hasDistanceToPreviousMeasurement);
        // Moving 0.01 degrees of latitude at the same longitude is about 111.3 km per degree times
        // 0.01, so roughly 1113 m, checked within 5 m.
        assertEquals(1113, latest.distanceToPreviousMeasurement, 5);
        assertTrue(latest.timeToPreviousMeasurement >= 0 && latest.timeStamp >= measurements.get(1).timeStamp);

        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        // The notification text ends with the kilometre string formatted from 1.113, the 1113 m
        // distance divided by 1000.
        assertTrue(String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)).endsWith(context.getString(R.string.measure_distance_between_spots_kilometer, 1.113f)));

        Intent details = shadowOf(shown.contentIntent).getSavedIntent();
        DetailsActivity activity = Robolectric.buildActivity(DetailsActivity.class, details).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.my_recycler_view);
        // The list holds one row more than the two measurements.
        assertEquals(1 + 2, list.getAdapter().getItemCount());
    }
}
