/*
 * Provides the details screen for the remember-this-spot behaviour. newInstance packs the slot and
 * behaviour type into the arguments, and onCreate copies the slot into the inherited mSlot before
 * onCreateView uses it to pick the watch image. onCreateView also keeps the text views in fields
 * and wires a row to open an address-list activity. onViewCreated, which runs after onCreateView
 * returns, then restyles those views by slot.
 */
package com.ixlanor.secondo.behaviour.rememberthisspot;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.screens.details.BaseDetailsFragment;

public class RememberThisSpotFragment extends BaseDetailsFragment {

    private TextView mPressOnceTextView;
    private TextView mPlaySoundTextView;
    private TextView mTipTextView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments are expected to come from newInstance; a fragment created without them has
        // null arguments here.
        this.mSlot = getArguments().getInt("slot");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_details_remember_this_spot, container, false);

        // These views are kept in fields so that onViewCreated can recolour them after inflation.
        mTipTextView      = (TextView) v.findViewById(R.id.find_phone_tip_two);
        mPressOnceTextView = (TextView) v.findViewById(R.id.find_phone_press_once_text);
        mPlaySoundTextView = (TextView) v.findViewById(R.id.find_phone_play_sound_tv);

        ImageView watchImage = (ImageView) v.findViewById(R.id.watch_button_image);

        watchImage.setImageResource(getWatchTriggerImageResource(mSlot));

        v.findViewById(R.id.local_item).setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The activity is addressed by a class-name string in another package, with
                    // the extra name=addr_list selecting what it shows.
                    Intent intent = new Intent();
                    intent.putExtra("name", "addr_list");
                    intent.setClassName(getActivity(), "com.tencent.tws.phoneside.adress.AdressWebActivity");
                    startActivity(intent);
                }
            }
        );

        return v;
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // Slot 0 greys both texts and shows the tip. Every other slot uses the set and unset
        // colours and hides the tip.
        if (mSlot == 0) {
            mPressOnceTextView.setTextColor(getResources().getColor(R.color.unset_33_textColor));
            mPlaySoundTextView.setTextColor(getResources().getColor(R.color.unset_33_textColor));
            mTipTextView.setVisibility(View.VISIBLE);
        } else if (mSlot == 4) {
            mPressOnceTextView.setTextColor(getResources().getColor(R.color.unset_textColor));
            mPlaySoundTextView.setTextColor(getResources().getColor(R.color.set_textColor));
            mTipTextView.setVisibility(View.GONE);
        } else {
            mPressOnceTextView.setTextColor(getResources().getColor(R.color.unset_textColor));
            mPlaySoundTextView.setTextColor(getResources().getColor(R.color.set_textColor));
            mTipTextView.setVisibility(View.GONE);
        }
    }

    /**
     * This is the factory to use, because onCreate reads "slot" from the arguments. "type" carries
     * RememberThisSpot.TYPE alongside it.
     */
    public static BaseDetailsFragment newInstance(int slot) {
        BaseDetailsFragment fragment = new RememberThisSpotFragment();
        Bundle args = new Bundle();
        args.putInt("slot", slot);
        args.putString("type", RememberThisSpot.TYPE);
        fragment.setArguments(args);
        return fragment;
    }
}
