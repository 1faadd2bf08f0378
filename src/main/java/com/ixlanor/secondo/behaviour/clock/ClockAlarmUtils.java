/*
 * Converts alarm repeat settings between three forms: a day mask where Monday to Sunday take the
 * values 2 to 128 and 1 stands for the single-time label, a seven-entry list of Clock selections,
 * and display text. getRepeatResult(int, list) turns a mask into a localized label.
 * getRepeatResult(String) turns a string of day characters into a label, and getDaysByte reads
 * such a label back into a mask one character at a time through getBety. The constants also hold
 * the keys ClockRepeatFragment uses to pick one of four alarm lists, default times and a
 * preference key.
 */
package com.ixlanor.secondo.behaviour.clock;

import com.ixlanor.secondo.KronabyApplication;
import com.ixlanor.secondo.R;

import java.util.ArrayList;

import qrom.component.log.QRomLog;

public class ClockAlarmUtils {
    /**
     * Keys given to ClockRepeatFragment.newInstance; each one selects one of four alarm lists and
     * its preference file.
     */
    public static final String CLOCK_AM_FROM = "am";
    public static final String CLOCK_AM_FROM_2 = "am_2";
    public static final String CLOCK_PM_FROM = "pm";
    public static final String CLOCK_PM_FROM_2 = "pm_2";

    /**
     * Default alarm times in 24-hour form: 7:00 and 10:00 for the two AM slots, 14:00 and 17:00
     * for the two PM slots.
     */
    public static final int CLOCK_AM_HOUR_DEFAULT = 7;
    public static final int CLOCK_AM_MINUTE_DEFAULT = 0;
    public static final int CLOCK_AM_HOUR_DEFAULT_2 = 10;
    public static final int CLOCK_AM_MINUTE_DEFAULT_2 = 0;
    public static final int CLOCK_PM_HOUR_DEFAULT = 14;
    public static final int CLOCK_PM_MINUTE_DEFAULT = 0;
    public static final int CLOCK_PM_HOUR_DEFAULT_2 = 17;
    public static final int CLOCK_PM_MINUTE_DEFAULT_2 = 0;

    public static final int EDIT_CLOCK_HOUR_DEFAULT = 7;
    public static final int EDIT_CLOCK_HOUR_MAX_TIME_VALUE = 23;
    public static final int EDIT_CLOCK_HOUR_MIN_TIME_VALUE = 0;
    public static final int EDIT_CLOCK_MINUTE_DEFAULT = 40;
    public static final int EDIT_CLOCK_MINUTE_MAX_TIME_VALUE = 59;
    public static final int EDIT_CLOCK_MINUTE_MIN_TIME_VALUE = 0;

    public static final int NUMBER_PICKER_LIMIT_DEFAULT = 10;

    /**
     * The day strings begin with 日, which getBety maps to 128 (Sunday), and they are compared as
     * exact strings, so the same days in another order do not match.
     */
    public static final String SINGLE_TIME = "单次";
    public static final String WORKDAY = "一二三四五";
    public static final String WEEKLY = "每周";
    public static final String EVERYDAY = "日一二三四五六";
    public static final String SIX_SEVEN = "日六";
    public static final String SUNDAY_SATURDAY = "周六周日";

    public static final String WORKDAY_RESULT = "工作日";
    public static final String EVERYDAY_RESULT = "每天";

    /**
     * Preference key that ClockHelpFragment writes as false when the help screen opens and when
     * its close text is tapped.
     */
    public static final String FIRST_SWITCH_COMPLETE = "first_seitch_complete";

    /**
     * Fixed masks get their own label: 254 = 2+4+...+128 is every day, 62 = 2+4+8+16+32 is Monday
     * to Friday, 192 = 64+128 is the weekend, and a single bit gives the week prefix plus that
     * day. Any other mask, such as 10 for Monday and Wednesday or 1, takes the default branch,
     * which builds the label from repeateList rather than from the bits.
     */
    public static String getRepeatResult(int days, ArrayList<Clock> repeateList) {
        String result = "";
        String weekSelectDays = "";
        switch (days) {
            case 254:
                result = KronabyApplication.getContext().getString(R.string.clock_alarm_everyday);
                break;
            case 62:
                result = KronabyApplication.getContext().getString(R.string.clock_alarm_workday);
                break;
            case 192:
                result = KronabyApplication.getContext().getString(R.string.clock_alarm_weekend);
                break;
            case 2:
                result = KronabyApplication.getContext().getString(R.string.clock_alarm_week) + KronabyApplication.getContext().getString(R.string.clock_alarm_monday);
                break;
            case 4:
                result = KronabyApplication.getContext().getString(R.string.clock_alarm_week) + KronabyApplication.getContext().getString(R.string.clock_alarm_tuesday);
                break;
            case 8:
                result = KronabyApplication.getContext().getString(R.string.clock_alarm_week) + KronabyApplication.getContext().getString(R.string.clock_alarm_wednesday);
                break;
            case 16:
                result = KronabyApplication.getContext().getString(R.string.clock_alarm_week) + KronabyApplication.getContext().getString(R.string.clock_alarm_thursday);
                break;
            case 32:
                result = KronabyApplication.getContext().getString(R.string.clock_alarm_week) + KronabyApplication.getContext().getString(R.string.clock_alarm_friday);
                break;
            case 64:
                result = KronabyApplication.getContext().getString(R.string.clock_alarm_week) + KronabyApplication.getContext().getString(R.string.clock_alarm_saturday);
                break;
            case 128:
                result = KronabyApplication.getContext().getString(R.string.clock_alarm_week) + KronabyApplication.getContext().getString(R.string.clock_alarm_sunday);
                break;
            default:
                // repeateList index i must line up with intChangeString(i), 0 for Monday to 6 for
                // Sunday; a list with nothing selected leaves just the week prefix.
                for (int i = 0; i <= (repeateList.size() - 1); i++) {
                    if (repeateList.get(i).isSelect()) {
                        weekSelectDays += intChangeString(i);
                    }
                }
                result = KronabyApplication.getContext().getString(R.string.clock_alarm_week) + weekSelectDays;
                break;
        }
        return result;
    }

