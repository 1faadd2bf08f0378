/*
 * Plugin that pairs the music behaviour with its type string and details screen. It creates a
 * Music for a behaviour context and a MusicFragment for a slot.
 */
package com.ixlanor.secondo.behaviour.music;

import android.support.v4.app.Fragment;

import com.ixlanor.behaviour.BehaviourContext;
import com.ixlanor.secondo.behaviour.BaseBehaviourPlugin;

public class MusicPlugin extends BaseBehaviourPlugin<Music> {

    @Override
    public Music createBehaviour(BehaviourContext system) {
        return new Music(system);
    }

    @Override
    public String getType() {
        return Music.TYPE;
    }

    @Override
    public Fragment createFragment(int slotId) {
        return MusicFragment.newInstance(slotId);
    }


}
