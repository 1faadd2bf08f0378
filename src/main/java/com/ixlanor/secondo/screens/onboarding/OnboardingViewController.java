/*
 * Navigation contract that onboarding fragments use to move forward to another fragment,
 * optionally on the back stack, or to clear that stack.
 */
package com.ixlanor.secondo.screens.onboarding;

import com.ixlanor.secondo.screens.BaseFragment;

interface OnboardingViewController {

    Onboarding getOnboarding();

    void gotoNextFragment(BaseFragment newFragment, boolean addToBackStack);

    void clearBackStack();
}
