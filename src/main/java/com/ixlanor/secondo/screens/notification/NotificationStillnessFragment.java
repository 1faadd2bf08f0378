/*
 * Settings for the stillness reminder. onCreateView loads the saved switch, start and end values
 * from NotificationConfig into the widgets, then attaches listeners. Every change calls save,
 * which writes all three current values together. The alert style is chosen on ShakerWayFragment,
 * and its name shows in a row that is visible only while the switch is on.
 */
package com.ixlanor.secondo.screens.notification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.notification.receiver.NotificationUtil;
import com.ixlanor.secondo.screens.BaseFragment;
import com.tencent.tws.assistant.widget.Switch;

/**
 * The stillness reminder: on or off, the hours between which it may alert, and its alert style.
 * Every change is saved through NotificationConfig, which also tells the watch.
 */
public class NotificationStillnessFragment extends BaseFragment {
    private Switch mSwitch;
    private NumberPicker mStart;
    private NumberPicker mEnd;

    public static NotificationStillnessFragment newInstance() {
        return new NotificationStillnessFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification_stillness, container, false);
        view.findViewById(R.id.actionbar_left_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action bar's back image behaves like the system back key.
                getActivity().onBackPressed();
            }
        });
        ((TextView) view.findViewById(R.id.actionbar_title)).setText(R.string.notification_stillness_actionbar_title);

        mStart = (NumberPicker) view.findViewById(R.id.stillness_start);
        // The range is set before the value, so the saved hour is placed against this picker's own
        // bounds. The end picker uses separate end bounds.
        mStart.setMinValue(NotificationUtil.MIN_TIME_VALUE);
        mStart.setMaxValue(NotificationUtil.MAX_TIME_VALUE);
        mStart.setValue(NotificationConfig.getStillnessStartTime());
        mEnd = (NumberPicker) view.findViewById(R.id.stillness_end);
        mEnd.setMinValue(NotificationUtil.MIN_TIME_VALUE_END);
        mEnd.setMaxValue(NotificationUtil.MAX_TIME_VALUE_END);
        mEnd.setValue(NotificationConfig.getStillnessEndTime());
        mSwitch = (Switch) view.findViewById(R.id.stillness_switch);
        mSwitch.setChecked(NotificationConfig.getStillnessSwitch());

        final View shakeLayout = view.findViewById(R.id.shake_way_layout);
        // The initial visibility matches the saved switch state and is set before the switch's
        // listener is attached.
        shakeLayout.setVisibility(mSwitch.isChecked() ? View.VISIBLE : View.GONE);
        ((TextView) view.findViewById(R.id.stillness_shark_way)).setText(NotificationConfig.getSharkWayString(NotificationConfig.getStillnessAlert()));
        shakeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the style picker under the notification site key. The style label on this
                // screen is read only when the view is created.
                getMainController().gotoNextFragment(ShakerWayFragment.newInstance(NotificationConfig.SITE_NOTIFICATION));
            }
        });

        // Listeners are attached after the widgets are filled, so loading the saved values does
        // not trigger a save.
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                shakeLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                save();
            }
        });
        // One listener serves both pickers, since a change to either one saves the same three
        // values.
        NumberPicker.OnValueChangeListener saveOnChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                save();
            }
        };
        mStart.setOnValueChangedListener(saveOnChange);
        mEnd.setOnValueChangedListener(saveOnChange);
        return view;
    }

    private void save() {
        // The switch and both hours are always written together, so a change to one keeps the
        // others as shown.
        NotificationConfig.saveStillnessConfig(mSwitch.isChecked(), mStart.getValue(), mEnd.getValue());
    }

    @Override
    public String getName() {
        return "NotificationStillness";
    }

    @Override
    public String getFeaturePathName() {
        return getString(R.string.feature_path_notification);
    }
}
