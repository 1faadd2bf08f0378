/*
 * Fills the configuration screen's hooks for complications: the complications presenter, the
 * device's complications target layout, a mini-onboarding chosen by whether the watch has a
 * complication, and its first-visit key.
 */
package com.ixlanor.secondo.screens.complications;

import com.ixlanor.secondo.screens.behaviourconfiguration.BehaviourConfigurationBasePresenter;
import com.ixlanor.secondo.screens.behaviourconfiguration.BehaviourConfigurationFragment;
import com.ixlanor.secondo.screens.minionboarding.MiniOnboardingBaseDialogFragment;
import com.ixlanor.secondo.screens.watch.imageprovider.WatchImageProvider;

/**
 * The crown and the complication: which behaviour the main hands (slot 3) and the complication
 * dial (slot 2) show.
 */
public class ComplicationsFragment extends BehaviourConfigurationFragment {

    public static ComplicationsFragment newInstance() {
        return new ComplicationsFragment();
    }

    @Override
    protected BehaviourConfigurationBasePresenter createPresenter() {
        // The fragment is passed both as the presenter's view and as its activity launcher.
        return new ComplicationsPresenter(getContext(), this, this, getMainController());
    }

    @Override
    protected int getTargetLayout(WatchImageProvider images) {
        return images.getComplicationsDragAndDropTargetLayout();
    }

    @Override
    protected MiniOnboardingBaseDialogFragment createMiniOnboarding(boolean complication) {
        // Watches with a complication get the onboarding variant for that case.
        return complication ? ComplicationsMiniOnboardingDialogFragmentComplication.newInstance()
                : ComplicationsMiniOnboardingDialogFragmentNoComplication.newInstance();
    }

    @Override
    protected String getFirstVisitKey() {
        // The key names both the saved first-visit flag and the onboarding dialog's tag.
        return "first_complications_mini_onboarding";
    }

    @Override
    public String getName() {
        return "Complications";
    }
}
