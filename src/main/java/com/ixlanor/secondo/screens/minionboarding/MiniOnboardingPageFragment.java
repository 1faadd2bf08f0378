/*
 * An onboarding page whose whole content is one layout given by resource id. newInstance puts the
 * id into the arguments bundle, onCreate reads it back, and onCreateView inflates it. Keeping the
 * id in the arguments lets a fragment recreated by the system find it again.
 */
package com.ixlanor.secondo.screens.minionboarding;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class MiniOnboardingPageFragment extends Fragment {

    protected static final String LAYOUT_RESOURCE_ID = "layoutResourceId";
    /**
     * The id stays 0 when the fragment is built without arguments, so pages should be created
     * through newInstance.
     */
    @LayoutRes private int mLayoutResourceId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mLayoutResourceId = bundle.getInt(LAYOUT_RESOURCE_ID);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(mLayoutResourceId, container, false);
    }

    public static MiniOnboardingPageFragment newInstance(int layoutResourceId) {
        MiniOnboardingPageFragment fragment = new MiniOnboardingPageFragment();

        Bundle args = new Bundle();
        args.putInt(LAYOUT_RESOURCE_ID, layoutResourceId);
        fragment.setArguments(args);

        return fragment;
    }
}
