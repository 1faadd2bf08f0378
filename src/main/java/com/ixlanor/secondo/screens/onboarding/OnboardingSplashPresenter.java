/*
 * Keeps the splash screen up for at least 2.5 seconds: doBackgroundTasks posts a timer on a
 * Handler, and when the timer fires the view's skipToNext is called.
 */
package com.ixlanor.secondo.screens.onboarding;

import android.content.Context;
import android.os.Handler;

class OnboardingSplashPresenter {

    private final int MINIMUM_SPLASH_DURATION_MS = 2500;

    private final OnboardingSplashView mView;

    final private Handler mHandler;
    private Runnable mTimerRunnable;
    private Context mContext;

    interface OnboardingSplashView {

        void skipToNext();

    }

    /**
     * A Handler built without a Looper binds to the current thread's looper, so the constructor
     * must run on a looper thread, and skipToNext runs on that thread.
     */
    OnboardingSplashPresenter(Context context, OnboardingSplashView view) {
        mHandler = new Handler();

        mTimerRunnable = new Runnable() {
            @Override
            public void run() {
                mView.skipToNext();
            }
        };

        mContext = context;
        mView = view;
    }

    void doBackgroundTasks() {
        // Cancel any pending timer before posting a new one, so it fires only once.
        mHandler.removeCallbacks(mTimerRunnable);
        mHandler.postDelayed(mTimerRunnable, MINIMUM_SPLASH_DURATION_MS);
    }

}
