/*
 * A placeholder details screen that only inflates a fixed layout and reports a fixed name.
 */
package com.ixlanor.secondo.screens.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.screens.BaseFragment;

public class DummyDetailsFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // False means the inflated view is returned without being attached to the container.
        return inflater.inflate(R.layout.fragment_details_dummy, container, false);
    }

    @Override
    public String getName() {
        return "DummyDetails";
    }
}
