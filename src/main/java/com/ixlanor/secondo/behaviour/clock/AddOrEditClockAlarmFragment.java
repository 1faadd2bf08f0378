/*
 * Edits one of four alarm slots, chosen by the mFrom key "am", "am_2", "pm" or "pm_2", using hour
 * and minute wheels backed by shared preferences. Each slot has two pairs of keys. The "editing"
 * pair is written on every wheel change. The committed "edit" pair is written only by the complete
 * button, while the back button copies the committed pair over the editing one. On creation, all
 * four repeat lists are loaded and summed first, and then the slot's time is read into the wheels,
 * preferring the editing value over the committed one. The repeat row, shake-mode row and preview
 * control hand off to other fragments or to the watch.
 */
package com.ixlanor.secondo.behaviour.clock;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.screens.BaseFragment;
import com.ixlanor.secondo.screens.notification.NotificationConfig;
import com.ixlanor.secondo.screens.notification.ShakerWayFragment;
import com.ixlanor.secondo.screens.watch.WatchViewLayouter;
import com.ixlanor.secondo.utils.SharedPreferencesUtil;
import com.tencent.tws.assistant.widget.NumberPicker;

import java.util.ArrayList;

import qrom.component.log.QRomLog;

public class AddOrEditClockAlarmFragment extends BaseFragment implements WatchViewLayouter {

    private static final String TAG = "lolo";
    private View mShark_way;
    private TextView mShark_Text;
    private NumberPicker hour_CustomNumberPicker;
    private NumberPicker minute_CustomNumberPicker;

    /**
     * Hour and minute shown in the wheels. They start at 7:00, but iniData overwrites them from
     * the preferences of whichever slot matches mFrom, and the complete button saves them.
     */
    private int mCustomrTargetHour = 7;
    private int mCustomrTargetMinute = 0;

    private boolean isIDLE_hour_Sate = true;
    private boolean isIDLE_minute_Sate = true;

    /**
     * Slot key that selects every preference key used below. It is set only through setArgument,
     * so it must be set before onCreateView; a value other than the four slot keys leaves every
     * branch unmatched.
     */
    private String mFrom;
    /**
     * Display text for each slot's repeat days. It is built in the ini*Data methods, and iniData
     * shows only the current slot's text.
     */
    private String repeatAmResult;
    private String repeatAmResult_2;
    private String repeatPmResult;
    private String repeatPmResult_2;
    /**
     * Running totals used while summing a repeat list. Each ini*Data method resets its own total
     * to 0 afterward, so a second call does not add onto the old sum.
     */
    private int repeatAmInt = 0;
    private int repeatAmInt_2 = 0;

    /**
     * Repeat entries per slot as loaded from preferences; the loader can return null, which the
     * summing loops check before iterating.
     */
    public ArrayList<Clock> mRepeatAmList = new ArrayList<Clock>();
    public ArrayList<Clock> mRepeatAmList_2 = new ArrayList<Clock>();
    private int repeatPmInt = 0;
    private int repeatPmInt_2 = 0;

    public ArrayList<Clock> mRepeatPmList = new ArrayList<Clock>();
    public ArrayList<Clock> mRepeatPmList_2 = new ArrayList<Clock>();

    private TextView repeat_textview;

    /**
     * Stores the slot key; newInstance calls this right after construction.
     */
    public void setArgument(String from) {
        mFrom = from;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // setupViewElements must run before iniData, because it creates the pickers that iniData
        // calls setValue on and builds the repeat strings that iniData displays.
        View view = inflater.inflate(R.layout.fragment_add_clock_alarm, container, false);
        setupViewElements(view);
        iniData();
        return view;
    }

