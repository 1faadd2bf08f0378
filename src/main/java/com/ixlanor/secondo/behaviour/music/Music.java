/*
 * Describes the music behaviour. It supplies a fixed internal name, and a display name and
 * description looked up as string resources from the behaviour context's Context. It also gives an
 * icon, a fixed weight, and the two slots it may be placed in.
 */
package com.ixlanor.secondo.behaviour.music;

import android.content.Context;

import com.ixlanor.behaviour.BehaviourContext;
import com.ixlanor.secondo.R;
import com.ixlanor.secondo.behaviour.BaseBehaviour;

public class Music extends BaseBehaviour {
    /**
     * Resolves to the simple class name "Music". MusicPlugin and the fragment arguments reuse this
     * constant, so all three stay in step.
     */
    public static final String TYPE = Music.class.getSimpleName();
    private static final String MUSIC_NAME = "music";

    private final Context mContext;

    public Music(BehaviourContext system) {
        super(system);
        mContext = system.getContext();
    }

    @Override
    public String getName() {
        return MUSIC_NAME;
    }

    @Override
    public String getHumanReadableName() {
        return mContext.getString(R.string.behaviour_name_music);
    }

    @Override
    public String getDescription() {
        return mContext.getString(R.string.music_behaviour_description);
    }

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public int getIconResourceId() {
        return R.drawable.music_icon;
    }

    @Override
    public void execute(int slotId) {
    }

    @Override
    public int getWeight() {
        return 90;
    }

    @Override
    public int[] compatibleSlots() {
        // Only slots 4 and 5 are returned. MusicFragment shows its top tip for slot 4 and its
        // bottom tip for any other assigned slot, so 5 gets the bottom tip.
        return new int[]{ 4, 5 };
    }
}
