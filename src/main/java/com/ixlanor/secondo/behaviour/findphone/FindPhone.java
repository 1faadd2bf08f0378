/*
 * Toggles a loud ring for locating the phone. execute branches on isExecuting: with nothing
 * playing, it saves the ring-stream volume, raises that stream to its maximum and plays the
 * default ringtone; while the ringtone plays, it stops it and writes the saved volume back, so
 * mRingtone and mRingVolume carry the state from one press to the next.
 */
package com.ixlanor.secondo.behaviour.findphone;

import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;

import com.ixlanor.behaviour.BehaviourContext;
import com.ixlanor.secondo.R;
import com.ixlanor.secondo.behaviour.BaseBehaviour;

/**
 * A press on the watch makes the phone ring at full volume, so it can be found; the next press
 * silences it and puts the user's ring volume back.
 */
public class FindPhone extends BaseBehaviour {
    public static final String TYPE = FindPhone.class.getSimpleName();
    private static final String FIND_PHONE_NAME = "findphone";

    private final Context mContext;
    /**
     * Null before the first execute, or when no default ringtone is found; isExecuting checks for
     * null before asking whether it plays.
     */
    private Ringtone mRingtone;
    private int mRingVolume;

    public FindPhone(BehaviourContext system) {
        super(system);
        mContext = system.getContext();
    }

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public String getName() {
        return FIND_PHONE_NAME;
    }

    @Override
    public String getHumanReadableName() {
        return mContext.getString(R.string.behaviour_name_find_phone);
    }

    @Override
    public String getDescription() {
        return mContext.getString(R.string.find_phone_behaviour_description);
    }

    @Override
    public int getIconResourceId() {
        return R.drawable.find_phone_icon;
    }

    @Override
    public int[] compatibleSlots() {
        return new int[]{4, 5};
    }

    @Override
    public boolean isExecuting() {
        return mRingtone != null && mRingtone.isPlaying();
    }

    @Override
    public void execute(int command) {
        AudioManager audio = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        if (isExecuting()) {
            mRingtone.stop();
            // Flags 0 change the volume without showing the system volume panel or playing a
            // feedback sound.
            audio.setStreamVolume(AudioManager.STREAM_RING, mRingVolume, 0);
            return;
        }
        // Must be read before the next line raises the stream, or the saved level would already be
        // the maximum and stopping could not bring back, say, volume 1.
        mRingVolume = audio.getStreamVolume(AudioManager.STREAM_RING);
        audio.setStreamVolume(AudioManager.STREAM_RING, audio.getStreamMaxVolume(AudioManager.STREAM_RING), 0);
        mRingtone = RingtoneManager.getRingtone(mContext, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        if (mRingtone != null) {
            mRingtone.play();
        }
    }
}
