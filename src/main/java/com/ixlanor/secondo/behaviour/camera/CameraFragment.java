/*
 * Details screen for the camera behaviour: newInstance packs the slot and type into the arguments,
 * onCreateView inflates the camera layout, and onViewCreated restyles its labels from the
 * inherited mSlot. Slot 0 means no trigger is assigned: every label takes the unset_33 color and
 * an unset message appears. Any other slot keeps the press-pattern labels in unset_textColor,
 * highlights the open, photo and switch labels, and picks a top or bottom tip. The watch image
 * then follows the slot.
 */
package com.ixlanor.secondo.behaviour.camera;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.screens.details.BaseDetailsFragment;

public class CameraFragment extends BaseDetailsFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_details_camera, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView camera_control_tip = (TextView) view.findViewById(R.id.camera_control_tip_text);
        TextView camera_unset_tv = (TextView) view.findViewById(R.id.camera_unset_textview);
        TextView single_press_tv = (TextView) view.findViewById(R.id.single_press_tv);
        TextView camera_open_when_tv = (TextView) view.findViewById(R.id.camera_open_when_tv);
        TextView single_double_tv = (TextView) view.findViewById(R.id.single_double_tv);
        TextView triple_press_tv = (TextView) view.findViewById(R.id.triple_press_tv);
        TextView camera_open_tv = (TextView) view.findViewById(R.id.camera_open_tv);
        TextView camera_take_photo_tv = (TextView) view.findViewById(R.id.camera_take_photo_tv);
        TextView camera_switch_tv = (TextView) view.findViewById(R.id.camera_switch_tv);

        // Slot 0: the tip switches to the unset wording and all seven labels share the same
        // unset_33 color.
        if (mSlot == 0) {
            camera_control_tip.setText(R.string.camera_control_tip_unset_str);
            single_press_tv.setTextColor(getResources().getColor(R.color.unset_33_textColor));
            camera_open_when_tv.setTextColor(getResources().getColor(R.color.unset_33_textColor));
            single_double_tv.setTextColor(getResources().getColor(R.color.unset_33_textColor));
            triple_press_tv.setTextColor(getResources().getColor(R.color.unset_33_textColor));
            camera_open_tv.setTextColor(getResources().getColor(R.color.unset_33_textColor));
            camera_take_photo_tv.setTextColor(getResources().getColor(R.color.unset_33_textColor));
            camera_switch_tv.setTextColor(getResources().getColor(R.color.unset_33_textColor));
            camera_unset_tv.setVisibility(View.VISIBLE);
            camera_unset_tv.setText(getResources().getString(R.string.mute_secondo_garbo_unset_text));
        } else {
            single_press_tv.setTextColor(getResources().getColor(R.color.unset_textColor));
            camera_open_when_tv.setTextColor(getResources().getColor(R.color.unset_textColor));
            single_double_tv.setTextColor(getResources().getColor(R.color.unset_textColor));
            triple_press_tv.setTextColor(getResources().getColor(R.color.unset_textColor));
            camera_open_tv.setTextColor(getResources().getColor(R.color.set_textColor));
            camera_take_photo_tv.setTextColor(getResources().getColor(R.color.set_textColor));
            camera_switch_tv.setTextColor(getResources().getColor(R.color.set_textColor));
            // Only slot 4 gets the top tip; every other nonzero slot, including Camera's other
            // slot 5, gets the bottom one.
            if (mSlot == 4) { // top slot
                camera_control_tip.setText(getResources().getString(R.string.camera_control_tip_top_str));
            } else { // bottom
                camera_control_tip.setText(getResources().getString(R.string.camera_control_tip_buttom_str));
            }
            camera_unset_tv.setVisibility(View.GONE);
        }

        ImageView watchImage = (ImageView) view.findViewById(R.id.watch_button_image);
        // Runs for every slot, 0 included, after the labels are styled.
        watchImage.setImageResource(getWatchTriggerImageResource(mSlot));
    }

    public static BaseDetailsFragment newInstance(int slot) {
        CameraFragment fragment = new CameraFragment();
        Bundle args = new Bundle();
        // The "slot" and "type" keys are what the fragment carries in its arguments; Camera.TYPE
        // ties this screen to the camera behaviour.
        args.putInt("slot", slot);
        args.putString("type", Camera.TYPE);
        fragment.setArguments(args);
        return fragment;
    }
}
