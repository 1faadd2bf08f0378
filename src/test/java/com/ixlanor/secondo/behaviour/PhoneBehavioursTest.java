package com.ixlanor.secondo.behaviour;

import android.content.Context;
import android.media.AudioManager;
import android.media.RingtoneManager;

import com.ixlanor.secondo.behaviour.findphone.FindPhone;
import com.ixlanor.secondo.behaviour.mutephone.MutePhone;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.screens.MainActivity;
import com.ixlanor.secondo.testing.Await;
import com.ixlanor.secondo.testing.Screens;
import com.ixlanor.standin.StandInWatch;
import com.ixlanor.watch.WatchProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PhoneBehavioursTest {
    private static final int TOP_PUSHER = 4;
    private static final int BOTTOM_PUSHER = 5;

    @Test
    public void pressesFindAndMuteThePhone() {
        StandInWatch watch = Screens.signedInAndPaired();
        WatchProvider provider = ProviderFactory.getWatch();
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // loudest is the level FindPhone sets. The ringtone length registered below keeps the
        // ringtone playing between presses, so the second press takes the stopping branch.
        int loudest = audio.getStreamMaxVolume(AudioManager.STREAM_RING);
        // The phone's ringtone lasts ten minutes.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)), new ShadowMediaPlayer.MediaInfo(600000, 0));

        Robolectric.buildActivity(MainActivity.class).setup();
        audio.setStreamVolume(AudioManager.STREAM_RING, 1, 0);
        watch.press(WatchProvider.SLOT_MAGIC_KEY, 1);
        Await.until(() -> audio.getStreamVolume(AudioManager.STREAM_RING) == loudest);

        provider.setBehaviourForSlot(TOP_PUSHER, provider.getBehaviourWithSettings(FindPhone.TYPE));
        // Reset to 1 before FindPhone starts, so 1 is the volume it saves and the volume the
        // second press must restore.
        audio.setStreamVolume(AudioManager.STREAM_RING, 1, 0);
        watch.press(TOP_PUSHER, 1);
        Await.until(() -> audio.getStreamVolume(AudioManager.STREAM_RING) == loudest);
        watch.press(TOP_PUSHER, 1);
        Await.until(() -> audio.getStreamVolume(AudioManager.STREAM_RING) == 1);

        provider.setBehaviourForSlot(BOTTOM_PUSHER, provider.getBehaviourWithSettings(MutePhone.TYPE));
        watch.press(BOTTOM_PUSHER, 1);
        Await.until(() -> audio.getRingerMode() == AudioManager.RINGER_MODE_SILENT);
        watch.press(BOTTOM_PUSHER, 1);
        Await.until(() -> audio.getRingerMode() == AudioManager.RINGER_MODE_NORMAL);
    }
}
