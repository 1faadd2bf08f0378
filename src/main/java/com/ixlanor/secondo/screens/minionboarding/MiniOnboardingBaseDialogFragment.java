/*
 * Base for the short onboarding dialogs: subclasses supply the pages, and this class wires a
 * pager, a next button and a page listener around that one list. The button advances until the
 * last page, then dismisses the dialog and notifies the host. The listener keeps the button label
 * in step with the page.
 */
package com.ixlanor.secondo.screens.minionboarding;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ixlanor.secondo.R;

import java.util.List;

/**
 * Onboarding pages in a pager. The button turns to the next page; on the last one it closes the
 * dialog and tells the host, the target fragment or else the activity, that onboarding is done.
 */
public abstract class MiniOnboardingBaseDialogFragment extends DialogFragment {

    public abstract List<Fragment> getPagerData();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialogfragment_mini_onboarding, container, false);
        // The list is fetched once per view creation. The adapter, the button and the listener all
        // share it, so their page counts agree.
        final List<Fragment> pages = getPagerData();
        final ViewPager pager = (ViewPager) view.findViewById(R.id.mini_onboarding_pager);
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        final Button next = (Button) view.findViewById(R.id.mini_onboarding_next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With three pages, positions 0 and 1 advance and position 2 finishes. An empty
                // list gives -1, so the first click finishes.
                if (pager.getCurrentItem() < pages.size() - 1) {
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                } else {
                    dismiss();
                    // The target fragment takes precedence over the activity. A host that does not
                    // implement the callback is not notified, but the dialog still closes.
                    Object host = getTargetFragment() != null ? getTargetFragment() : getActivity();
                    if (host instanceof MiniOnboardingBaseDialogFragmentCallback) {
                        ((MiniOnboardingBaseDialogFragmentCallback) host).onboardingDone();
                    }
                }
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                next.setText(position < pages.size() - 1 ? R.string.mini_onboarding_next : R.string.mini_onboarding_done);
            }
        });
        // The listener only reacts to page changes, so the first label is set here. A single page
        // shows done at once.
        next.setText(pages.size() > 1 ? R.string.mini_onboarding_next : R.string.mini_onboarding_done);
        return view;
    }
}
