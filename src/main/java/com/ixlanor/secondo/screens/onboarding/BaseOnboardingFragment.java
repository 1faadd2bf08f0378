/*
 * Base of the onboarding screens: each says which Onboarding.State it handles, whether back may
 * leave it and which transition animations it uses, and OnboardingActivity reads these when it
 * swaps screens and handles back.
 */
package com.ixlanor.secondo.screens.onboarding;

import com.ixlanor.secondo.screens.BaseFragment;

/**
 * A screen of onboarding: it says which state it stands for and whether back may leave it.
 */
public abstract class BaseOnboardingFragment extends BaseFragment {

    abstract boolean handlesState(Onboarding.State state);

    boolean isBackAllowed() {
        return true;
    }

    /** The animations the screen comes and goes with; 0 for none. */
    int getEnterAnimRes(Onboarding.State fromState) {
        return 0;
    }

    int getExitAnimRes(Onboarding.State toState, boolean isJustResumed) {
        return 0;
    }

    int getPopEnterAnimRes() {
        return 0;
    }

    int getPopExitAnimRes() {
        return 0;
    }

    Onboarding getOnboarding() {
        return getOnboardingViewController().getOnboarding();
    }

    OnboardingViewController getOnboardingViewController() {
        // The cast means the screen must be hosted by an activity that implements
        // OnboardingViewController.
        return (OnboardingViewController) getActivity();
    }

    @Override
    protected boolean accessEvenIfDisconnected() {
        return true;
    }
}
