/*
 * Feeds a watch complication with step progress. While refreshing, it is registered with the step
 * provider, and each steps-changed callback asks for a redraw through notifyDataChanged. Both hand
 * angles are then computed from the latest known step count and the watch settings' step goal.
 * startRefreshing and stopRefreshing register and unregister this same object, so they should be
 * called in pairs.
 */
package com.ixlanor.secondo.behaviour.steps;

import android.content.Context;

import com.ixlanor.behaviour.BehaviourContext;
import com.ixlanor.secondo.R;
import com.ixlanor.secondo.behaviour.WatchBaseBehaviour;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.provider.step.StepsChangedListener;

/**
 * A complication that shows how far today's steps have come towards the step goal: both hands
 * go round the dial from 0 to 100 %.
 */
public class Steps extends WatchBaseBehaviour implements StepsChangedListener {
    public static final String TYPE = Steps.class.getSimpleName();
    private static final String STEPS_NAME = "steps";
    /** Mode 4 is STEPS in the complication tester. */
    private static final int COMPLICATION_MODE_STEPS = 4;

    private final Context mContext;

    public Steps(BehaviourContext system) {
        super(system);
        mContext = system.getContext();
    }

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public String getName() {
        return STEPS_NAME;
    }

    @Override
    public String getHumanReadableName() {
        return mContext.getString(R.string.behaviour_name_steps);
    }

    @Override
    public String getDescription() {
        return mContext.getString(R.string.steps_behaviour_description);
    }

    @Override
    public int getIconResourceId() {
        return R.drawable.steps_icon;
    }

    @Override
    public int[] compatibleSlots() {
        return new int[]{2, 3};
    }

    @Override
    public int getDeviceComplicationMode() {
        return COMPLICATION_MODE_STEPS;
    }

    @Override
    public void startRefreshing() {
        ProviderFactory.getStepProvider().registerStepsChangedListener(this);
    }

    @Override
    public void stopRefreshing() {
        ProviderFactory.getStepProvider().unregisterStepsChangedListener(this);
    }

    /**
     * The provider passes no count here; the count is read again when the angles are asked for, so
     * a redraw always uses the newest value.
     */
    @Override
    public void onStepsChanged() {
        notifyDataChanged();
    }

    @Override
    public float getHoursInDegrees() {
        return getProgressInDegrees();
    }

    @Override
    public float getMinutesInDegrees() {
        return getProgressInDegrees();
    }

    /** 3.6 degrees a percent of the goal, at most a full turn. */
    private float getProgressInDegrees() {
        int goal = getBehaviourContext().getWatchSettings().getStepGoal();
        int steps = ProviderFactory.getStepProvider().getLatestKnownSteps();
        // A goal of zero or less gives 0 instead of dividing by zero. Example: with a goal of
        // 10000, 2500 steps give 2500 * 360 / 10000 = 90 degrees, and 12000 steps would give 432,
        // which is capped at 360. Multiplying by 360f first makes the sum float, so it cannot
        // overflow as int.
        return goal <= 0 ? 0f : Math.min(360f, steps * 360f / goal);
    }
}
