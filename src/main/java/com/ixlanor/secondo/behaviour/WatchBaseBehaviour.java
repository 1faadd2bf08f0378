/*
 * Base for watch behaviours: it inherits settings handling from BaseBehaviour and reports 0
 * degrees for both the minute and hour angles until a subclass overrides them.
 */
package com.ixlanor.secondo.behaviour;

import com.ixlanor.behaviour.BehaviourContext;
import com.ixlanor.behaviour.WatchBehaviour;

public abstract class WatchBaseBehaviour extends BaseBehaviour implements WatchBehaviour {

    public WatchBaseBehaviour(BehaviourContext behaviourContext) {
        super(behaviourContext);
    }

    @Override
    public float getMinutesInDegrees() {
        return 0f;
    }

    @Override
    public float getHoursInDegrees() {
        return 0f;
    }
}
