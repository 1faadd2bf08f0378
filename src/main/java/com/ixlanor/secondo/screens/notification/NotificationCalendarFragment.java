/*
 * Builds the settings screen for calendar reminders. A switch turns reminders on or off and saves
 * the choice through NotificationConfig. While reminders are on, a row is visible that shows the
 * current alert setting as text and opens ShakerWayFragment for the calendar type. The stored
 * switch and alert values are read from NotificationConfig when the view is built. onCreateView
 * also fills the shared NotificationConfig.mCalendarList with installed packages whose name
 * contains calendar, but only while that list is empty.
 */
package com.ixlanor.secondo.screens.notification;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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
import com.tencent.tws.assistant.widget.Switch;

import java.util.List;

public class NotificationCalendarFragment extends BaseFragment {
    private static String SCHEDULE_SWITCH= "schedule_switch";

    private TextView calendar_shark_way;

    private Switch switch_schedule_remind;

    private  RelativeLayout rl_vibration_model;

    boolean b_schedule_remind = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_schedule_remind, container, false);
        setupViewElements(view);
        getAllCalendarPkg();
        return view;
    }

    private void setupViewElements(View view){
        rl_vibration_model = (RelativeLayout) view.findViewById(R.id.rl_vibration_model);
        calendar_shark_way = (TextView) view.findViewById(R.id.calendar_shark_way);
        switch_schedule_remind = (Switch) view.findViewById(R.id.schedule_remind_switch);

        // Each user toggle shows or hides the alert row and saves the new value right away.
        switch_schedule_remind.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showShakeLayout(isChecked);
                NotificationConfig.saveCalendarConfig(isChecked);
            }
        });

        rl_vibration_model.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This opens the alert choice for the calendar notification type, not for any
                // other notification kind.
                getMainController().gotoNextFragment(ShakerWayFragment.newInstance(NotificationConfig.CALENDAR_NOTIFICATION));
            }
        });

        setupActionBar(view);

        boolean scheduleSW = NotificationConfig.getCalendarSwitchConfig();
        // The row visibility is set directly from the stored value instead of relying on the check
        // listener.
        showShakeLayout(scheduleSW);

        // The text is resolved from the stored calendar alert value each time the view is built.
        calendar_shark_way.setText(NotificationConfig.getSharkWayString(NotificationConfig.getCalendarAlertConfig()));
        switch_schedule_remind.setChecked(scheduleSW);
    }

/**
 * GONE rather than INVISIBLE, so the hidden row also gives up its space in the layout.
 */
private void showShakeLayout(boolean type) {
    if (type) {
        rl_vibration_model.setVisibility(View.VISIBLE);
    } else {
        rl_vibration_model.setVisibility(View.GONE);
    }
}

    private void setupActionBar(View view) {
        View leftView = view.findViewById(R.id.actionbar_left_image);
        leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow acts like the system back key.
                getActivity().onBackPressed();
            }
        });
        TextView titleTxt = (TextView) view.findViewById(R.id.actionbar_title);
        titleTxt.setText(R.string.schedule_remind);
    }

    public void getAllCalendarPkg() {
        // The list is shared and filled only while empty. A calendar package installed later is
        // not added until something clears the list.
        if(NotificationConfig.mCalendarList.size() == 0) {
            // GET_UNINSTALLED_PACKAGES also returns packages that were removed but kept their
            // data, so those can be listed too.
            List<PackageInfo> packageInfoList = getActivity().getPackageManager().getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
            for (PackageInfo info : packageInfoList) {
                String pkg = info.packageName;
                // This is a case-sensitive substring test. A package name that contains Calendar
                // only with a capital C is skipped.
                if (pkg.indexOf("calendar") != -1) NotificationConfig.mCalendarList.add(pkg);
            }
        }
    }

    @Override
    public String getName() {
        return "NotificationCalendarFragment";
    }

    public static NotificationCalendarFragment newInstance() {
        return  new NotificationCalendarFragment();
    }

}
