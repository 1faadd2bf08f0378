package com.ixlanor.secondo.behaviour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.behaviour.distress.trigger.Distress;
import com.ixlanor.secondo.behaviour.rememberthisspot.RememberThisSpotPlugin;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.testing.Await;
import com.ixlanor.secondo.testing.Places;
import com.ixlanor.secondo.testing.Screens;
import com.ixlanor.standin.StandInWatch;
import com.ixlanor.watch.WatchProvider;
import com.tencent.tws.phoneside.account.AccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Places.LundGeocoder.class)
public class LocationBehavioursTest {

    private static String lastNotificationText() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification[] shown = shadowOf(manager).getAllNotifications().toArray(new Notification[0]);
        return shown.length == 0 ? null : String.valueOf(shown[shown.length - 1].extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    @Test
    public void rememberThisSpotAndDistressSendTheLocation() {
        StandInWatch watch = Screens.signedInAndPaired();
        AccountManager.getInstance().loginWX();
        Places.standAt(55.705, 13.191);
        Context context = RuntimeEnvironment.getApplication();
        WatchProvider provider = ProviderFactory.getWatch();

        provider.setBehaviourForSlot(4, provider.getBehaviourWithSettings(new RememberThisSpotPlugin().getType()));
        watch.press(4, 1);
        Await.until(() -> context.getString(R.string.remember_this_spot_fetching_location_finished_5).equals(lastNotificationText()));
        String spots = context.getSharedPreferences("com.kronaby.watch.spotsprovider", Context.MODE_PRIVATE).getString("spots", "");
        assertTrue(spots, spots.contains("Storgatan 705 , Lund"));

        provider.setBehaviourForSlot(5, provider.getBehaviourWithSettings(Distress.TYPE));
        watch.press(5, 1);
        Await.until(() -> context.getString(R.string.remember_this_spot_fetching_location_finished_1).equals(lastNotificationText()));
        watch.press(5, 2);
        Await.until(() -> context.getString(R.string.remember_this_spot_fetching_location_finished_2).equals(lastNotificationText()));
    }
}
