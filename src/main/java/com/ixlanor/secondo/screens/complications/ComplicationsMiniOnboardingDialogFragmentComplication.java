/*
 * Onboarding dialog for the complications screen that supplies four pager pages. Each page is a
 * MiniOnboardingPageFragment built from one guide layout, and the pages are added in order from
 * view one to view four.
 */
package com.ixlanor.secondo.screens.complications;

import android.support.v4.app.Fragment;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.screens.minionboarding.MiniOnboardingBaseDialogFragment;
import com.ixlanor.secondo.screens.minionboarding.MiniOnboardingPageFragment;

import java.util.ArrayList;
import java.util.List;

public class ComplicationsMiniOnboardingDialogFragmentComplication extends MiniOnboardingBaseDialogFragment {

    @Override
    public List<Fragment> getPagerData() {
        // Every call builds a fresh list and fresh fragment instances, so pages are never shared
        // between calls and their order is exactly the add order below.
        List<Fragment> mainPages = new ArrayList<>();

        mainPages.add(MiniOnboardingPageFragment.newInstance(R.layout.guide_help_complication_view_one));
        mainPages.add(MiniOnboardingPageFragment.newInstance(R.layout.guide_help_complication_view_two));
        mainPages.add(MiniOnboardingPageFragment.newInstance(R.layout.guide_help_complication_view_three));
        mainPages.add(MiniOnboardingPageFragment.newInstance(R.layout.guide_help_complication_view_four));

        return mainPages;
    }

    /**
     * Creates the dialog with its no-argument constructor and sets no arguments bundle, since the
     * page list comes from getPagerData rather than from arguments.
     */
    public static ComplicationsMiniOnboardingDialogFragmentComplication newInstance() {
        ComplicationsMiniOnboardingDialogFragmentComplication complicationsMiniOnboardingDialogFragmentComplication = new ComplicationsMiniOnboardingDialogFragmentComplication();
        return complicationsMiniOnboardingDialogFragmentComplication;
    }
}
