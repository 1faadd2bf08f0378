/*
 * Plugin for the RememberThisSpot behaviour: it reports that behaviour's type, builds a new
 * behaviour from a behaviour context, and builds the details fragment for a given slot.
 */
package com.ixlanor.secondo.behaviour.rememberthisspot;

import android.support.v4.app.Fragment;

import com.ixlanor.behaviour.BehaviourContext;
import com.ixlanor.secondo.behaviour.BaseBehaviourPlugin;

public class RememberThisSpotPlugin extends BaseBehaviourPlugin<RememberThisSpot> {

    @Override
    public RememberThisSpot createBehaviour( BehaviourContext system ) {
        return new RememberThisSpot( system );
    }

    @Override
    public String getType() {
        return RememberThisSpot.TYPE;
    }

    @Override
    public Fragment createFragment( int slot ) {
        return RememberThisSpotFragment.newInstance( slot );
    }
}
