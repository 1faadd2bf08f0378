/*
 * Shows the registration choice screen. The Anima sign-in and create-account buttons move forward
 * to the matching fragment through the onboarding view controller. The Google and Facebook buttons
 * first open the terms and policy dialog. The chosen login type is kept in mCurrentLoginType and
 * written to the saved instance state, so onTermsAndPolicyCompleted can still tell which social
 * button was pressed after the fragment is recreated.
 */
package com.ixlanor.secondo.screens.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixlanor.secondo.R;

public class OnboardingRegisterFragment extends BaseOnboardingLoginFragment {

    private FrameLayout mProgressBarContainer;

    /**
     * Bundle key under which mCurrentLoginType survives recreation.
     */
    private static final String KEY_LOGIN_TYPE = "loginType";

    /**
     * LOGIN_TYPE_UNKNOWN is the value before any button is pressed, and the fallback when the
     * saved Bundle lacks the key.
     */
    private static final int LOGIN_TYPE_UNKNOWN = -1;
    private static final int LOGIN_TYPE_ANIMA = 0;
    private static final int LOGIN_TYPE_GOOGLE = 1;
    private static final int LOGIN_TYPE_FACEBOOK = 2;

    private int mCurrentLoginType = LOGIN_TYPE_UNKNOWN;

    public OnboardingRegisterFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only a recreated fragment restores the type; a fresh one keeps LOGIN_TYPE_UNKNOWN.
        if (savedInstanceState != null) {
            mCurrentLoginType = savedInstanceState.getInt(KEY_LOGIN_TYPE, LOGIN_TYPE_UNKNOWN);
        }
        View view = inflater.inflate(R.layout.fragment_onboarding_register, container, false);
        view.findViewById(R.id.anima_register_signin_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentLoginType = LOGIN_TYPE_ANIMA;
                // Passing true puts this screen on the back stack, so Back returns here using the
                // pop animations below.
                getOnboardingViewController().gotoNextFragment(OnboardingSigninFragment.newInstance(), true);
            }
        });
        view.findViewById(R.id.anima_register_create_account_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOnboardingViewController().gotoNextFragment(OnboardingCreateAccountFragment.newInstance(), true);
            }
        });
        // Kept so getProgressBarContainer can hand it out.
        mProgressBarContainer = view.findViewById(R.id.progress_bar_holder);
        view.findViewById(R.id.fb_login_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the dialog opens so the choice is known once the dialog completes;
                // for example, pressing Facebook stores 2 here.
                mCurrentLoginType = LOGIN_TYPE_FACEBOOK;
                showTermsAndPolicyDialog();
            }
        });

        view.findViewById(R.id.google_login_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentLoginType = LOGIN_TYPE_GOOGLE;
                showTermsAndPolicyDialog();
            }
        });

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // For example, after Google is tapped, 1 is saved here and read back in onCreateView.
        outState.putInt(KEY_LOGIN_TYPE, mCurrentLoginType);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onTermsAndPolicyCompleted() {
        if (mCurrentLoginType == LOGIN_TYPE_FACEBOOK) {
            //TODO facebook login
        } else if (mCurrentLoginType == LOGIN_TYPE_GOOGLE) {
            //TODO google login
        }
    }

    @Override
    public FrameLayout getProgressBarContainer() {
        return mProgressBarContainer;
    }

    @Override
    public String getName() {
        return "OnboardingRegisterFragment";
    }

    /**
     * Both parameters are ignored; leaving forward always slides out to the left.
     */
    @Override
    int getExitAnimRes(Onboarding.State toState, boolean isJustResumed) {
        return R.anim.exit_to_left;
    }

    /**
     * The pop animations mirror the forward ones: returning slides in from the left, and leaving
     * by Back slides out to the right.
     */
    @Override
    int getPopEnterAnimRes() {
        return R.anim.enter_from_left;
    }

    @Override
    int getPopExitAnimRes() {
        return R.anim.exit_to_right;
    }

    public static OnboardingRegisterFragment newInstance() {
        return new OnboardingRegisterFragment();
    }
}
