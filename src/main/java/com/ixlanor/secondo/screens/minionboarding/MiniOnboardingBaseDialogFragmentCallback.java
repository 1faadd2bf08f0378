/*
 * Single-method callback used to signal that onboarding is done.
 */
package com.ixlanor.secondo.screens.minionboarding;

public interface MiniOnboardingBaseDialogFragmentCallback {

    void onboardingDone();
}
