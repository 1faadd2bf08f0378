/*
 * Lets an error dialog tell its parent fragment that OK was pressed.
 */
package com.ixlanor.secondo.screens.onboarding;

public interface OnboardingErrorDialogFragmentCallback {

	void errorDialogDismissed();
}
