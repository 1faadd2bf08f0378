/*
 * Shows the clock help screen. It picks the crown illustration by whether the connected watch's
 * device type supports complications. It replaces the action bar's left icon with a close text
 * that leaves through the activity's back handling. It writes FIRST_SWITCH_COMPLETE as false both
 * when the view is created and when the close text is tapped.
 */
package com.ixlanor.secondo.behaviour.clock;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.behaviour.timer.LeftCropImageView;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.screens.BaseFragment;
import com.ixlanor.secondo.utils.SharedPreferencesUtil;
import com.ixlanor.watch.WatchDeviceSupport;

public class ClockHelpFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_clock_help, container, false);

        // Writing the flag here clears it as soon as help opens, so it is reset even if the user
        // leaves by the system back key instead of the close text.
        SharedPreferencesUtil.saveBooleanData(getActivity(), ClockAlarmUtils.FIRST_SWITCH_COMPLETE, false);

        setupViewElements(view);
        return view;
    }

    private void setupViewElements(final View view) {
        final LeftCropImageView watchImage = view.findViewById(R.id.watch_button_image);
        // The device type comes from the current watch provider; types with complications get the
        // secondo image, all others the garbo one.
        if (WatchDeviceSupport.hasComplication(ProviderFactory.getWatch().getDeviceType())) {
            watchImage.setImageResource(R.drawable.secondo_crown_clock);
        } else {
            watchImage.setImageResource(R.drawable.garbo_crown_clock);
        }

        setupActionBar(view);
    }

    private void setupActionBar(final View view) {
        final ImageView leftImage = view.findViewById(R.id.actionbar_left_image);
        // The icon is hidden so the close text alone occupies the left slot of the action bar.
        leftImage.setVisibility(View.GONE);

        final TextView leftText = view.findViewById(R.id.actionbar_left_text);
        leftText.setVisibility(View.VISIBLE);
        leftText.setText(getResources().getString(R.string.help_close));
        leftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                getActivity().onBackPressed();
                SharedPreferencesUtil.saveBooleanData(getActivity(), ClockAlarmUtils.FIRST_SWITCH_COMPLETE, false);
            }
        });

        final TextView titleText = view.findViewById(R.id.actionbar_title);
        titleText.setText(R.string.feature_path_Instructions);
    }


    @Override
    public String getName() {
        return "ClockHelpFragment";
    }

    /**
     * Takes no arguments because the screen keeps no state of its own before onCreateView.
     */
    public static ClockHelpFragment newInstance() {
        return new ClockHelpFragment();
    }
}
