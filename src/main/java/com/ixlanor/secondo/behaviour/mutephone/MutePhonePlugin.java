/*
 * Plugin that pairs the MutePhone behaviour with its type string and details screen. It creates a
 * MutePhone for a behaviour context and a MutePhoneFragment for the given slot.
 */
package com.ixlanor.secondo.behaviour.mutephone;

import android.support.v4.app.Fragment;

import com.ixlanor.behaviour.BehaviourContext;
import com.ixlanor.secondo.behaviour.BaseBehaviourPlugin;

public class MutePhonePlugin extends BaseBehaviourPlugin<MutePhone> {

    @Override
    public MutePhone createBehaviour(BehaviourContext system) {
        return new MutePhone(system);
    }

    @Override
    public String getType() {
        return MutePhone.TYPE;
    }

    @Override
    public Fragment createFragment(int slot) {
        return MutePhoneFragment.newInstance(slot);
    }

}
