/*
 * Describes the timer behaviour. It returns a fixed internal name and type, plus a localized name
 * and description read through the Context taken from the BehaviourContext at construction. It
 * also reports an icon, slot 3 as its only slot, and a device complication mode.
 */
package com.ixlanor.secondo.behaviour.timer;

import android.content.Context;

import com.ixlanor.behaviour.BehaviourContext;
import com.ixlanor.secondo.R;
import com.ixlanor.secondo.behaviour.BaseBehaviour;

public class Timer extends BaseBehaviour {

    private static final String TIMER_NAME = "timer";
    /**
     * The simple class name, "Timer". The plugin and the fragment arguments use it as the type
     * key.
     */
    public static final String TYPE = Timer.class.getSimpleName();

    private final Context mContext;

    public Timer(BehaviourContext system) {
        super(system);
        mContext = system.getContext();
    }

    @Override
    public String getHumanReadableName() {
        return mContext.getString(R.string.behaviour_name_timer);
    }

    @Override
    public String getName() {
        return TIMER_NAME;
    }

    @Override
    public String getDescription() {
        return mContext.getString(R.string.timer_behaviour_description);
    }

    @Override
    public int getIconResourceId() {
        return R.drawable.timer_icon;
    }

    @Override
    public int[] compatibleSlots() {
        // Slot 3 is the only slot offered. TimerFragment tests mSlot against the same number.
        return new int[] { 3 };
    }

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public int getDeviceComplicationMode() {
        return 14;
    }
}
