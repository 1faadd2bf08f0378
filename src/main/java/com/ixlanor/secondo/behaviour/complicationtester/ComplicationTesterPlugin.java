/*
 * Links the ComplicationTester type string to creating the behaviour and to creating its settings
 * fragment for a given slot.
 */
package com.ixlanor.secondo.behaviour.complicationtester;

import android.support.v4.app.Fragment;

import com.ixlanor.behaviour.BehaviourContext;
import com.ixlanor.secondo.behaviour.BaseBehaviourPlugin;

public class ComplicationTesterPlugin extends BaseBehaviourPlugin<ComplicationTester> {
    @Override
    public ComplicationTester createBehaviour(BehaviourContext system) {
        return new ComplicationTester(system);
    }

    @Override
    public String getType() {
        // The same TYPE constant that the behaviour and the fragment arguments use.
        return ComplicationTester.TYPE;
    }

    @Override
    public Fragment createFragment(int slot) {
        return ComplicationTesterFragment.newInstance(slot);
    }
}
