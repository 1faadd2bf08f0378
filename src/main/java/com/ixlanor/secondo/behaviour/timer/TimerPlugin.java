/*
 * Plugin hook for the timer behaviour: it creates Timer instances, reports Timer.TYPE as its key,
 * and builds a TimerFragment for a given slot.
 */
package com.ixlanor.secondo.behaviour.timer;

import android.support.v4.app.Fragment;

import com.ixlanor.behaviour.BehaviourContext;
import com.ixlanor.secondo.behaviour.BaseBehaviourPlugin;

public class TimerPlugin extends BaseBehaviourPlugin<Timer> {

    @Override
    public Timer createBehaviour(BehaviourContext context) {
        return new Timer(context);
    }

    @Override
    public String getType() {
        return Timer.TYPE;
    }

    @Override
    public Fragment createFragment(int slot) {
        return TimerFragment.newInstance(slot);
    }
}
