/*
 * Read-only details: the view shows the behaviour's description text and the watch picture for the
 * slot, and keeps no listeners and no state beyond the slot.
 */
package com.ixlanor.secondo.screens.details;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlanor.secondo.R;

/**
 * Details of a behaviour that has nothing to set: what it shows, and where on the watch.
 */
public abstract class DescriptionDetailsFragment extends BaseDetailsFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSlot = getArguments().getInt("slot");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Both lookups run each time the view is created, so the view reflects the behaviour and
        // device type at that moment. mSlot was set in onCreate, which runs before this.
        View view = inflater.inflate(R.layout.fragment_details_complication, container, false);
        ((TextView) view.findViewById(R.id.details_description)).setText(getBehaviour().getDescription());
        ((ImageView) view.findViewById(R.id.watch_button_image)).setImageResource(getWatchTriggerImageResource(mSlot));
        return view;
    }
}
