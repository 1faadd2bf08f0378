/*
 * Plugs the Time behaviour into the plugin framework: it builds a Time from the behaviour context,
 * reports Time.TYPE as its type, and creates a TimeFragment for a widget id.
 */
package com.ixlanor.secondo.behaviour.time;

import android.support.v4.app.Fragment;

import com.ixlanor.behaviour.BehaviourContext;
import com.ixlanor.secondo.behaviour.BaseBehaviourPlugin;

public class TimePlugin extends BaseBehaviourPlugin<Time> {

    @Override
    public Time createBehaviour(final BehaviourContext system) {
        return new Time(system);
    }

    @Override
    public String getType() {
        return Time.TYPE;
    }

    @Override
    public Fragment createFragment(final int widget) {
        return TimeFragment.newInstance(widget);
    }
}
