/*
 * Vibration style picker for one notification kind, which is named by a key in the arguments.
 * getAlert and saveAlert map that key to the matching NotificationConfig getter and setter. The
 * screen checks the saved style on creation, and each later pick saves the new index and asks the
 * watch to vibrate with it.
 */
package com.ixlanor.secondo.screens.notification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.screens.BaseFragment;

/**
 * Picks how the watch vibrates for one kind of notification: one of three styles, each tried on
 * the watch when picked and saved for that kind at once.
 */
public class ShakerWayFragment extends BaseFragment {
    private static final String KEY_NOTIFICATION = "notification";
    /**
     * The position in this array, 0 to 2, is the stored style.
     */
    private static final int[] STYLES = {R.id.shaker_way_1, R.id.shaker_way_2, R.id.shaker_way_3};

    /** notification is the key of the kind, such as NotificationConfig.CALL_NOTIFICATION. */
    public static ShakerWayFragment newInstance(String notification) {
        ShakerWayFragment fragment = new ShakerWayFragment();
        Bundle arguments = new Bundle();
        arguments.putString(KEY_NOTIFICATION, notification);
        fragment.setArguments(arguments);
        return fragment;
    }

    private String getNotification() {
        return getArguments().getString(KEY_NOTIFICATION);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shaker_way, container, false);
        RadioGroup group = (RadioGroup) view.findViewById(R.id.shaker_way_group);
        ((RadioButton) view.findViewById(STYLES[Math.max(0, Math.min(2, getAlert()))])).setChecked(true);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup g, int checkedId) {
                // Finds the index of the checked button. A checkedId not in STYLES saves and sends
                // nothing.
                for (int alert = 0; alert < STYLES.length; alert++) {
                    if (STYLES[alert] == checkedId) {
                        saveAlert(alert);
                        // Stored styles count from 0 but the watch call counts from 1, so style 0
                        // is sent as 1.
                        ProviderFactory.getWatch().alert(alert + 1);
                    }
                }
            }
        });
        return view;
    }

    /** The saved style, 0 to 2. */
    private int getAlert() {
        // A key that matches none of these cases reads the stillness alert.
        switch (getNotification()) {
            case "MESSAGE_NOTIFICATION": return NotificationConfig.getMessageAlertConfig();
            case "CALL_NOTIFICATION": return NotificationConfig.getCallAlertConfig();
            case "SPECIAL_NOTIFICATION": return NotificationConfig.getSpecialCallAlertConfig();
            case "APP_NOTIFICATION": return NotificationConfig.getAppAlert();
            case "CALENDAR_NOTIFICATION": return NotificationConfig.getCalendarAlertConfig();
            case "CLOCK_NOTIFICATION": return NotificationConfig.getClockAlertConfig();
            default: return NotificationConfig.getStillnessAlert();
        }
    }

    private void saveAlert(int alert) {
        // Each key here must save to the setting that getAlert reads for the same key, or a pick
        // would not show when the screen reopens.
        switch (getNotification()) {
            case "MESSAGE_NOTIFICATION": NotificationConfig.saveMessageAlert(alert); break;
            case "CALL_NOTIFICATION": NotificationConfig.saveCallAlert(alert); break;
            case "SPECIAL_NOTIFICATION": NotificationConfig.saveSpecialAlert(alert); break;
            case "APP_NOTIFICATION": NotificationConfig.saveAppAlert(alert); break;
            case "CALENDAR_NOTIFICATION": NotificationConfig.saveCalendarAlert(alert); break;
            case "CLOCK_NOTIFICATION": NotificationConfig.saveClockConfig(alert); break;
            default: NotificationConfig.saveStillnessAlert(alert);
        }
    }

    @Override
    public String getName() {
        return "ShakerWay";
    }

    @Override
    protected boolean accessEvenIfDisconnected() {
        return true;
    }
}
