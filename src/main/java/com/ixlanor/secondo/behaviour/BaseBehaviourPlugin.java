/*
 * Base for behaviour plugins; a plugin built on it is not the default unless it overrides
 * isDefault.
 */
package com.ixlanor.secondo.behaviour;

import com.ixlanor.behaviour.BehaviourPlugin;

public abstract class BaseBehaviourPlugin<K extends BaseBehaviour> implements BehaviourPlugin<K> {
    @Override
    public boolean isDefault() {
        return false;
    }
}
