/*
 * Shows a guide screen with a tip text, a continue button and an action bar. The button asks the
 * MainController to push a new ClockAlarmFragment and then stores false under the
 * "first_clockalarm_guide" preference key. The back arrow only hands control to the activity's
 * back handling. The controller is fetched in onCreateView, before any click listener can fire.
 */
package com.ixlanor.secondo.screens;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.behaviour.clock.ClockAlarmFragment;
import com.ixlanor.secondo.utils.SharedPreferencesUtil;

public class ClockAlarmGuideFragment extends BaseFragment implements GuideInterface {

    /**
     * Set in onCreateView and read only by the continue button's listener; it stays null until a
     * view has been created.
     */
    private MainController controller;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        controller = getMainController();
        View view = inflater.inflate(R.layout.fragment_clockalarm_guide, container, false);
        setupViewElements(view);
        return view;
    }

    private void setupViewElements(View view) {

        TextView guide_tips = (TextView) view.findViewById(R.id.guide_tips);
        guide_tips.setText(R.string.clock_guide_tips);

        RelativeLayout rl_btn = (RelativeLayout) view.findViewById(R.id.rl_button);
        rl_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.gotoNextFragment(ClockAlarmFragment.newInstance());
                // The outer-class qualifier is needed because a bare this inside the anonymous
                // listener is the listener. The flag is written after the navigation call has been
                // made.
                SharedPreferencesUtil.saveBooleanData(ClockAlarmGuideFragment.this.getActivity(), "first_clockalarm_guide", false);
            }
        });
        setupActionBar(view);
    }

    private void setupActionBar(View view) {
        view.findViewById(R.id.actionbar_left_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back without writing the guide preference flag.
                getActivity().onBackPressed();
            }
        });
        TextView actionbarTitle = (TextView) view.findViewById(R.id.actionbar_title);
        actionbarTitle.setText(R.string.title_kronaby_home_fragment_alarm_clock);
    }

    @Override
    public String getName() {
        return "ClockAlarmGuideFragment";
    }

    /**
     * Returns a fresh instance on every call, so no state is carried between uses.
     */
    public static ClockAlarmGuideFragment newInstance() {
        return new ClockAlarmGuideFragment();
    }
}
