/*
 * Lets a host such as ActivityGoalFragment receive a new step goal through setStepGoal.
 */
package com.ixlanor.secondo.screens.activity;

public interface ActivityStepGoalDialogFragmentCallback {
    void setStepGoal(int stepsGoal);
}
