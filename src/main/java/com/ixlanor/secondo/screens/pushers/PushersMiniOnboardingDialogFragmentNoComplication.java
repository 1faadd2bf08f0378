/*
 * Mini onboarding dialog for the pushers screen without a complication. It supplies three pages,
 * each built from one layout resource. Only the first layout differs from the complication
 * variant.
 */
package com.ixlanor.secondo.screens.pushers;

import android.support.v4.app.Fragment;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.screens.minionboarding.MiniOnboardingBaseDialogFragment;
import com.ixlanor.secondo.screens.minionboarding.MiniOnboardingPageFragment;

import java.util.ArrayList;
import java.util.List;

public class PushersMiniOnboardingDialogFragmentNoComplication extends MiniOnboardingBaseDialogFragment {

    @Override
    public List<Fragment> getPagerData() {
        // Each call builds new page fragments rather than reusing earlier ones; list order is the
        // order of adding.
        List<Fragment> mainPages = new ArrayList<>();
        mainPages.add(MiniOnboardingPageFragment.newInstance(R.layout.guide_help_pushers_nocomplication_view_one));
        mainPages.add(MiniOnboardingPageFragment.newInstance(R.layout.guide_help_pushers_view_two));
        mainPages.add(MiniOnboardingPageFragment.newInstance(R.layout.guide_help_pushers_view_three));
        return mainPages;
    }

    public static PushersMiniOnboardingDialogFragmentNoComplication newInstance() {
        // Takes no arguments and sets no argument bundle on the fragment.
        PushersMiniOnboardingDialogFragmentNoComplication pushersMiniOnboardingDialogFragmentNoComplication = new PushersMiniOnboardingDialogFragmentNoComplication();
        return pushersMiniOnboardingDialogFragmentNoComplication;
    }
}
