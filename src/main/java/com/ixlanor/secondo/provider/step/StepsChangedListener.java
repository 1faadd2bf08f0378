/*
 * Callback fired after StepProvider successfully stores today's steps.
 */
package com.ixlanor.secondo.provider.step;

public interface StepsChangedListener {
    void onStepsChanged();
}
