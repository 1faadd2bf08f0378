/*
 * Connects the measure behaviour to the behaviour framework: it builds a Measure for a
 * BehaviourContext, reports Measure.TYPE, and creates the MeasureFragment details screen for a
 * slot.
 */
package com.ixlanor.secondo.behaviour.measure;

import android.support.v4.app.Fragment;

import com.ixlanor.behaviour.BehaviourContext;
import com.ixlanor.secondo.behaviour.BaseBehaviourPlugin;

public class MeasurePlugin extends BaseBehaviourPlugin<Measure> {

    @Override
    public Measure createBehaviour(BehaviourContext system) {
        return new Measure(system);
    }

    @Override
    public String getType() {
        return Measure.TYPE;
    }

    @Override
    public Fragment createFragment(int slot) {
        return MeasureFragment.newInstance(slot);
    }
}
