/*
 * Declares one no-argument callback that implementers receive when a behaviour changes.
 */
package com.ixlanor.behaviour;

public interface BehaviourChangeListener {
    public void onBehaviourChanged();
}
