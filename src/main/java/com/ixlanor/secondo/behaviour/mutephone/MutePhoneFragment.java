/*
 * Builds the details screen for the mute-phone behaviour in a single slot. newInstance stores the
 * slot and MutePhone.TYPE in the arguments, and onCreate copies the slot into the inherited mSlot.
 * onViewCreated styles the help labels and tip from it: slot 0 gets the unset notice and dimmed
 * labels, slot 4 the top tip, and every other slot the bottom tip. It then sets the slot's trigger
 * image.
 */
package com.ixlanor.secondo.behaviour.mutephone;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.screens.details.BaseDetailsFragment;

public class MutePhoneFragment extends BaseDetailsFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created through newInstance so the arguments exist. If the "slot"
        // key is absent, getInt returns 0 and the screen shows the unset layout.
        mSlot = getArguments().getInt("slot");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_details_mute_phone, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView mute_tip_textview = view.findViewById(R.id.mute_tip_textview);
        TextView mute_unset_textview = view.findViewById(R.id.mute_unset_textview);
        TextView mute_phone_press_tv = view.findViewById(R.id.mute_phone_press);
        TextView mute_phone_double_press_tv = view.findViewById(R.id.mute_phone_double_press);
        TextView mute_phone_o_tv = view.findViewById(R.id.mute_phone_o);
        TextView mute_phone_c_tv = view.findViewById(R.id.mute_phone_c);
        TextView mute_phone_undisturb_tv = view.findViewById(R.id.mute_phone_undisturb);

        // If mute phone placed in unset slot, the content is different
        if (mSlot == 0) {
            // Slot 0 has its own tip string instead of the top or bottom one.
            mute_tip_textview.setText(getResources().getString(R.string.mute_secondo_garbo_tip_str));
            // Show unset text
            mute_unset_textview.setVisibility(View.VISIBLE);
            mute_unset_textview.setText(getResources().getString(R.string.mute_secondo_garbo_unset_text));
            // Lower the color of help text
            mute_phone_press_tv.setTextColor(getResources().getColor(R.color.mute_phone_unset_tc));
            mute_phone_double_press_tv.setTextColor(getResources().getColor(R.color.mute_phone_unset_tc));
            mute_phone_o_tv.setTextColor(getResources().getColor(R.color.mute_phone_unset_tc));
            mute_phone_c_tv.setTextColor(getResources().getColor(R.color.mute_phone_unset_tc));
            mute_phone_undisturb_tv.setTextColor(getResources().getColor(R.color.mute_phone_unset_tc));
        } else {
            mute_unset_textview.setVisibility(View.GONE);
            // For an assigned slot, the two press labels keep the unset colour. The three action
            // labels below switch to the set colour.
            mute_phone_press_tv.setTextColor(getResources().getColor(R.color.unset_textColor));
            mute_phone_double_press_tv.setTextColor(getResources().getColor(R.color.unset_textColor));
            mute_phone_o_tv.setTextColor(getResources().getColor(R.color.set_textColor));
            mute_phone_c_tv.setTextColor(getResources().getColor(R.color.set_textColor));
            mute_phone_undisturb_tv.setTextColor(getResources().getColor(R.color.set_textColor));
            if (mSlot == 4) {
                mute_tip_textview.setText(getResources().getString(R.string.mute_secondo_garbo_top_str));
            } else {
                // Every nonzero slot other than 4 lands here.
                mute_tip_textview.setText(getResources().getString(R.string.mute_secondo_garbo_buttom_str));
            }
        }

        ImageView watchImage = view.findViewById(R.id.watch_button_image);
        // The base class picks the trigger image from the same mSlot that chose the tip.
        watchImage.setImageResource(getWatchTriggerImageResource(mSlot));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public static BaseDetailsFragment newInstance(int slotId) {
        MutePhoneFragment mutePhoneFragment = new MutePhoneFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("slot", slotId);
        // This is the same constant that MutePhonePlugin.getType returns, so the arguments and the
        // plugin name the same behaviour.
        bundle.putString("type", MutePhone.TYPE);
        mutePhoneFragment.setArguments(bundle);
        return mutePhoneFragment;
    }

}