    /**
     * Indices outside 0 to 6 give an empty string, so they add nothing to the label built in
     * getRepeatResult.
     */
    public static String intChangeString(int day) {
        String back = "";
        switch (day) {
            case 0:
                back = KronabyApplication.getContext().getString(R.string.clock_alarm_monday);
                break;
            case 1:
                back = KronabyApplication.getContext().getString(R.string.clock_alarm_tuesday);
                break;
            case 2:
                back = KronabyApplication.getContext().getString(R.string.clock_alarm_wednesday);
                break;
            case 3:
                back = KronabyApplication.getContext().getString(R.string.clock_alarm_thursday);
                break;
            case 4:
                back = KronabyApplication.getContext().getString(R.string.clock_alarm_friday);
                break;
            case 5:
                back = KronabyApplication.getContext().getString(R.string.clock_alarm_saturday);
                break;
            case 6:
                back = KronabyApplication.getContext().getString(R.string.clock_alarm_sunday);
                break;
            default:
                break;
        }
        return back;
    }

    /**
     * Exact matches give the workday, everyday and weekend labels, and an empty string gives the
     * single-time label. Anything else gets the WEEKLY prefix, e.g. 一三 becomes 每周一三. day must be
     * non-null.
     */
    public static String getRepeatResult(String day) {
        if (day.equals(WORKDAY)) {
            return WORKDAY_RESULT;
        } else if (day.equals(EVERYDAY)) {
            return EVERYDAY_RESULT;
        } else if (day.equals(SIX_SEVEN)) {
            return SUNDAY_SATURDAY;
        } else if (day.equals("")) {
            return SINGLE_TIME;
        } else {
            return WEEKLY + day;
        }
    }

    /**
     * Reverses the labels of getRepeatResult(String): the fixed labels map to 62, 254, 192 and 1.
     * A WEEKLY label is summed character by character through getBety, with the prefix characters
     * counting 0, so 每周一三 gives 0+0+2+8 = 10. A repeated day is added twice, and other text gives
     * 0. days must be non-null and, unless it matches a fixed label, at least two characters long
     * for substring.
     */
    public static int getDaysByte(String days) {
        QRomLog.i("kaelpu", "getDaysByte = " + days);
        int data = 0;
        if (days.equals(WORKDAY_RESULT)) {
            data = 62;
        } else if (days.equals(EVERYDAY_RESULT)) {
            data = 254;
        } else if (days.equals(SUNDAY_SATURDAY)) {
            data = 192;
        } else if (days.equals(SINGLE_TIME)) {
            data = 1;
        } else if (days.substring(0, 2).equals(WEEKLY)) {
            days.replace(WEEKLY, "");
            char[] sourceArr = days.toCharArray();
            for (int pos = 0; pos < sourceArr.length; pos++) {
                data += getBety(String.valueOf(sourceArr[pos]));
            }
        }
        QRomLog.i("kaelpu", "getDaysByte = " + data);
        return data;
    }

    /**
     * Each weekday character has its own bit, 一 = 2 doubling up to 六 = 64 and 日 = 128; any other
     * character gives 0.
     */
    private static int getBety(String day) {
        int temp = 0;
        if (day.equals("一")) {
            temp = 2;
        } else if (day.equals("二")) {
            temp = 4;
        } else if (day.equals("三")) {
            temp = 8;
        } else if (day.equals("四")) {
            temp = 16;
        } else if (day.equals("五")) {
            temp = 32;
        } else if (day.equals("六")) {
            temp = 64;
        } else if (day.equals("日")) {
            temp = 128;
        }
        return temp;
    }
}
