/*
 * Builds the details screen for the music behaviour in a single slot. newInstance packs the slot
 * into the arguments, onCreate copies it into the inherited mSlot, and onViewCreated styles the
 * labels from it. Slot 0 gets a dimmed unset look with a notice. Any other slot gets an active
 * look, with a tip that depends on whether the slot is 4. The screen then asks the watch provider
 * for its capability center asynchronously, keeping a progress bar visible until the answer
 * arrives. It reveals the volume help panel only when volume up/down is supported.
 */
package com.ixlanor.secondo.behaviour.music;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixlanor.bluetooth.device.CapabilityCenter;
import com.ixlanor.future.SuccessCallback;
import com.ixlanor.secondo.R;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.screens.details.BaseDetailsFragment;

public class MusicFragment extends BaseDetailsFragment {
    private ViewGroup mWatchDescriptionContainer;
    private ProgressBar mGenerateProgressBar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created through newInstance so the arguments exist. If the "slot"
        // key is missing, Bundle.getInt returns 0, and onViewCreated then renders the unset style.
        mSlot = getArguments().getInt("slot");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_details_music, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView music_open_tv = view.findViewById(R.id.music_open_tv);
        TextView single_press_tv = view.findViewById(R.id.single_press_tv);
        TextView double_press_tv = view.findViewById(R.id.double_press_tv);
        TextView triple_press_tv = view.findViewById(R.id.triple_press_tv);
        TextView music_play_pause_tv = view.findViewById(R.id.music_play_pause_tv);
        TextView music_next_track_tv = view.findViewById(R.id.music_next_track_tv);
        TextView music_previous_track_tv = view.findViewById(R.id.music_previous_track_tv);
        TextView music_control_tip = view.findViewById(R.id.music_control_tip_text);
        TextView music_unset_tv = view.findViewById(R.id.music_unset_textview);

        // If music set as garbo, show unset style
        if (mSlot == 0) {
            // For slot 0, all seven help labels take the unset_33 colour, the tip uses the unset
            // string, and the unset notice becomes visible.
            music_control_tip.setText(R.string.music_control_tip_unset_str);
            music_open_tv.setTextColor(getResources().getColor(R.color.unset_33_textColor));
            single_press_tv.setTextColor(getResources().getColor(R.color.unset_33_textColor));
            double_press_tv.setTextColor(getResources().getColor(R.color.unset_33_textColor));
            triple_press_tv.setTextColor(getResources().getColor(R.color.unset_33_textColor));
            music_play_pause_tv.setTextColor(getResources().getColor(R.color.unset_33_textColor));
            music_next_track_tv.setTextColor(getResources().getColor(R.color.unset_33_textColor));
            music_previous_track_tv.setTextColor(getResources().getColor(R.color.unset_33_textColor));
            music_unset_tv.setVisibility(View.VISIBLE);
            music_unset_tv.setText(getResources().getString(R.string.mute_secondo_garbo_unset_text));
        } else {
            // If music set as other slot, change the hit area text style
            music_open_tv.setTextColor(getResources().getColor(R.color.unset_textColor));
            // In an assigned slot, the open and press-count labels stay in the unset colour. The
            // play/pause, next and previous labels switch to the set colour, so only the actions
            // stand out.
            single_press_tv.setTextColor(getResources().getColor(R.color.unset_textColor));
            double_press_tv.setTextColor(getResources().getColor(R.color.unset_textColor));
            triple_press_tv.setTextColor(getResources().getColor(R.color.unset_textColor));
            music_play_pause_tv.setTextColor(getResources().getColor(R.color.set_textColor));
            music_next_track_tv.setTextColor(getResources().getColor(R.color.set_textColor));
            music_previous_track_tv.setTextColor(getResources().getColor(R.color.set_textColor));
            music_unset_tv.setVisibility(View.GONE);

            // Need change tip text according to it trigger top or buttom
            if (mSlot == 4) {
                music_control_tip.setText(getResources().getString(R.string.music_control_tip_top_str));
            } else {
                // Reached by every nonzero slot other than 4, for example 5 from
                // Music.compatibleSlots.
                music_control_tip.setText(getResources().getString(R.string.music_control_tip_buttom_str));
            }
        }

        ImageView watchImage = view.findViewById(R.id.watch_button_image);
        // The base class picks the trigger image from the same mSlot that chose the tip text
        // above.
        watchImage.setImageResource(getWatchTriggerImageResource(mSlot));

        mWatchDescriptionContainer = view.findViewById(R.id.watch_description_container);
        mGenerateProgressBar = view.findViewById(R.id.watch_description_progressbar);
        // Only a success callback is registered here. Until a capability center is delivered, the
        // description container keeps its layout state and the progress bar stays as inflated.
        ProviderFactory.getWatch().getCapabilityCenter().success(new SuccessCallback<CapabilityCenter>() {
            @Override
            public void onSuccess(CapabilityCenter capabilityCenter) {
                mGenerateProgressBar.setVisibility(View.INVISIBLE);
                mWatchDescriptionContainer.setVisibility(View.VISIBLE);
                // A null capability center still hides the progress bar and shows the description.
                // However, the volume help layout then stays hidden, just as it does when volume
                // up/down is absent.
                if (capabilityCenter != null && capabilityCenter.hasVolumeUpDown()) {
                    view.findViewById(R.id.volume_help_layout).setVisibility(View.VISIBLE);
                }
            }
        });


    }


    public static BaseDetailsFragment newInstance(int mSlot) {
        // Keeping the slot in the arguments Bundle lets it survive fragment recreation, when the
        // system rebuilds the fragment through its no-argument constructor.
        MusicFragment musicFragment = new MusicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("slot", mSlot);
        // This is the same type constant that MusicPlugin.getType returns.
        bundle.putString("type", Music.TYPE);
        musicFragment.setArguments(bundle);
        return musicFragment;
    }
}
