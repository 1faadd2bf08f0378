/*
 * Onboarding dialog for the no-complication case that supplies three pager pages. Each page is a
 * MiniOnboardingPageFragment built from one nocomplication guide layout, and the pages are added
 * in order one to three.
 */
package com.ixlanor.secondo.screens.complications;

import android.support.v4.app.Fragment;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.screens.minionboarding.MiniOnboardingBaseDialogFragment;
import com.ixlanor.secondo.screens.minionboarding.MiniOnboardingPageFragment;

import java.util.ArrayList;
import java.util.List;

public class ComplicationsMiniOnboardingDialogFragmentNoComplication extends MiniOnboardingBaseDialogFragment {

    @Override
    public List<Fragment> getPagerData() {
        // Each call creates a new list and new page fragments. The page count is three here,
        // against four in the complication variant.
        List<Fragment> mainPages = new ArrayList<>();

        mainPages.add(MiniOnboardingPageFragment.newInstance(R.layout.guide_help_nocomplication_view_one));
        mainPages.add(MiniOnboardingPageFragment.newInstance(R.layout.guide_help_nocomplication_view_two));
        mainPages.add(MiniOnboardingPageFragment.newInstance(R.layout.guide_help_nocomplication_view_three));

        return mainPages;
    }

    /**
     * Creates the dialog with no arguments bundle, because all page content is supplied by
     * getPagerData.
     */
    public static ComplicationsMiniOnboardingDialogFragmentNoComplication newInstance() {
        ComplicationsMiniOnboardingDialogFragmentNoComplication complicationsMiniOnboardingDialogFragmentNoComplication = new ComplicationsMiniOnboardingDialogFragmentNoComplication();
        return complicationsMiniOnboardingDialogFragmentNoComplication;
    }
}
