/*
 * Adapts StatisticsDisplayView so the activity screen passes steps and goal in one call that goes
 * straight to setData.
 */
package com.ixlanor.secondo.screens.activity;

import android.content.Context;
import android.util.AttributeSet;

import com.widget.StatisticsDisplayView;

/**
 * The step ring of the activity screen: the health tab's statistics ring, given today's steps and
 * the goal. The ring is drawn with the new values at once, whether or not animate is asked for.
 */
public class ActivityView extends StatisticsDisplayView {

    /**
     * Only the layout constructor exists, so the view is made by inflation.
     */
    public ActivityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSteps(int steps, int goal, boolean animate) {
        setData(steps, goal);
    }
}
