/*
 * Details screen for the measure behaviour. It inflates the measure layout, shows the watch button
 * image for the fragment's slot, and opens the list of measurements when the path view is tapped.
 * newInstance packs the slot and Measure.TYPE into the fragment arguments under the keys "slot"
 * and "type".
 */
package com.ixlanor.secondo.behaviour.measure;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.behaviour.measure.measurements.MeasurementsFragment;
import com.ixlanor.secondo.screens.details.BaseDetailsFragment;

public class MeasureFragment extends BaseDetailsFragment {

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_details_measure, container, false);

        ImageView watchImage = (ImageView) root.findViewById(R.id.watch_button_image);
        // mSlot is inherited from BaseDetailsFragment and picks the watch trigger image.
        watchImage.setImageResource(getWatchTriggerImageResource(mSlot));

        root.findViewById(R.id.the_path).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves on through the main controller to a fresh MeasurementsFragment on each
                // tap.
                getMainController().gotoNextFragment(MeasurementsFragment.newInstance());
            }
        });

        return root;
    }

    public static BaseDetailsFragment newInstance(int slot) {
        BaseDetailsFragment fragment = new MeasureFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("slot", slot);
        bundle.putString("type", Measure.TYPE);
        fragment.setArguments(bundle);
        return fragment;
    }
}
