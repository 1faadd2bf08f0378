/*
 * Keeps the steps view in step with the step provider. resume registers as a listener and
 * refreshes, and onStepsChanged refreshes again. Each refresh fetches today's ActivityDay
 * asynchronously, stores it, then pushes the percentage, step count and steps-with-goal to the
 * view. pause unregisters the listener. Until the first fetch succeeds, mActivityToday is an
 * ActivityDay built from an empty string.
 */
package com.ixlanor.secondo.screens.activity;

import com.ixlanor.future.SuccessCallback;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.provider.step.ActivityDay;
import com.ixlanor.secondo.provider.step.StepProvider;
import com.ixlanor.secondo.provider.step.StepsChangedListener;

class ActivityPresenter implements StepsChangedListener {

    private final ActivityView mActivityView;
    private final StepProvider mStepsProvider;
    private ActivityDay mActivityToday = new ActivityDay("");

    ActivityPresenter(ActivityView activityView) {
        mActivityView = activityView;
        mStepsProvider = ProviderFactory.getStepProvider();
    }

    public void resume() {
        ProviderFactory.getStepProvider().registerStepsChangedListener(this);
        refresh();
    }

    public void pause() {
        ProviderFactory.getStepProvider().unregisterStepsChangedListener(this);
    }
    
    private void update() {
        mActivityView.setStepsPercentage(getStepsPercentage());
        mActivityView.setSteps(mActivityToday.getSteps());
        // Every update asks the view to animate, including the first one after resume.
        mActivityView.setSteps(mActivityToday.getSteps(), mStepsProvider.getStepGoal(), true);
    }

    // Share of today's steps against the goal, capped at 100.
    private int getStepsPercentage() {
        // For example, 4500 steps against a 10000 goal gives 0.45, so 45, and 12000 against 10000
        // is capped at 100. With a goal of 0, positive steps give infinity, which caps to 100, and
        // 0 steps give NaN, which casts to 0.
        float percentage = (float)mActivityToday.getSteps() / (float)mStepsProvider.getStepGoal();
        if(percentage > 1)
            percentage = 1;

        // The cast truncates, so 0.999 gives 99 rather than 100.
        return (int)(percentage * 100);
    }

    public interface ActivityView {
        void setSteps(int steps, int goal, boolean animate);
        void setSteps(int steps);
        void setStepsPercentage(int percentage);
    }

    @Override
    public void onStepsChanged() {
        refresh();
    }

    private void refresh() {
        // Only a success callback is attached, so a failed fetch leaves the last values on screen.
        mStepsProvider.getActivityToday().success(new SuccessCallback<ActivityDay>() {
            @Override
            public void onSuccess(ActivityDay result) {
                mActivityToday = result;
                update();
            }
        });
    }


}
