/*
 * Toggles the phone's ringer between silent and normal each time the behaviour is executed, by
 * reading the current ringer mode from the system audio service and writing the opposite one. The
 * other methods return fixed identity strings, an icon and the slots the behaviour can go in.
 */
package com.ixlanor.secondo.behaviour.mutephone;

import android.content.Context;
import android.media.AudioManager;

import com.ixlanor.behaviour.BehaviourContext;
import com.ixlanor.secondo.R;
import com.ixlanor.secondo.behaviour.BaseBehaviour;

/**
 * A press on the watch mutes the phone; the next press turns its sound back on.
 */
public class MutePhone extends BaseBehaviour {
    public static final String TYPE = MutePhone.class.getSimpleName();
    private static final String MUTE_PHONE_NAME = "mutephone";

    private final Context mContext;

    public MutePhone(BehaviourContext system) {
        super(system);
        mContext = system.getContext();
    }

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public String getName() {
        return MUTE_PHONE_NAME;
    }

    @Override
    public String getHumanReadableName() {
        return mContext.getString(R.string.behaviour_name_mute_phone);
    }

    @Override
    public String getDescription() {
        return mContext.getString(R.string.mute_phone_behaviour_description);
    }

    @Override
    public int getIconResourceId() {
        return R.drawable.mute_phone_icon;
    }

    @Override
    public int[] compatibleSlots() {
        return new int[]{4, 5};
    }

    @Override
    public void execute(int command) {
        AudioManager audio = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // The command value is ignored, so every call flips the state. Any mode other than silent,
        // vibrate included, counts as not muted: from vibrate, one press goes to silent and the
        // next goes to normal, not back to vibrate.
        boolean muted = audio.getRingerMode() == AudioManager.RINGER_MODE_SILENT;
        audio.setRingerMode(muted ? AudioManager.RINGER_MODE_NORMAL : AudioManager.RINGER_MODE_SILENT);
    }
}
