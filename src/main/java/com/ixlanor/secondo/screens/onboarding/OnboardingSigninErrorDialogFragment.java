/*
 * Reuses the create-account error dialog, giving it the sign-in error message.
 */
package com.ixlanor.secondo.screens.onboarding;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.ixlanor.secondo.R;

/**
 * The error dialog of a failed sign-in.
 */
public class OnboardingSigninErrorDialogFragment extends OnboardingCreateAccountErrorDialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The message is set first, and the parent class's onCreateDialog then builds the dialog.
        setMessage(getString(R.string.onboarding_signin_error_message));
        return super.onCreateDialog(savedInstanceState);
    }
}
