/*
 * Navigation contract that the guide fragments obtain through getMainController and call to push
 * their next screen. Other methods cover pushes with custom animations, onboarding, and moving
 * back.
 */
package com.ixlanor.secondo.screens;

import android.support.annotation.AnimRes;

public interface MainController {
    void gotoNextFragment(BaseFragment fragment);
    void gotoNextFragment(BaseFragment fragment, boolean skipCurrentFragment);
    void gotoNextFragmentWithAnimations(BaseFragment fragment, @AnimRes int fragmentEnter, @AnimRes int fragmentExit, @AnimRes int fragmentPopEnter, @AnimRes int fragmentPopExit);
    void gotoRevealedFragment(BaseFragment fragment);
    void gotoOnboarding();
    void popUntilDashboard();
    void goBack();
}
