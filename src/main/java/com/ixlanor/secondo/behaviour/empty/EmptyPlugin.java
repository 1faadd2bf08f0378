/*
 * Plugin that builds Empty behaviours and reports Empty's type. It supplies no details fragment
 * for any slot and marks itself as the default.
 */
package com.ixlanor.secondo.behaviour.empty;

import android.support.v4.app.Fragment;

import com.ixlanor.behaviour.BehaviourContext;
import com.ixlanor.behaviour.BehaviourPlugin;

public class EmptyPlugin implements BehaviourPlugin<Empty> {

    @Override
    public Empty createBehaviour( BehaviourContext system ) {
        return new Empty( system );
    }

    @Override
    public String getType() {
        return Empty.TYPE;
    }

    @Override
    public Fragment createFragment( int slot ) {
        return null;
    }

    @Override
    public boolean isDefault() {
        return true;
    }
}
