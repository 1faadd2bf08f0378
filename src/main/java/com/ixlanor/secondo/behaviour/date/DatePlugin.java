/*
 * Links the Date type string to creating the Date behaviour and its DateFragment for a given slot.
 */
package com.ixlanor.secondo.behaviour.date;

import android.support.v4.app.Fragment;

import com.ixlanor.behaviour.BehaviourContext;
import com.ixlanor.secondo.behaviour.BaseBehaviourPlugin;

public class DatePlugin extends BaseBehaviourPlugin<Date> {

    @Override
    public Date createBehaviour(BehaviourContext system) {
        return new Date(system);
    }

    @Override
    public String getType() {
        return Date.TYPE;
    }

    @Override
    public Fragment createFragment(int slot) {
        return DateFragment.newInstance(slot);
    }
}