    private void setupViewElements(View view) {
        // The repeat data of all four slots is computed and saved here, not only the current
        // slot's.
        iniAmOneData();
        iniAmTwoData();
        iniPmOneData();
        iniPmTowData();
        setupActionBar(view);

        RelativeLayout rl_repeat = (RelativeLayout) view.findViewById(R.id.rl_repeat);
        repeat_textview = (TextView) view.findViewById(R.id.repeat_textview);
        rl_repeat.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
               // The repeat editor is opened for the same slot key.
               getMainController().gotoNextFragment(ClockRepeatFragment.newInstance(mFrom));
            }
        });
        hour_CustomNumberPicker = (NumberPicker) view.findViewById(R.id.id_numberpicker_hour);
        minute_CustomNumberPicker = (NumberPicker) view.findViewById(R.id.id_numberpicker_minute);

        // Hours run 0 to 23 and minutes 0 to 59, wrapping so that 23 scrolls on to 0.
        hour_CustomNumberPicker.setMinValue(0);
        hour_CustomNumberPicker.setMaxValue(23);
        hour_CustomNumberPicker.setWrapSelectorWheel(true);

        minute_CustomNumberPicker.setMinValue(0);
        minute_CustomNumberPicker.setMaxValue(59);
        minute_CustomNumberPicker.setWrapSelectorWheel(true);
        hour_CustomNumberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Each change is written at once to the slot's editing hour key, so leaving and
                // returning keeps the unsaved choice.
                mCustomrTargetHour = newVal;
                saveEditingHourIntoSharedPreferences(mCustomrTargetHour);
            }
        });

        hour_CustomNumberPicker.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                // State 0 sets the idle flag and saves the current hour again; states 1 and 2
                // clear the flag, and any other state is ignored.
                switch (scrollState) {
                    case 0:
                        isIDLE_hour_Sate = true;
                        saveEditingHourIntoSharedPreferences(mCustomrTargetHour);
                        break;
                    case 1:
                        isIDLE_hour_Sate = false;
                        break;
                    case 2:
                        isIDLE_hour_Sate = false;
                        break;

                    default:
                        break;
                }
            }
        });
        minute_CustomNumberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Mirrors the hour listener, writing each new minute to the slot's editing minute
                // key.
                mCustomrTargetMinute = newVal;
                saveEditingMinuteIntoSharedPreferences(mCustomrTargetMinute);
            }
        });
        minute_CustomNumberPicker.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                // Handles scroll states the same way as the hour wheel, but for the minute value.
                switch (scrollState) {
                    case 0:
                        isIDLE_minute_Sate = true;
                        saveEditingMinuteIntoSharedPreferences(mCustomrTargetMinute);
                        break;
                    case 1:
                        isIDLE_minute_Sate = false;
                        break;
                    case 2:
                        isIDLE_minute_Sate = false;
                        break;

                    default:
                        break;
                }
            }
        });
        // Pads single-digit values with a leading zero
        NumberPicker.Formatter mFormatter = new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                // For example, 5 becomes "05", while 12 stays "12".
                String temp = String.valueOf(value);
                if(value < 10){
                    temp = "0" + temp;
                } 
                return temp;
            }
        };
        hour_CustomNumberPicker.setFormatter(mFormatter);
        minute_CustomNumberPicker.setFormatter(mFormatter);

        mShark_way = view.findViewById(R.id.vibration_model_linearlayout);
        mShark_Text = (TextView)view.findViewById(R.id.clock_shark_way);

        mShark_way.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shake-mode picker is opened in clock notification mode, not per slot.
                getMainController().gotoNextFragment(ShakerWayFragment.newInstance(NotificationConfig.CLOCK_NOTIFICATION));

            }
        });

        // The label is set once per view creation from the stored clock alert setting.
        mShark_Text.setText(NotificationConfig.getSharkWayString(NotificationConfig.getClockAlertConfig()));
        view.findViewById(R.id.shark_way).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plays a preview alert on the watch obtained from ProviderFactory.
                ProviderFactory.getWatch().alert(NotificationConfig.PREVIEW_ALERT_1);
            }
        });
    }

    private void iniData() {
      // Each branch reads the slot's editing value and passes the committed value as the fallback,
      // which in turn falls back to the slot's default: 7:00 for am, 10:00 for am_2, 14:00 for pm
      // and 17:00 for pm_2. For example, if am has a committed 6:30 and no editing keys, the
      // wheels show 06 and 30.
      if(mFrom.equals("am")){

            repeat_textview.setText(repeatAmResult);
            mCustomrTargetHour =	 SharedPreferencesUtil.getIntData(getActivity(),
                    "clock_am_editing_hour_tag",SharedPreferencesUtil.getIntData(getActivity(),
                            "clock_am_edit_hour_tag", 7));
            mCustomrTargetMinute = SharedPreferencesUtil.getIntData(getActivity(),
                    "clock_am_editing_minute_tag",SharedPreferencesUtil.getIntData(getActivity(),
                            "clock_am_edit_minute_tag", 0));
            hour_CustomNumberPicker.setValue(mCustomrTargetHour);
            minute_CustomNumberPicker.setValue(mCustomrTargetMinute);
        }else if(mFrom.equals("am_2")){
            repeat_textview.setText(repeatAmResult_2);

            mCustomrTargetHour =SharedPreferencesUtil.getIntData(getActivity(),
                    "clock_am_editing_hour_tag_2",SharedPreferencesUtil.getIntData(getActivity(),
                            "clock_am_edit_hour_tag_2", 10));
            mCustomrTargetMinute = SharedPreferencesUtil.getIntData(getActivity(),
                    "clock_am_editing_minute_tag_2",SharedPreferencesUtil.getIntData(getActivity(),
                            "clock_am_edit_minute_tag_2", 0));
            hour_CustomNumberPicker.setValue(mCustomrTargetHour);
            minute_CustomNumberPicker.setValue(mCustomrTargetMinute);

        } else if(mFrom.equals("pm")){

            repeat_textview.setText(repeatPmResult);

            mCustomrTargetHour = SharedPreferencesUtil.getIntData(getActivity(),
                    "clock_pm_editing_hour_tag",SharedPreferencesUtil.getIntData(getActivity(),
                            "clock_pm_edit_hour_tag",14));
            mCustomrTargetMinute = SharedPreferencesUtil.getIntData(getActivity(),
                    "clock_pm_editing_minute_tag",SharedPreferencesUtil.getIntData(getActivity(),
                            "clock_pm_edit_minute_tag", 0));
            hour_CustomNumberPicker.setValue(mCustomrTargetHour);
            minute_CustomNumberPicker.setValue(mCustomrTargetMinute);

        } else if(mFrom.equals("pm_2")){

            repeat_textview.setText(repeatPmResult_2);

            mCustomrTargetHour = SharedPreferencesUtil.getIntData(getActivity(),
                    "clock_pm_editing_hour_tag_2",SharedPreferencesUtil.getIntData(getActivity(),
                            "clock_pm_edit_hour_tag_2",17));
            mCustomrTargetMinute = SharedPreferencesUtil.getIntData(getActivity(),
                    "clock_pm_editing_minute_tag_2",SharedPreferencesUtil.getIntData(getActivity(),
                            "clock_pm_edit_minute_tag_2",0));
            hour_CustomNumberPicker.setValue(mCustomrTargetHour);
            minute_CustomNumberPicker.setValue(mCustomrTargetMinute);

        }
    }
    /**
     * Sums getClockRepeat over the selected entries of the first am list, turns the sum into
     * display text through ClockAlarmUtils, and saves the sum under the am days key. For example,
     * selected entries with values 1 and 4 plus an unselected 2 give 5. With a null list, the sum
     * stays 0 and the null list is still passed to getRepeatResult.
     */
    private void iniAmOneData() {
        mRepeatAmList = SharedPreferencesUtil.getDataList(getActivity(),
                "clock_am_repeat_list_nocomplete_file",
                Clock.class);



        if (mRepeatAmList != null) {
            for (int i = 0; i <= mRepeatAmList.size() - 1; i++) {
                    if (mRepeatAmList.get(i).isSelect()) {
                        repeatAmInt +=(mRepeatAmList.get(i).getClockRepeat());
                    }
            }
        }
        repeatAmResult = ClockAlarmUtils.getRepeatResult(repeatAmInt, mRepeatAmList);
        SharedPreferencesUtil.saveIntData(getActivity(),NotificationConfig.CLOCK_NOTIFICATION_AM_DATYS,repeatAmInt);
        // Resetting the field keeps a later call from starting above zero.
        repeatAmInt = 0;
    }

    /**
     * Same steps as iniAmOneData, applied to the second am slot with its own list file and days
     * key.
     */
    private void iniAmTwoData() {
        mRepeatAmList_2 = SharedPreferencesUtil.getDataList(getActivity(),
                "clock_am_repeat_list_nocomplete_file_2",
                Clock.class);

        if (mRepeatAmList_2 != null) {
            for (int i = 0; i <= mRepeatAmList_2.size() - 1; i++) {
                if (mRepeatAmList_2.get(i).isSelect()) {
                    repeatAmInt_2 +=(mRepeatAmList_2.get(i).getClockRepeat());
                }
            }
        }
        repeatAmResult_2 = ClockAlarmUtils.getRepeatResult(repeatAmInt_2, mRepeatAmList_2);
        SharedPreferencesUtil.saveIntData(getActivity(),NotificationConfig.CLOCK_NOTIFICATION_AM_DATYS_2,repeatAmInt_2);
        repeatAmInt_2 = 0;
    }

    /**
     * Same steps as iniAmOneData, applied to the first pm slot.
     */
    private void iniPmOneData() {
        mRepeatPmList = SharedPreferencesUtil.getDataList(getActivity(),
                "clock_pm_repeat_list_nocomplete_file",
                Clock.class);

        if (mRepeatPmList != null) {
            for (int i = 0; i <= mRepeatPmList.size() - 1; i++) {
                if (mRepeatPmList.get(i).isSelect()) {
                    repeatPmInt +=(mRepeatPmList.get(i).getClockRepeat());
                }
            }
        }
        repeatPmResult = ClockAlarmUtils.getRepeatResult(repeatPmInt, mRepeatPmList);
        SharedPreferencesUtil.saveIntData(getActivity(),NotificationConfig.CLOCK_NOTIFICATION_PM_DATYS,repeatPmInt);
        repeatPmInt = 0;
    }

    /**
     * Same steps as iniAmOneData, applied to the second pm slot.
     */
    private void iniPmTowData() {
        mRepeatPmList_2 = SharedPreferencesUtil.getDataList(getActivity(),
                "clock_pm_repeat_list_nocomplete_file_2",
                Clock.class);

        if (mRepeatPmList_2 != null) {
            for (int i = 0; i <= mRepeatPmList_2.size() - 1; i++) {
                if (mRepeatPmList_2.get(i).isSelect()) {
                    repeatPmInt_2 +=(mRepeatPmList_2.get(i).getClockRepeat());
                }
            }
        }
        repeatPmResult_2 = ClockAlarmUtils.getRepeatResult(repeatPmInt_2, mRepeatPmList_2);
        SharedPreferencesUtil.saveIntData(getActivity(),NotificationConfig.CLOCK_NOTIFICATION_PM_DATYS_2,repeatPmInt_2);
        repeatPmInt_2 = 0;

    }

    /**
     * Writes the committed minute. Only the complete button calls this, so turning the wheel alone
     * never changes the committed time.
     */
    private void saveMinuteIntoSharedPreferences(int minute) {
        if (mFrom.equals("am")) {
            SharedPreferencesUtil.saveIntData(getActivity(), "clock_am_edit_minute_tag", minute);
        } else if (mFrom.equals("am_2")) {
            SharedPreferencesUtil.saveIntData(getActivity(), "clock_am_edit_minute_tag_2", minute);

        } else if (mFrom.equals("pm")) {
            SharedPreferencesUtil.saveIntData(getActivity(), "clock_pm_edit_minute_tag", minute);

        } else if (mFrom.equals("pm_2")) {
            SharedPreferencesUtil.saveIntData(getActivity(), "clock_pm_edit_minute_tag_2", minute);

        }
    }
    /**
     * Committed-hour counterpart of saveMinuteIntoSharedPreferences, keyed by the same slot.
     */
    private void saveHourIntoSharedPreferences(int hour) {
        if (mFrom.equals("am")) {
            SharedPreferencesUtil.saveIntData(getActivity(), "clock_am_edit_hour_tag", hour);
        } else if (mFrom.equals("am_2")) {
            SharedPreferencesUtil.saveIntData(getActivity(), "clock_am_edit_hour_tag_2", hour);

        } else if (mFrom.equals("pm")) {
            SharedPreferencesUtil.saveIntData(getActivity(), "clock_pm_edit_hour_tag", hour);

        } else if (mFrom.equals("pm_2")) {
            SharedPreferencesUtil.saveIntData(getActivity(), "clock_pm_edit_hour_tag_2", hour);

        }
    }
    /**
     * Writes the in-progress minute. It is called on every wheel change, on scroll state 0, on
     * complete, and by saveData when backing out.
     */
    private void saveEditingMinuteIntoSharedPreferences(int minute) {
        if (mFrom.equals("am")) {
            SharedPreferencesUtil.saveIntData(getActivity(), "clock_am_editing_minute_tag", minute);
        } else if (mFrom.equals("am_2")) {
            SharedPreferencesUtil.saveIntData(getActivity(), "clock_am_editing_minute_tag_2", minute);

        } else if (mFrom.equals("pm")) {
            SharedPreferencesUtil.saveIntData(getActivity(), "clock_pm_editing_minute_tag", minute);

        } else if (mFrom.equals("pm_2")) {
            SharedPreferencesUtil.saveIntData(getActivity(), "clock_pm_editing_minute_tag_2", minute);

        }

    }

    /**
     * In-progress hour counterpart; iniData reads these editing keys before the committed ones.
     */
    private void saveEditingHourIntoSharedPreferences(int hour) {
        if (mFrom.equals("am")) {
            SharedPreferencesUtil.saveIntData(getActivity(), "clock_am_editing_hour_tag", hour);

        } else if (mFrom.equals("am_2")) {
            SharedPreferencesUtil.saveIntData(getActivity(), "clock_am_editing_hour_tag_2", hour);

        } else if (mFrom.equals("pm")) {
            SharedPreferencesUtil.saveIntData(getActivity(), "clock_pm_editing_hour_tag", hour);

        } else if (mFrom.equals("pm_2")) {
            SharedPreferencesUtil.saveIntData(getActivity(), "clock_pm_editing_hour_tag_2", hour);

        }

    }
    private void setupActionBar(View view) {
         ImageView backImageView = (ImageView) view.findViewById(R.id.actionbar_left_image);
          // The image action-bar buttons are hidden, and text buttons for back and complete are
          // shown instead.
          backImageView.setVisibility(View.GONE);
          ImageView completeImageView = (ImageView) view.findViewById(R.id.actionbar_right_image);
          completeImageView.setVisibility(View.GONE);
          TextView titleTextView = (TextView) view.findViewById(R.id.actionbar_title);
          titleTextView.setText(R.string.clock_alarm_edit_title);
          TextView completeTextView = (TextView) view.findViewById(R.id.actionbar_right_text);
          completeTextView.setVisibility(View.VISIBLE);
          completeTextView.setText(R.string.clock_alarm_complete);
          TextView back_TextView = (TextView) view.findViewById(R.id.actionbar_left_text);
          back_TextView.setVisibility(View.VISIBLE);
          back_TextView.setText(R.string.clock_alarm_back);
          back_TextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View backView) {
                // Back leaves the screen, and then saveData discards unsaved wheel changes by
                // copying the committed time over the editing keys.
                getActivity().onBackPressed();
                saveData();
            }
        });
        completeTextView.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View completeView) {
                  // Both key pairs are written, so the editing and committed values match after
                  // completing; saveTextData then turns on the slot's switch flag.
                  saveEditingHourIntoSharedPreferences(mCustomrTargetHour);
                  saveEditingMinuteIntoSharedPreferences(mCustomrTargetMinute); 
                  saveHourIntoSharedPreferences(mCustomrTargetHour);
                  saveMinuteIntoSharedPreferences(mCustomrTargetMinute);
                  saveTextData();
                  getActivity().onBackPressed();
                  // The help screen is opened after leaving whenever the flag under this key is
                  // true or absent, since the default passed is true.
                  boolean first_switch_complete =  SharedPreferencesUtil.getBooleanData(getActivity(),"first_seitch_complete", true);
                  if(first_switch_complete){
                      getMainController().gotoNextFragment(ClockHelpFragment.newInstance());
                  }
              }
          });
    }

    private void saveTextData() {
        // Sets the current slot's switch flag to true; only the am branch also writes a log line.
        if (mFrom.equals("am")) {
            QRomLog.i("alarm_am"," 1 AM_CLOCK_SWITCH = save");
            SharedPreferencesUtil.saveBooleanData(getActivity(), "AM_CLOCK_SWITCH", true);
        } else if (mFrom.equals("am_2")) {
            SharedPreferencesUtil.saveBooleanData(getActivity(), "AM_CLOCK_SWITCH_2", true);

        } else if (mFrom.equals("pm")) {
            SharedPreferencesUtil.saveBooleanData(getActivity(), "PM_CLOCK_SWITCH", true);

        } else if (mFrom.equals("pm_2")) {
            SharedPreferencesUtil.saveBooleanData(getActivity(), "PM_CLOCK_SWITCH_2", true);

        }
    }
        // Resets the in-progress editing values to the last saved ones
        private void saveData() {
            // The fallbacks match iniData's defaults, so an am slot with nothing committed has its
            // editing time reset to 7:00.
            if (mFrom.equals("am")) {
                saveEditingHourIntoSharedPreferences(SharedPreferencesUtil.getIntData(getActivity(), "clock_am_edit_hour_tag", 7));
                saveEditingMinuteIntoSharedPreferences(SharedPreferencesUtil.getIntData(getActivity(), "clock_am_edit_minute_tag", 0));
            } else if (mFrom.equals("am_2")) {
                saveEditingHourIntoSharedPreferences(SharedPreferencesUtil.getIntData(getActivity(), "clock_am_edit_hour_tag_2", 10));
                saveEditingMinuteIntoSharedPreferences(SharedPreferencesUtil.getIntData(getActivity(), "clock_am_edit_minute_tag_2", 0));

            } else if (mFrom.equals("pm")) {
                saveEditingHourIntoSharedPreferences(SharedPreferencesUtil.getIntData(getActivity(), "clock_pm_edit_hour_tag", 14));
                saveEditingMinuteIntoSharedPreferences(SharedPreferencesUtil.getIntData(getActivity(), "clock_pm_edit_minute_tag", 0));

            } else if (mFrom.equals("pm_2")) {
                saveEditingHourIntoSharedPreferences(SharedPreferencesUtil.getIntData(getActivity(), "clock_pm_edit_hour_tag_2", 17));
                saveEditingMinuteIntoSharedPreferences(SharedPreferencesUtil.getIntData(getActivity(), "clock_pm_edit_minute_tag_2", 0));

            }
        }
    
    /**
     * Fixed answers to WatchViewLayouter: hideWatch returns 1 and getWatchOffset returns an empty
     * array for any size.
     */
    @Override
    public int hideWatch() {
        return 1;
    }

    @Override
    public int[] getWatchOffset(int watchWidth, int watchHeight, int watchParentWidth, int watchParentHeight) {
        return new int[0];
    }

    @Override
    public String getName() {
        return "AddOrEditClockAlarmFragment";
    }
    /**
     * Creates the fragment and sets the slot key that every preference lookup depends on.
     */
    public static AddOrEditClockAlarmFragment newInstance(String from){
        AddOrEditClockAlarmFragment addOrEditClockAlarmFragment = new AddOrEditClockAlarmFragment();
        addOrEditClockAlarmFragment.setArgument(from);
        return  addOrEditClockAlarmFragment;
    }
}
