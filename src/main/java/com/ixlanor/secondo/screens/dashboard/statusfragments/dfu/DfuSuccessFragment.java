/*
 * A card with no logic of its own: it inflates a fixed layout, and everything else it does comes
 * from BaseStatusFragment.
 */
package com.ixlanor.secondo.screens.dashboard.statusfragments.dfu;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.screens.dashboard.statusfragments.BaseStatusFragment;

/**
 * Status card telling that the watch's firmware was updated.
 */
public class DfuSuccessFragment extends BaseStatusFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_status_dfu_success, container, false);
    }
}
