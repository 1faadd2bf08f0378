/*
 * Holds the two collaborators a presenter needs, both fixed at construction: the launcher that
 * starts activities and the main controller that moves between screens.
 */
package com.ixlanor.secondo.screens;

import android.content.Intent;

/**
 * A screen's logic: it starts activities through its screen and moves on through the main
 * controller.
 */
public abstract class BasePresenter {

    /**
     * BaseFragment fulfils this with Fragment's own startActivity, so a screen can pass itself.
     */
    public interface ActivityLauncher {
        void startActivity(Intent intent);
    }

    private final ActivityLauncher mActivityLauncher;
    private final MainController mMainController;

    protected BasePresenter(ActivityLauncher activityLauncher, MainController mainController) {
        mActivityLauncher = activityLauncher;
        mMainController = mainController;
    }

    protected void startActivity(Intent intent) {
        mActivityLauncher.startActivity(intent);
    }

    protected MainController getMainController() {
        return mMainController;
    }
}
