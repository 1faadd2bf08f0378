/*
 * Supplies the four pages of the notification mini-onboarding pager. Only the first page varies:
 * its layout depends on whether the watch reports the alert complication as enabled. The other
 * three layouts are fixed and always follow in the order shown.
 */
package com.ixlanor.secondo.screens.notification;

import android.support.v4.app.Fragment;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.screens.minionboarding.MiniOnboardingBaseDialogFragment;
import com.ixlanor.secondo.screens.minionboarding.MiniOnboardingPageFragment;

import java.util.ArrayList;
import java.util.List;

public class NotificationMiniOnboardingDialogFragment extends MiniOnboardingBaseDialogFragment {

    @Override
    public List<Fragment> getPagerData() {
        final List<Fragment> mainPages = new ArrayList<>();
        // The watch setting is read each time the pages are built, so the first page follows its
        // current value.
        if (ProviderFactory.getWatch().isAlertComplicationEnabled()) {
            mainPages.add(MiniOnboardingPageFragment.newInstance(R.layout.fragment_onboarding_notification_page_fragment_1_alert));
        }else{
            mainPages.add(MiniOnboardingPageFragment.newInstance(R.layout.fragment_onboarding_notification_page_fragment_1));
        }

        mainPages.add(MiniOnboardingPageFragment.newInstance(R.layout.fragment_mini_onboarding_page_fragment_2));
        mainPages.add(MiniOnboardingPageFragment.newInstance(R.layout.fragment_onboarding_mini_page_fragment_3));
        mainPages.add(MiniOnboardingPageFragment.newInstance(R.layout.fragment_onboarding_notification_page_fragment_4));

        return mainPages;
    }

    public static NotificationMiniOnboardingDialogFragment newInstance() {
        return new NotificationMiniOnboardingDialogFragment();
    }
}
