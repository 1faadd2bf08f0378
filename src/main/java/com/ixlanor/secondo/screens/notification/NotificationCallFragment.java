/*
 * Builds the call-notification settings screen and keeps its two switches in step with the values
 * stored in NotificationConfig. onCreateView inflates the layout and runs the setup steps in a
 * fixed order: each one looks up views into fields and attaches listeners, and initView then reads
 * the stored switch values to set visibility and checked state. Toggling a switch shows or hides
 * its group of rows and saves the new value at once. The alert-style rows open ShakerWayFragment
 * with CALL_NOTIFICATION or SPECIAL_NOTIFICATION, and the special-call row opens
 * NotificationSpecicalFragment.
 */
package com.ixlanor.secondo.screens.notification;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.screens.BaseFragment;
import com.ixlanor.secondo.screens.watch.WatchViewLayouter;
import com.tencent.tws.assistant.widget.Switch;

/**
 * Also acts as a WatchViewLayouter, so the host can ask how the watch image should be laid out
 * while this screen is shown.
 */
public class NotificationCallFragment extends BaseFragment implements WatchViewLayouter {
    private RelativeLayout mCall_layout;
    private View mCall_all_switc_line;

    private View mCall_layout_line;
    private TextView mCall_way;
    private RelativeLayout mSpecial_layout;
    private View mSpecial_layout_line;
    private TextView mSpecial_way;

