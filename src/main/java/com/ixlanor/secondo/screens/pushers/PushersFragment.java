/*
 * The behaviour configuration screen for the pushers. It supplies a PushersPresenter, the pushers
 * drop-target layout from the current watch's images, and the mini-onboarding dialog to show,
 * while BehaviourConfigurationFragment does the rest of the work.
 */
package com.ixlanor.secondo.screens.pushers;

import com.ixlanor.secondo.screens.behaviourconfiguration.BehaviourConfigurationBasePresenter;
import com.ixlanor.secondo.screens.behaviourconfiguration.BehaviourConfigurationFragment;
import com.ixlanor.secondo.screens.minionboarding.MiniOnboardingBaseDialogFragment;
import com.ixlanor.secondo.screens.watch.imageprovider.WatchImageProvider;

/**
 * The pushers: which behaviour the top (slot 4) and the bottom (slot 5) pusher run.
 */
public class PushersFragment extends BehaviourConfigurationFragment {

    public static PushersFragment newInstance() {
        return new PushersFragment();
    }

    @Override
    protected BehaviourConfigurationBasePresenter createPresenter() {
        return new PushersPresenter(getContext(), this, this, getMainController());
    }

    @Override
    protected int getTargetLayout(WatchImageProvider images) {
        return images.getPushersDragAndDropTargetLayout();
    }

    @Override
    protected MiniOnboardingBaseDialogFragment createMiniOnboarding(boolean complication) {
        // The mini-onboarding dialog depends on whether the watch has a complication.
        return complication ? PushersMiniOnboardingDialogFragmentComplication.newInstance()
                : PushersMiniOnboardingDialogFragmentNoComplication.newInstance();
    }

    @Override
    protected String getFirstVisitKey() {
        return "first_pushers_mini_onboarding";
    }

    @Override
    public String getName() {
        return "Pushers";
    }
}
