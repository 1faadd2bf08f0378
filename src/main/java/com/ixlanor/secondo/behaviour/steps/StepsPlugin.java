/*
 * Connects the Steps behaviour to the plugin base class: it builds a Steps from the given context,
 * reports Steps.TYPE as its type, and creates a StepsFragment for the requested slot.
 */
package com.ixlanor.secondo.behaviour.steps;

import android.support.v4.app.Fragment;

import com.ixlanor.behaviour.BehaviourContext;
import com.ixlanor.secondo.behaviour.BaseBehaviourPlugin;

public class StepsPlugin extends BaseBehaviourPlugin<Steps> {

    @Override
    public Steps createBehaviour( BehaviourContext system ) {
        return new Steps( system );
    }

    @Override
    public String getType() {
        return Steps.TYPE;
    }

    @Override
    public Fragment createFragment( int slot ) {
        return StepsFragment.newInstance( slot );
    }
}