    private View mSpecial_contacts_layout;
    private View mSpecial_contacts_layout_line;
    private Switch mSwitch_1;
    private Switch mSwitch_2;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with attachToRoot false, so the container attaches it.
        View rootView = inflater.inflate(R.layout.fragment_notification_call, container, false);
        setupViewElements(rootView);
        return rootView;
    }


    /**
     * initView must stay last, because it uses fields that the earlier setup methods assign;
     * moving it up would dereference null fields.
     */
    private void setupViewElements(View rootView) {
        setupActionBar(rootView);
        setupCallSwitch(rootView);
        setupShake(rootView);
        setupSpecialSwitch(rootView);
        setupSpecial(rootView);
        initView(rootView);
    }

    /**
     * Sets visibility from the stored values rather than from the switches, then sets the switches
     * to match. The listeners are already attached at that point, so if setChecked changes a
     * switch's state, its listener may run and save the same value again.
     */
    private void initView(View rootView) {
        boolean call_switch = NotificationConfig.getCallSwitchConfig();
        boolean special_switch = NotificationConfig.getSpecialCallConfig();
        // With the call switch stored as false, the alert-style row and both of its divider views
        // are GONE, so the screen shows only the switch itself.
        if (call_switch) {
            mCall_layout.setVisibility(View.VISIBLE);
            mCall_layout_line.setVisibility(View.VISIBLE);
            mCall_all_switc_line.setVisibility(View.VISIBLE);
        } else {
            mCall_layout_line.setVisibility(View.GONE);
            mCall_layout.setVisibility(View.GONE);
            mCall_all_switc_line.setVisibility(View.GONE);
        }
        if (special_switch) {
            mSpecial_layout_line.setVisibility(View.VISIBLE);
            mSpecial_layout.setVisibility(View.VISIBLE);
            mSpecial_contacts_layout.setVisibility(View.VISIBLE);
            mSpecial_contacts_layout_line.setVisibility(View.VISIBLE);
        } else {
            mSpecial_layout_line.setVisibility(View.GONE);
            mSpecial_layout.setVisibility(View.GONE);
            mSpecial_contacts_layout.setVisibility(View.GONE);
            mSpecial_contacts_layout_line.setVisibility(View.GONE);
        }
        // mSwitch_1 is the special-contacts switch and mSwitch_2 is the all-calls switch, matching
        // the view ids they are bound to.
        mSwitch_1.setChecked(special_switch);
        mSwitch_2.setChecked(call_switch);
    }

    private void setupShake(View rootView) {
        mCall_all_switc_line = rootView.findViewById(R.id.call_all_switc_line);
        mCall_layout_line = rootView.findViewById(R.id.special_call_layout_line);
        mCall_way = (TextView) rootView.findViewById(R.id.call_shark_way);
        // The label shows the stored call alert setting, converted to display text by
        // getSharkWayString.
        mCall_way.setText(NotificationConfig.getSharkWayString(NotificationConfig.getCallAlertConfig()));
        mCall_layout = (RelativeLayout) rootView.findViewById(R.id.shake_way_layout);
        mCall_layout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The CALL_NOTIFICATION argument tells ShakerWayFragment which alert setting to
                // edit.
                getMainController().gotoNextFragment(ShakerWayFragment.newInstance(NotificationConfig.CALL_NOTIFICATION));
            }
        });

    }

    private void setupCallSwitch(View rootView) {
        // The result is cast through Object to reach this library Switch type from the View that
        // findViewById returns.
        mSwitch_2 = (Switch) (Object) rootView.findViewById(R.id.call_all_switc);
        mSwitch_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the switch's divider and the alert-style row are toggled here, and the
                // choice is persisted on every change.
                if (isChecked) {
                    mCall_all_switc_line.setVisibility(View.VISIBLE);
                    mCall_layout.setVisibility(View.VISIBLE);
                } else {
                    mCall_all_switc_line.setVisibility(View.GONE);
                    mCall_layout.setVisibility(View.GONE);
                }
                NotificationConfig.saveCallConfig(isChecked);
            }
        });
    }

    private void setupSpecial(View rootView) {
        mSpecial_layout_line = rootView.findViewById(R.id.special_call_layout_line);
        mSpecial_layout = (RelativeLayout) rootView.findViewById(R.id.special_call_layout);
        // The two rows of this group open different screens. special_call_layout opens the
        // special-contact screen, and special_contacts_layout opens the alert style for special
        // calls.
        mSpecial_way = (TextView) rootView.findViewById(R.id.spacialcall_shark_way);
        mSpecial_contacts_layout = rootView.findViewById(R.id.special_contacts_layout);
        mSpecial_contacts_layout_line = rootView.findViewById(R.id.special_contacts_layout_line);
        // The text is set once, during view creation, from the stored special-call alert setting.
        mSpecial_way.setText(NotificationConfig.getSharkWayString(NotificationConfig.getSpecialCallAlertConfig()));
        mSpecial_layout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                getMainController().gotoNextFragment(NotificationSpecicalFragment.newInstance());
            }
        });
        mSpecial_contacts_layout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                getMainController().gotoNextFragment(ShakerWayFragment.newInstance(NotificationConfig.SPECIAL_NOTIFICATION));
            }
        });
    }

    private void setupSpecialSwitch(View rootView) {
        mSwitch_1 = (Switch) (Object) rootView.findViewById(R.id.special_switch);
        mSwitch_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // All four views of the special group are shown or hidden together, the same set
                // that initView handles.
                if (isChecked) {
                    mSpecial_layout.setVisibility(View.VISIBLE);
                    mSpecial_layout_line.setVisibility(View.VISIBLE);
                    mSpecial_contacts_layout.setVisibility(View.VISIBLE);
                    mSpecial_contacts_layout_line.setVisibility(View.VISIBLE);
                } else {
                    mSpecial_layout.setVisibility(View.GONE);
                    mSpecial_layout_line.setVisibility(View.GONE);
                    mSpecial_contacts_layout.setVisibility(View.GONE);
                    mSpecial_contacts_layout_line.setVisibility(View.GONE);
                }
                NotificationConfig.saveSpecialCallConfig(isChecked);
            }
        });
    }

    private void setupActionBar(View rootView) {
        rootView.findViewById(R.id.actionbar_left_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow goes through the activity's back handling, so it behaves like the
                // system back key.
                getActivity().onBackPressed();
            }
        });

        ((TextView) rootView.findViewById(R.id.actionbar_title)).setText(R.string.notification_call_actionbar_titile);
    }


    /**
     * The name is a fixed string, so it does not change if the class is renamed.
     */
    @Override public String getName() {
        return "NotificationCallFragment";
    }

    @Override public String getFeaturePathName() {
        return getString(R.string.feature_path_notification);
    }

    /**
     * Returning false asks BaseFragment not to allow this screen while the device is disconnected.
     */
    @Override protected boolean accessEvenIfDisconnected() {
        return false;
    }

    /**
     * The fragment needs no arguments, so the factory only constructs it.
     */
    public static NotificationCallFragment newInstance() {
        NotificationCallFragment fragment = new NotificationCallFragment();
        return fragment;
    }

    @Override
        public int hideWatch() {
        // Returns the fixed value 2 for every call; its meaning is defined by WatchViewLayouter.
        return 2;
    }

    @Override
        public int[] getWatchOffset(
                    final int watchWidth,
                    final int watchHeight,
                    final int watchParentWidth,
                    final int watchParentHeight
                    ) {
        // An empty array supplies no offsets, whatever watch and parent sizes are passed in.
        return new int[0];
    }
}
