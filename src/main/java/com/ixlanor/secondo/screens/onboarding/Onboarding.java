/*
 * Keeps the current onboarding step in memory and tells one listener each time it is set;
 * updateState picks the step from whether the user is signed in and whether a pairing has
 * succeeded, and the pairing result is kept in shared preferences so it survives restarts.
 */
package com.ixlanor.secondo.screens.onboarding;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixlanor.secondo.KronabyApplication;
import com.ixlanor.secondo.provider.ProviderFactory;

/**
 * Where the user is in onboarding: the splash, signing in (with register, create account and
 * forgot password), pairing the watch, the help after a failed pairing, or done. updateState
 * works the state out from what is known: signed in, and paired.
 */
public class Onboarding {

    public enum State { SPLASH, SIGNIN, PAIR, FQA, FAIL, DONE }

    interface StateListener {
        void onStateChanged(State state);
    }

    private static final String PREFERENCES = "onboarding";
    private static final String KEY_PAIR_SUCCESS = "has_pair_success";
    private static Onboarding sInstance;

    private State mState = State.SPLASH;
    private StateListener mListener;

    /**
     * One instance serves the whole process and is made on first use; synchronized so two threads
     * cannot each make one.
     */
    public static synchronized Onboarding getInstance() {
        if (sInstance == null) {
            sInstance = new Onboarding();
        }
        return sInstance;
    }

    private static SharedPreferences preferences() {
        return KronabyApplication.getContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static void setHasPairSuccess(boolean success) {
        preferences().edit().putBoolean(KEY_PAIR_SUCCESS, success).apply();
    }

    public static boolean hasPairSuccess() {
        return preferences().getBoolean(KEY_PAIR_SUCCESS, false);
    }

    void setStateListener(StateListener listener) {
        // Only one listener is held, so setting a new one replaces the old.
        mListener = listener;
    }

    public State getState() {
        return mState;
    }

    public void gotoState(State state) {
        // The listener is told even when the new state equals the old one.
        mState = state;
        if (mListener != null) {
            mListener.onStateChanged(state);
        }
    }

    /** Sign in first, then pair; both done, onboarding is done. */
    public void updateState() {
        // A saved pairing does not skip sign-in: a signed-out user whose pair success flag is true
        // still goes to SIGNIN.
        if (!ProviderFactory.createSigninProvider().isSignedIn()) {
            gotoState(State.SIGNIN);
        } else if (!hasPairSuccess()) {
            gotoState(State.PAIR);
        } else {
            gotoState(State.DONE);
        }
    }
}
