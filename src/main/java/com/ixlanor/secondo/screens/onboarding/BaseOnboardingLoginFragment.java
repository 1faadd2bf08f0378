/*
 * Provides the shared sign-in behaviour for onboarding screens that handle the SIGNIN state: a
 * fading progress spinner, forwarding of activity results to the current login provider, and the
 * terms-and-policy and sign-in error dialogs. The login listener reacts to the provider's outcome,
 * with success clearing the back stack and asking onboarding to update its state, and failure
 * dropping the provider and showing an error dialog. Dialogs requested while paused are flagged
 * and shown from onResume. Subclasses supply the spinner container and override
 * onTermsAndPolicyCompleted to act once terms are accepted.
 */
package com.ixlanor.secondo.screens.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.ixlanor.secondo.provider.login.LoginListener;
import com.ixlanor.secondo.provider.login.LoginProvider;

public abstract class BaseOnboardingLoginFragment extends BaseOnboardingFragment implements OnboardingErrorDialogFragmentCallback, OnboardingTermsAndPolicyDialogFragment.TermsAndConditionCallback {

    //
    // Members
    //
    protected LoginProvider mLoginProvider;
    private OnboardingSigninErrorDialogFragment mOnboardingSigninErrorDialogFragment;
    private OnboardingTermsAndPolicyDialogFragment mOnboardingTermsAndPolicyDialogFragment;
    /**
     * Starts true so an error reported before the first onResume is queued rather than shown.
     */
    private boolean mIsPaused = true;
    /**
     * Set when an error arrives while the dialog cannot be shown; onResume consumes it.
     */
    private boolean mShowErrorDialog;
    /**
     * True from the moment the terms dialog is requested until it is answered, so a second request
     * does not stack another dialog.
     */
    private boolean mShowTermsAndPolicy;

    //
    // Base methods
    //
    protected void showProgressSpinner() {
        // Fades in over 200 ms; removeProgressSpinner mirrors this in reverse.
        Animation inAnimation = new AlphaAnimation(0f, 1f);
        inAnimation.setDuration(200);
        getProgressBarContainer().setAnimation(inAnimation);
        getProgressBarContainer().setVisibility(View.VISIBLE);
    }

    protected void removeProgressSpinner() {
        Animation outAnimation = new AlphaAnimation(1f, 0f);
        outAnimation.setDuration(200);
        getProgressBarContainer().setAnimation(outAnimation);
        getProgressBarContainer().setVisibility(View.GONE);
    }

    //
    // Implement
    //
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The provider is null after a decline or a login error, and results are then dropped.
        if (mLoginProvider != null) {
            mLoginProvider.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public String getName() {
        return "BaseOnboardingLoginFragment";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-shows the terms dialog if it was requested but its instance is not added. The flag is
        // cleared first because showTermsAndPolicyDialog only builds a dialog when the flag is
        // false.
        if (!OnboardingTermsAndPolicyDialogFragment.isAccepted() && mShowTermsAndPolicy && (mOnboardingTermsAndPolicyDialogFragment == null || !mOnboardingTermsAndPolicyDialogFragment.isAdded())) {
            mShowTermsAndPolicy = false;
            showTermsAndPolicyDialog();
        }
        if (mShowErrorDialog) {
            showSigninErrorDialog();
        }
        mIsPaused = false;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Marks the fragment paused once its state is saved, because showing a dialog fragment
        // after that point throws IllegalStateException.
        mIsPaused = true;
    }

    @Override
    boolean handlesState(Onboarding.State state) {
        return state == Onboarding.State.SIGNIN;
    }

    @Override
    boolean isBackAllowed() {
        // Back navigation is blocked while the spinner is visible.
        return getProgressBarContainer().getVisibility() != View.VISIBLE;
    }

    @Override
    public void errorDialogDismissed() {
        removeProgressSpinner();
    }

    @Override
    public void onTermsAndPolicyDecline() {
        mShowTermsAndPolicy = false;
        // Dropping the provider makes later activity results be ignored.
        mLoginProvider = null;
    }

    @Override
    public void onTermsAndPolicyAccept() {
        mShowTermsAndPolicy = false;
        onTermsAndPolicyCompleted();
    }

    //
    // own methods
    //
    public abstract FrameLayout getProgressBarContainer();

    protected void onTermsAndPolicyCompleted() {

    }


    //
    // protected listener
    //
    protected final LoginListener mLoginListener = new LoginListener() {
        @Override
        public void loginStarted() {

        }

        @Override
        public void loginDone(String accessToken, String email) {
            // The listener unregisters itself on either outcome, so each registration gets at most
            // one result.
            mLoginProvider.unregisterLoginListener(this);
            signedIn();
        }

        @Override
        public void loginError() {
            mLoginProvider.unregisterLoginListener(this);
            // Cleared only after unregistering, because the unregister call goes through this
            // field.
            mLoginProvider = null;
            signInError();
        }
    };

    private void signedIn() {
        // The back stack is cleared only while attached, but the onboarding state is updated
        // either way.
        if (isAdded()) {
            getOnboardingViewController().clearBackStack();
        }
        getOnboarding().updateState();
    }

    private void signInError() {
        if (isAdded() && !mIsPaused) {
            showSigninErrorDialog();
        } else {
            mShowErrorDialog = true;
        }
    }

    private void showSigninErrorDialog() {
        mOnboardingSigninErrorDialogFragment = new OnboardingSigninErrorDialogFragment();
        mOnboardingSigninErrorDialogFragment.show(getChildFragmentManager(), null);
        mShowErrorDialog = false;
    }

    protected void showTermsAndPolicyDialog() {
        // If terms were already accepted, no dialog is shown and the completion hook runs
        // immediately.
        if (!OnboardingTermsAndPolicyDialogFragment.isAccepted()) {
            if (!mShowTermsAndPolicy) {
                mShowTermsAndPolicy = true;
                mOnboardingTermsAndPolicyDialogFragment = new OnboardingTermsAndPolicyDialogFragment();
                mOnboardingTermsAndPolicyDialogFragment.show(getChildFragmentManager(), null);
            }
        } else {
            onTermsAndPolicyCompleted();
        }
    }
}
