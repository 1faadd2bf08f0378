/*
 * A placeholder behaviour that executes nothing and lists no compatible slots, and whose only
 * state is a complication mode number kept in its settings object. The settings fragment writes
 * that number through setComplicationMode, and the watch side reads it back through
 * getDeviceComplicationMode.
 */
package com.ixlanor.secondo.behaviour.complicationtester;

import com.ixlanor.behaviour.BehaviourContext;
import com.ixlanor.secondo.R;
import com.ixlanor.secondo.behaviour.BaseBehaviour;

public class ComplicationTester extends BaseBehaviour {

    private static final String COMPLICATION_TESTER_NAME = "ComplicationTester";
    public static final String TYPE = ComplicationTester.class.getSimpleName();

    private ComplicationTesterSettings mComplicationTesterSettings;

    public ComplicationTester(BehaviourContext system) {
        super( system );
        // The cast throws a ClassCastException unless mSettings already holds a
        // ComplicationTesterSettings, so it must stay the class named by getSettingsClass.
        mComplicationTesterSettings = (ComplicationTesterSettings) mSettings;
    }

    @Override
    public Class getSettingsClass() {
        return ComplicationTesterSettings.class;
    }

    @Override
    public String getHumanReadableName() {
        return getBehaviourContext().getContext().getString( R.string.behaviour_name_complication_tester );
    }

    @Override
    public String getName() {
        return COMPLICATION_TESTER_NAME;
    }

    @Override
    public String getDescription() {
        return "Used for testing generic complications";
    }

    @Override
    public void execute( int action ) {

    }

    @Override
    public int[] compatibleSlots() {
        // An empty array, so no slot is offered as compatible with this behaviour.
        return new int[0];
    }

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public int getDeviceComplicationMode() {
        // Returns the stored mode unchanged; until the fragment sets one, it is 6.
        return mComplicationTesterSettings.complicationMode;
    }

    public void setComplicationMode( int complicationMode ) {
        mComplicationTesterSettings.complicationMode = complicationMode;
    }

    /**
     * Mutable holder for the one setting; the fragment changes its field in place through the
     * behaviour.
     */
    private static class ComplicationTesterSettings {

        // 6 is the ZERO complication
        public int complicationMode = 6;

        public ComplicationTesterSettings() {

        }
    }
}
