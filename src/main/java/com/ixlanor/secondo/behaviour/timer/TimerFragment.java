/*
 * Shows the details screen for the timer behaviour. It inflates the timer layout and picks a set
 * or unset tip text from the slot and from whether the connected watch's device type has a
 * complication. It then shows the watch trigger image for slot 3.
 */
package com.ixlanor.secondo.behaviour.timer;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.screens.details.BaseDetailsFragment;
import com.ixlanor.watch.WatchDeviceSupport;

public class TimerFragment extends BaseDetailsFragment {

    private Timer mTimerBehaviour;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_details_timer, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assumes the base fragment's behaviour is a Timer; any other type throws
        // ClassCastException here.
        mTimerBehaviour = (Timer) getBehaviour();

        TextView tipText = (TextView) view.findViewById(R.id.timer_tip_text);
        // On complication devices, slot 3 gets the set text and slot 0 the unset text. Any other
        // slot keeps the layout's text. On other devices, every slot except 3 gets the unset text.
        if (WatchDeviceSupport.hasComplication(ProviderFactory.getWatch().getDeviceType())) {
            if (mSlot == 3) {
                tipText.setText(getResources().getString(R.string.secondo_garbo_timer_set_text));
            } else if (mSlot == 0) {
                tipText.setText(getResources().getString(R.string.secondo_garbo_timer_unset_text));
            }
        } else {
            if (mSlot == 3) {
                tipText.setText(getResources().getString(R.string.secondo_garbo_timer_set_text));
            } else {
                tipText.setText(getResources().getString(R.string.secondo_garbo_timer_unset_text));
            }
        }

        LeftCropImageView watchImage = (LeftCropImageView) view.findViewById(R.id.watch_button_image);
        // Always slot 3's image, whatever mSlot is, since 3 is the timer's only compatible slot.
        watchImage.setImageResource(getWatchTriggerImageResource(3));
    }

    /**
     * The arguments hold the slot under "slot" and Timer.TYPE under "type".
     */
    public static TimerFragment newInstance(int slot) {
        TimerFragment timerFragment = new TimerFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("slot", slot);
        bundle.putString("type", Timer.TYPE);
        timerFragment.setArguments(bundle);

        return timerFragment;
    }
}
