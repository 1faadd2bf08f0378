/*
 * Ties a type string and a default flag to creating one BaseBehaviour subtype and a Fragment
 * chosen by an int tag.
 */
package com.ixlanor.behaviour;

import android.support.v4.app.Fragment;

import com.ixlanor.secondo.behaviour.BaseBehaviour;

public interface BehaviourPlugin<K extends BaseBehaviour> {

    public String getType();
    public boolean isDefault();

    public K createBehaviour(BehaviourContext context);

    public <K extends Fragment> K createFragment(int tag);
}
