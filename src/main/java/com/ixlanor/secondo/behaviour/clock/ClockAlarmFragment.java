/*
 * Shows four daily alarms and lets the user change them: two read from morning keys and two from
 * afternoon keys. Each alarm is stored in shared preferences as an hour, a minute, a list of Clock
 * repeat entries and an on/off switch flag. When the view is built, initData first seeds any empty
 * repeat list and then turns each alarm into a time string and a repeat string. setupViewElements
 * then writes those strings into the layout and wires the listeners. Switch states are restored
 * only in onResume, once the views exist. Each toggle stores its flag and refreshes the clock
 * notification config.
 */
package com.ixlanor.secondo.behaviour.clock;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.screens.BaseFragment;
import com.ixlanor.secondo.screens.notification.NotificationConfig;
import com.ixlanor.secondo.utils.SharedPreferencesUtil;
import com.tencent.tws.assistant.widget.Switch;
import com.tencent.tws.util.TypefaceManager;

import java.util.ArrayList;

import qrom.component.log.QRomLog;

public class ClockAlarmFragment extends BaseFragment {
    public static final String TAG = "lolo";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The layout is inflated with attachToRoot false because the fragment framework attaches
        // the returned view to the container itself.
        View view = inflater.inflate(R.layout.fragment_clockalarm, container, false);
        // initData must run before setupViewElements, because the setup methods copy the time and
        // repeat strings it fills into the TextViews. Swapping the two calls would show null text.
        initData();
        setupViewElements(view);
        // Recomputes the clock notification config once on entry, before any switch is touched,
        // using whatever values are stored at that moment.
        setNotificationConfig();
        return view;
    }

    private void initData() {
        // checkoutDefault runs first so that each of the four repeat lists holds at least the
        // default entries before the ini methods sum their selected values.
        checkoutDefault();
        iniAmDataOne();
        iniAmDataTwo();
        iniPmDataOne();
        iniPmDataTwo();
    }

    private void setupViewElements(View view) {
        setupAmOneView(view);
        setupAmTwoView(view);
        setupPmOneView(view);
        setupPmTwoView(view);
        setupActionBar(view);
    }

    /**
     * Restores each switch's checked state from its stored flag, defaulting to off. On a
     * CompoundButton, setChecked fires the OnCheckedChangeListener only when the state really
     * changes. When it fires, the listeners set up below store the same value again and refresh
     * the notification config. This method needs the four switch fields, so it is only safe after
     * setupViewElements has run.
     */
    private void resetSwitch(int i) {

        am_clock_switch.setChecked(SharedPreferencesUtil.getBooleanData(getContext(), "AM_CLOCK_SWITCH", false));
        am_clock_switch_2.setChecked(SharedPreferencesUtil.getBooleanData(getContext(), "AM_CLOCK_SWITCH_2", false));
        pm_clock_switch.setChecked(SharedPreferencesUtil.getBooleanData(getContext(), "PM_CLOCK_SWITCH", false));
        pm_clock_switch_2.setChecked(SharedPreferencesUtil.getBooleanData(getContext(), "PM_CLOCK_SWITCH_2", false));


    }

    private StringBuffer repeatAmString = new StringBuffer();
    private StringBuffer repeatAmString_2 = new StringBuffer();
    private int repeatAmInt = 0;
    private int repeatAmInt_2 = 0;
    /**
     * Replaced on every iniAmDataOne call by the list read from preferences, so the empty list it
     * starts with only lasts until initData runs.
     */
    public ArrayList<Clock> mRepeatAmList = new ArrayList<>();
    public ArrayList<Clock> mRepeatAmList_2 = new ArrayList<>();
    private String mAmHourValue;
    private String mAmMinuteValue;
    private String mAmHourValue_2;
    private String mAmMinuteValue_2;
    private String clockTimeAm_str;
    private String clockTimeAmRepeat_str;
    private String clockTimeAm_str_2;
    private String clockTimeAmRepeat_str_2;


    /**
     * Builds the first morning alarm's display strings. The time defaults to 7:00 when nothing is
     * stored. Values below 10 get a leading zero: hour 7 and minute 5 give "07:05", while hour 10
     * and minute 30 stay "10:30".
     */
    private void iniAmDataOne() {
        int clock_am_hour = SharedPreferencesUtil.getIntData(this.getActivity(), "clock_am_edit_hour_tag", 7);
        int clock_am_minute = SharedPreferencesUtil.getIntData(this.getActivity(), "clock_am_edit_minute_tag", 0);
        mAmHourValue = String.valueOf(clock_am_hour);
        mAmMinuteValue = String.valueOf(clock_am_minute);
        if (clock_am_hour < 10) {
            mAmHourValue = "0" + clock_am_hour;
        }

        if (clock_am_minute < 10) {
            mAmMinuteValue = "0" + clock_am_minute;
        }

        clockTimeAm_str = mAmHourValue + ":" + mAmMinuteValue;
        // Sums the getClockRepeat value of every selected entry. With the default list from
        // checkoutDefault, the sum is 2+4+8+16+32 = 62, because 64 and 128 are not selected. If
        // the stored list comes back null, the sum stays 0.
        mRepeatAmList = SharedPreferencesUtil.getDataList(getActivity(), "clock_am_repeat_list_nocomplete_file", Clock.class);
        if (mRepeatAmList != null) {
            for (int i = 0; i <= mRepeatAmList.size() - 1; i++) {
                if (mRepeatAmList.get(i).isSelect()) {
                    repeatAmInt += mRepeatAmList.get(i).getClockRepeat();
                }
            }
        }
        // ClockAlarmUtils.getRepeatResult turns the summed value, together with the list, into the
        // repeat text shown under the time.
        clockTimeAmRepeat_str = ClockAlarmUtils.getRepeatResult(repeatAmInt, mRepeatAmList);
        // The sum is a field, not a local, so it is reset here. Without the reset, a second
        // initData call (for example from refresh) would add on top of the previous total.
        repeatAmInt = 0;
    }

    /**
     * Same steps as iniAmDataOne, but for the second morning alarm's "_2" keys, with a default
     * time of 10:00.
     */
    private void iniAmDataTwo() {
        int clock_am_hour = SharedPreferencesUtil.getIntData(this.getActivity(), "clock_am_edit_hour_tag_2", 10);
        int clock_am_minute = SharedPreferencesUtil.getIntData(this.getActivity(), "clock_am_edit_minute_tag_2", 0);
        mAmHourValue_2 = String.valueOf(clock_am_hour);
        mAmMinuteValue_2 = String.valueOf(clock_am_minute);
        if (clock_am_hour < 10) {
            mAmHourValue_2 = "0" + clock_am_hour;
        }

        if (clock_am_minute < 10) {
            mAmMinuteValue_2 = "0" + clock_am_minute;
        }

        clockTimeAm_str_2 = mAmHourValue_2 + ":" + mAmMinuteValue_2;
        mRepeatAmList_2 = SharedPreferencesUtil.getDataList(getActivity(), "clock_am_repeat_list_nocomplete_file_2", Clock.class);
        if (mRepeatAmList_2 != null) {
            for (int i = 0; i <= mRepeatAmList_2.size() - 1; i++) {
                if (mRepeatAmList_2.get(i).isSelect()) {
                    repeatAmInt_2 += mRepeatAmList_2.get(i).getClockRepeat();
                }
            }
        }
        clockTimeAmRepeat_str_2 = ClockAlarmUtils.getRepeatResult(repeatAmInt_2, mRepeatAmList_2);
        // Cleared for the same reason as repeatAmInt: later calls must start summing from zero.
        repeatAmInt_2 = 0;
    }

    private StringBuffer repeatPmString = new StringBuffer();
    private StringBuffer repeatPmString_2 = new StringBuffer();
    private int repeatPmInt = 0;
    private int repeatPmInt_2 = 0;
    public ArrayList<Clock> mRepeatPmList = new ArrayList<>();
    public ArrayList<Clock> mRepeatPmList_2 = new ArrayList<>();

    private String mPmHourValue;
    private String mPmMinuteValue;
    private String mPmHourValue_2;
    private String mPmMinuteValue_2;
    private String clockTimePm_str;
    private String clockTimePmRepeat_str;
    private String clockTimePm_str_2;
    private String clockTimePmRepeat_str_2;

    /**
     * Same steps as the morning alarms, but for the first afternoon alarm. Its default hour is 14,
     * so with no stored values it shows "14:00".
     */
    private void iniPmDataOne() {
        int clock_pm_hour = SharedPreferencesUtil.getIntData(this.getActivity(), "clock_pm_edit_hour_tag", 14);
        int clock_pm_minute = SharedPreferencesUtil.getIntData(this.getActivity(), "clock_pm_edit_minute_tag", 0);
        mPmHourValue = String.valueOf(clock_pm_hour);
        mPmMinuteValue = String.valueOf(clock_pm_minute);
        if (clock_pm_hour < 10) {
            mPmHourValue = "0" + clock_pm_hour;
        }

        if (clock_pm_minute < 10) {
            mPmMinuteValue = "0" + clock_pm_minute;
        }
        clockTimePm_str = mPmHourValue + ":" + mPmMinuteValue;
        mRepeatPmList = SharedPreferencesUtil.getDataList(getActivity(), "clock_pm_repeat_list_nocomplete_file", Clock.class);
        if (mRepeatPmList != null) {
            for (int i = 0; i <= mRepeatPmList.size() - 1; i++) {
                if (mRepeatPmList.get(i).isSelect()) {
                    repeatPmInt += mRepeatPmList.get(i).getClockRepeat();
                }
            }
        }
        clockTimePmRepeat_str = ClockAlarmUtils.getRepeatResult(repeatPmInt, mRepeatPmList);
        // Cleared so the next initData call does not add to this total.
        repeatPmInt = 0;
    }

    /**
     * Second afternoon alarm, read from the "_2" keys, with a default time of 17:00.
     */
    private void iniPmDataTwo() {
        int clock_pm_hour = SharedPreferencesUtil.getIntData(this.getActivity(), "clock_pm_edit_hour_tag_2", 17);
        int clock_pm_minute = SharedPreferencesUtil.getIntData(this.getActivity(), "clock_pm_edit_minute_tag_2", 0);
        mPmHourValue_2 = String.valueOf(clock_pm_hour);
        mPmMinuteValue_2 = String.valueOf(clock_pm_minute);
        if (clock_pm_hour < 10) {
            mPmHourValue_2 = "0" + clock_pm_hour;
        }

        if (clock_pm_minute < 10) {
            mPmMinuteValue_2 = "0" + clock_pm_minute;
        }
        clockTimePm_str_2 = mPmHourValue_2 + ":" + mPmMinuteValue_2;
        mRepeatPmList_2 = SharedPreferencesUtil.getDataList(getActivity(), "clock_pm_repeat_list_nocomplete_file_2", Clock.class);
        if (mRepeatPmList_2 != null) {
            for (int i = 0; i <= mRepeatPmList_2.size() - 1; i++) {
                if (mRepeatPmList_2.get(i).isSelect()) {
                    repeatPmInt_2 += mRepeatPmList_2.get(i).getClockRepeat();
                }
            }
        }
        clockTimePmRepeat_str_2 = ClockAlarmUtils.getRepeatResult(repeatPmInt_2, mRepeatPmList_2);
        // Cleared so that a refresh recomputes this alarm's repeat sum from zero.
        repeatPmInt_2 = 0;
    }

    private Switch am_clock_switch, am_clock_switch_2;
    private Switch pm_clock_switch, pm_clock_switch_2;
    private boolean am, pm;

    /**
     * Binds the first morning alarm row: time text in the Akrobat semibold face, the repeat text,
     * and three listeners. The switch's click opens the help screen, its checked change stores the
     * flag, and the row's click opens the editor.
     */
    private void setupAmOneView(View view) {
        RelativeLayout am_clock = (RelativeLayout) view.findViewById(R.id.am_clock);
        am_clock_switch = (Switch) view.findViewById(R.id.am_clock_switch);
        TextView am_clock_time_tv = (TextView) view.findViewById(R.id.am_clock_time_tv);
        TextView am_clock_repeat_tv = (TextView) view.findViewById(R.id.am_clock_repeat_tv);
        am_clock_time_tv.setTypeface(TypefaceManager.getInstance().getAkrobatSemiBoldType());
        am_clock_time_tv.setText(clockTimeAm_str);
        am_clock_repeat_tv.setText(clockTimeAmRepeat_str);
        am_clock_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag read under the key "first_seitch_complete" defaults to true. So until
                // some code stores false under that key, every tap on this switch also navigates
                // to ClockHelpFragment.
                boolean first_switch_complete = SharedPreferencesUtil.getBooleanData(getActivity(), "first_seitch_complete", true);
                if (first_switch_complete) {
                    getMainController().gotoNextFragment(ClockHelpFragment.newInstance());
                }
            }
        });
        am_clock_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                QRomLog.i("clockdev_am", "3 [onCheckedChanged] isChecked = " + isChecked + " " + hashCode());
                // The flag is saved before setNotificationConfig runs, so the config is recomputed
                // after the stored switch state is updated.
                SharedPreferencesUtil.saveBooleanData(getActivity(), "AM_CLOCK_SWITCH", isChecked);
                setNotificationConfig();
            }
        });
        am_clock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "am" argument tells the edit screen which of the four alarms to load. The
                // other rows pass "am_2", "pm" and "pm_2".
                getMainController().gotoNextFragment(AddOrEditClockAlarmFragment.newInstance("am"));
            }
        });
        // Logs the stored flag. The switch itself is not set here; resetSwitch does that in
        // onResume.
        QRomLog.i("clockdev", "AM_CLOCK_SWITCH = " + SharedPreferencesUtil.getBooleanData(getContext(), "AM_CLOCK_SWITCH", false));

    }

    /**
     * Binds the second morning alarm row the same way, using the layout ids ending in 2 and the
     * "AM_CLOCK_SWITCH_2" flag.
     */
    private void setupAmTwoView(View view) {
        RelativeLayout am_clock = (RelativeLayout) view.findViewById(R.id.am_clock2);
        am_clock_switch_2 = (Switch) view.findViewById(R.id.am_clock_switch2);

        TextView am_clock_time_tv = (TextView) view.findViewById(R.id.am_clock_time_tv2);
        TextView am_clock_repeat_tv = (TextView) view.findViewById(R.id.am_clock_repeat_tv2);
        am_clock_time_tv.setTypeface(TypefaceManager.getInstance().getAkrobatSemiBoldType());
        am_clock_time_tv.setText(clockTimeAm_str_2);
        am_clock_repeat_tv.setText(clockTimeAmRepeat_str_2);
        am_clock_switch_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same help-screen check as the first switch, against the same shared key. Any of
                // the four switches can therefore lead to the help screen.
                boolean first_switch_complete = SharedPreferencesUtil.getBooleanData(getActivity(), "first_seitch_complete", true);
                if (first_switch_complete) {
                    getMainController().gotoNextFragment(ClockHelpFragment.newInstance());
                }
            }
        });
        am_clock_switch_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stores this switch's own flag, then refreshes the notification config so it
                // follows the change.
                SharedPreferencesUtil.saveBooleanData(getActivity(), "AM_CLOCK_SWITCH_2", isChecked);
                setNotificationConfig();
            }
        });
        am_clock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMainController().gotoNextFragment(AddOrEditClockAlarmFragment.newInstance("am_2"));

            }
        });
    }


    /**
     * Binds the first afternoon alarm row. Its switch stores "PM_CLOCK_SWITCH" and its row opens
     * the editor with "pm".
     */
    private void setupPmOneView(View view) {
        RelativeLayout pm_clock = (RelativeLayout) view.findViewById(R.id.pm_clock);
        pm_clock_switch = (Switch) view.findViewById(R.id.pm_clock_switch);
        TextView pm_clock_time_tv = (TextView) view.findViewById(R.id.pm_clock_time_tv);
        TextView pm_clock_repeat_tv = (TextView) view.findViewById(R.id.pm_clock_repeat_tv);
        pm_clock_time_tv.setTypeface(TypefaceManager.getInstance().getAkrobatSemiBoldType());
        pm_clock_time_tv.setText(clockTimePm_str);
        pm_clock_repeat_tv.setText(clockTimePmRepeat_str);
        pm_clock_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same first_seitch_complete check and help navigation as the morning
                // switches.
                boolean first_switch_complete = SharedPreferencesUtil.getBooleanData(getActivity(), "first_seitch_complete", true);
                if (first_switch_complete) {
                    getMainController().gotoNextFragment(ClockHelpFragment.newInstance());
                }
            }
        });
        pm_clock_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferencesUtil.saveBooleanData(getActivity(), "PM_CLOCK_SWITCH", isChecked);
                setNotificationConfig();

            }
        });
        pm_clock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMainController().gotoNextFragment(AddOrEditClockAlarmFragment.newInstance("pm"));
            }
        });
    }

    /**
     * Binds the second afternoon alarm row. Its switch stores "PM_CLOCK_SWITCH_2" and its row
     * opens the editor with "pm_2".
     */
    private void setupPmTwoView(View view) {
        RelativeLayout pm_clock = (RelativeLayout) view.findViewById(R.id.pm_clock2);
        pm_clock_switch_2 = (Switch) view.findViewById(R.id.pm_clock_switch2);
        TextView pm_clock_time_tv = (TextView) view.findViewById(R.id.pm_clock_time_tv2);
        TextView pm_clock_repeat_tv = (TextView) view.findViewById(R.id.pm_clock_repeat_tv2);
        pm_clock_time_tv.setTypeface(TypefaceManager.getInstance().getAkrobatSemiBoldType());
        pm_clock_time_tv.setText(clockTimePm_str_2);
        pm_clock_repeat_tv.setText(clockTimePmRepeat_str_2);
        pm_clock_switch_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean first_switch_complete = SharedPreferencesUtil.getBooleanData(getActivity(), "first_seitch_complete", true);
                if (first_switch_complete) {
                    getMainController().gotoNextFragment(ClockHelpFragment.newInstance());
                }
            }
        });

        pm_clock_switch_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writing the flag before refreshing the config keeps the same order as the other
                // three switches.
                SharedPreferencesUtil.saveBooleanData(getActivity(), "PM_CLOCK_SWITCH_2", isChecked);
                setNotificationConfig();
            }
        });
        pm_clock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMainController().gotoNextFragment(AddOrEditClockAlarmFragment.newInstance("pm_2"));
            }
        });
    }

    /**
     * Seeds default repeat lists. Each of the four stored lists is read and, only if it is empty,
     * replaced with the default list. Lists that already hold entries are left untouched, so user
     * choices survive each visit. The same default list object is saved under every key that needs
     * it.
     */
    private void checkoutDefault() {
        ArrayList<Clock> sp_am_list = SharedPreferencesUtil.getDataList(getActivity(), "clock_am_repeat_list_nocomplete_file", Clock.class);
        ArrayList<Clock> sp_am_list_2 = SharedPreferencesUtil.getDataList(getActivity(), "clock_am_repeat_list_nocomplete_file_2", Clock.class);
        ArrayList<Clock> sp_pm_list = SharedPreferencesUtil.getDataList(getActivity(), "clock_pm_repeat_list_nocomplete_file", Clock.class);
        ArrayList<Clock> sp_pm_list_2 = SharedPreferencesUtil.getDataList(getActivity(), "clock_pm_repeat_list_nocomplete_file_2", Clock.class);
        ArrayList<Clock> mDefaultList = new ArrayList<>();
        // Default repeat: day values 2 to 32 selected, 64 and 128 not selected
        mDefaultList.add(new Clock(2, true));
        mDefaultList.add(new Clock(4, true));
        mDefaultList.add(new Clock(8, true));
        mDefaultList.add(new Clock(16, true));
        mDefaultList.add(new Clock(32, true));
        mDefaultList.add(new Clock(64, false));
        mDefaultList.add(new Clock(128, false));
        if (sp_am_list.size() <= 0) {
            SharedPreferencesUtil.saveDataList(getActivity(), "clock_am_repeat_list_nocomplete_file", mDefaultList);
        }

        if (sp_am_list_2.size() <= 0) {
            SharedPreferencesUtil.saveDataList(getActivity(), "clock_am_repeat_list_nocomplete_file_2", mDefaultList);
        }
        if (sp_pm_list.size() <= 0) {
            SharedPreferencesUtil.saveDataList(getActivity(), "clock_pm_repeat_list_nocomplete_file", mDefaultList);
        }
        if (sp_pm_list_2.size() <= 0) {
            SharedPreferencesUtil.saveDataList(getActivity(), "clock_pm_repeat_list_nocomplete_file_2", mDefaultList);
        }
    }

    /**
     * Asks NotificationConfig for the current clock alert value and saves it back. This is called
     * on view creation and after every switch change.
     */
    private void setNotificationConfig() {
        int config = NotificationConfig.getClockAlertConfig();
        NotificationConfig.saveClockConfig(config);
    }

    /**
     * Wires the shared action bar: the left image acts as back, the title is set from a string
     * resource, and the right image is made visible as a help button.
     */
    private void setupActionBar(View view) {

        view.findViewById(R.id.actionbar_left_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to the activity's back handling instead of popping a fragment here, so
                // the activity decides what back means.
                getActivity().onBackPressed();
            }
        });
        TextView tv = (TextView) view.findViewById(R.id.actionbar_title);
        tv.setText(R.string.clcok_alarm);
        ImageView help_guideImageView = (ImageView) view.findViewById(R.id.actionbar_right_image);
        // The right image starts hidden in the shared layout, so besides setting the background
        // this screen makes it visible.
        help_guideImageView.setBackground(getResources().getDrawable(R.drawable.help_question_selector));
        help_guideImageView.setVisibility(View.VISIBLE);
        help_guideImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getMainController().gotoNextFragment(ClockHelpFragment.newInstance());
            }
        });
    }

    /**
     * Only the fields are recomputed. The TextViews filled in setupViewElements are not rewritten
     * here, so new values appear on screen only when onCreateView runs again.
     */
    public void refresh() {
        initData();
    }

    /**
     * Creates the fragment with no arguments, since all of its state comes from shared
     * preferences.
     */
    public static ClockAlarmFragment newInstance() {
        ClockAlarmFragment fragment = new ClockAlarmFragment();
        return fragment;
    }

    @Override
    public String getName() {
        return "ClockAlarmFragment";
    }

    @Override
    protected boolean accessEvenIfDisconnected() {
        return false;
    }

    /**
     * Switch states are restored on every resume, including after returning from the edit or help
     * screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The argument 0 does not change what resetSwitch does; all four switches are always
        // reloaded.
        resetSwitch(0);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {


    }

    @Override
    public void onPause() {
        super.onPause();

    }

}
