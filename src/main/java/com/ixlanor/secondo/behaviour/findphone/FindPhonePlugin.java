/*
 * Plugin that creates FindPhone behaviours, reports FindPhone's type and builds a
 * FindPhoneFragment for a slot.
 */
package com.ixlanor.secondo.behaviour.findphone;

import android.support.v4.app.Fragment;

import com.ixlanor.behaviour.BehaviourContext;
import com.ixlanor.secondo.behaviour.BaseBehaviourPlugin;

public class FindPhonePlugin extends BaseBehaviourPlugin<FindPhone> {

    @Override
    public FindPhone createBehaviour( BehaviourContext system ) {
        return new FindPhone( system );
    }

    @Override
    public String getType() {
        return FindPhone.TYPE;
    }

    @Override
    public Fragment createFragment( int slot ) {
        // The slot is passed through so the fragment can pick its tips and colours.
        return FindPhoneFragment.newInstance( slot );
    }
}
