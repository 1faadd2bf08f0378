/*
 * Plugs the Distress behaviour into the app: it reports Distress.TYPE as its type, builds a new
 * Distress for a given behaviour context, and builds a DistressFragment for a given watch slot.
 */
package com.ixlanor.secondo.behaviour.distress;

import android.support.v4.app.Fragment;

import com.ixlanor.behaviour.BehaviourContext;
import com.ixlanor.secondo.behaviour.BaseBehaviourPlugin;
import com.ixlanor.secondo.behaviour.distress.detail.DistressFragment;
import com.ixlanor.secondo.behaviour.distress.trigger.Distress;

public class DistressPlugin extends BaseBehaviourPlugin<Distress> {

    @Override
    public Distress createBehaviour( BehaviourContext system ) {
        // Every call builds a fresh Distress bound to the given context; no instance is kept here.
        return new Distress( system );
    }

    @Override
    public String getType() {
        return Distress.TYPE;
    }

    @Override
    public Fragment createFragment( int slot ) {
        // The slot is passed through unchanged to the fragment's factory.
        return DistressFragment.newInstance( slot );
    }
}
