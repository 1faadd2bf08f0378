/*
 * A behaviour that does nothing when executed. It cannot be selected and has an empty description.
 * It reports fixed slot and complication-mode values, and takes its display name from string
 * resources through the behaviour context.
 */
package com.ixlanor.secondo.behaviour.empty;

import com.ixlanor.behaviour.BehaviourContext;
import com.ixlanor.secondo.R;
import com.ixlanor.secondo.behaviour.BaseBehaviour;

public class Empty extends BaseBehaviour {
    public static final String TYPE = Empty.class.getSimpleName();
    /**
     * Internal name returned by getName. It differs from TYPE, which is the class's simple name.
     */
    private static final String EMPTY_NAME = "empty";

    public Empty( BehaviourContext system ) {
        super( system );
    }

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public String getHumanReadableName() {
        return getBehaviourContext().getContext().getString( R.string.behaviour_name_empty );
    }

    @Override
    public String getName() {
        return EMPTY_NAME;
    }

    @Override
    public String getDescription() {
        return "";
    }

    /**
     * Every action value is ignored, so running this behaviour has no effect.
     */
    @Override
    public void execute( int action ) {
    }

    @Override
    public int[] compatibleSlots() {
        return new int[]{ 4, 5, 2, 3 };
    }

    @Override
    public int getDeviceComplicationMode() {
        return 6;
    }
}
