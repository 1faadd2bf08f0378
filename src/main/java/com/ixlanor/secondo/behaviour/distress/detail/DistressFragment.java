/*
 * Detail screen for the distress behaviour on one slot. newInstance puts the slot and type into
 * the arguments, and onCreate reads the slot back. onViewCreated then sets the label colours, the
 * tip visibility and a trigger image, all chosen by that slot. Tapping the local item starts
 * another activity named by class.
 */
package com.ixlanor.secondo.behaviour.distress.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.behaviour.distress.trigger.Distress;
import com.ixlanor.secondo.screens.details.BaseDetailsFragment;

public class DistressFragment extends BaseDetailsFragment {

    private TextView mTipTextView;
    private TextView mPressOnceTextView;
    private TextView mPlaySoundTextView;
    private TextView mPressLongTextView;
    private TextView mPlayLongTextView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the argument written by newInstance; getArguments() returns null when no arguments
        // were set, so building the fragment any other way fails here. mSlot must be set here,
        // before onViewCreated uses it.
        mSlot = getArguments().getInt("slot");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_details_distress, container , false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTipTextView = (TextView) view.findViewById(R.id.find_phone_tip_two);
        mPressOnceTextView = (TextView) view.findViewById(R.id.find_phone_press_once_text);
        mPlaySoundTextView = (TextView) view.findViewById(R.id.find_phone_play_sound_tv);
        mPressLongTextView = (TextView) view.findViewById(R.id.find_phone_press_long_text);
        mPlayLongTextView = (TextView) view.findViewById(R.id.find_phone_play_long_tv);

        // The base class helper picks the trigger image for the current slot.
        ImageView watchImage = (ImageView) view.findViewById(R.id.watch_button_image);
        watchImage.setImageResource(getWatchTriggerImageResource(mSlot));

        view.findViewById(R.id.local_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Explicit intent that names its target by string, so a name that does not resolve
                // only shows at run time, when startActivity throws ActivityNotFoundException.
                Intent pairBandIntent = new Intent();
                pairBandIntent.setClassName(getActivity(),
                        "com.tencent.tws.phoneside.adress.PartnerWebActivity");
                startActivity(pairBandIntent);
            }
        });
        // Slot 0 dims all four press and play labels to the unset_33 colour and shows the tip.
        if (mSlot == 0) {
            mPressLongTextView.setTextColor(getResources().getColor(R.color.unset_33_textColor));
            mPlayLongTextView.setTextColor(getResources().getColor(R.color.unset_33_textColor));
            mPressOnceTextView.setTextColor(getResources().getColor(R.color.unset_33_textColor));
            mPlaySoundTextView.setTextColor(getResources().getColor(R.color.unset_33_textColor));
            mTipTextView.setVisibility(View.VISIBLE);
        } else if (mSlot == 4) {
            mPressLongTextView.setTextColor(getResources().getColor(R.color.unset_textColor));
            mPlayLongTextView.setTextColor(getResources().getColor(R.color.set_textColor));
            mPressOnceTextView.setTextColor(getResources().getColor(R.color.unset_textColor));
            mPlaySoundTextView.setTextColor(getResources().getColor(R.color.set_textColor));
            mTipTextView.setVisibility(View.GONE);
        } else {
            mPressLongTextView.setTextColor(getResources().getColor(R.color.unset_textColor));
            mPlayLongTextView.setTextColor(getResources().getColor(R.color.set_textColor));
            mPressOnceTextView.setTextColor(getResources().getColor(R.color.unset_textColor));
            mPlaySoundTextView.setTextColor(getResources().getColor(R.color.set_textColor));
            mTipTextView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Stores the slot under "slot", which onCreate reads back, and Distress.TYPE under "type";
     * this fragment never reads "type" itself.
     */
    public static BaseDetailsFragment newInstance(int slot) {
        DistressFragment fragment = new DistressFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("slot", slot);
        bundle.putString("type", Distress.TYPE);
        fragment.setArguments(bundle);
        return fragment;
    }
}
