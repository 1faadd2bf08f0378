/*
 * Turns a Measurement into the strings shown in the measure notification: the time since the
 * previous measurement as days, hours, minutes and seconds, the measurement's own time, and the
 * distance to the previous measurement. All methods are static, with two shared date formatters as
 * the only state. Unit text comes from string resources, and each unit helper returns null for a
 * zero count so that unit is left out.
 */
package com.ixlanor.secondo.behaviour.measure;

import android.annotation.SuppressLint;
import android.content.Context;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.provider.location.Measurement;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MeasureFormatHelper {

    @SuppressLint("SimpleDateFormat")
    private static final DateFormat sDateFormatter = new SimpleDateFormat("dd MMM yyyy");
    @SuppressLint("SimpleDateFormat")
    private static final DateFormat sNearTimeDateFormatter = new SimpleDateFormat("HH:mm");

    private static final long ONE_DAY_IN_MILLIS = 24 * 60 * 60 * 1000;

    public static String formatDaysAndHoursAndMinutesAndSeconds(Context context, Measurement measurement) {

        String formatted;
        final long timeInMillis = measurement.timeToPreviousMeasurement;
        final long timeInSecs = timeInMillis / 1000;
        // A gap of less than a whole second, such as 999 ms, gives the seconds string with 0,
        // since every unit below would be null.
        if (timeInSecs == 0) {
            formatted = context.getString(R.string.measure_time_diff_seconds, timeInSecs);
        } else {
            // Each unit is the remainder after the larger one: 90061000 ms gives 90061 s, 1501 min
            // and 25 h, so 1 day, 25 % 24 = 1 hour, 1501 % 60 = 1 minute and 90061 % 60 = 1
            // second.
            final long timeInMins = timeInSecs / 60;
            final long timeInHours = timeInMins / 60;
            final long timeInDay = timeInHours / 24;
            String dayString = getDayString(context, (int) timeInDay);
            String hourString = getHourString(context, ((int) timeInHours) % 24);
            String minutesString = getMinutesString(context, ((int) timeInMins) % 60);
            String secondsString = getSecondsString(context, ((int) timeInSecs) % 60);

            // The measure_and text goes between parts only once an earlier part exists, and zero
            // parts are skipped, so 3600000 ms yields just the hours part for 1.
            formatted = null;
            if (dayString != null) {
                formatted = dayString;
            }
            if (hourString != null) {
                if (dayString != null) {
                    formatted += " " + context.getString(R.string.measure_and) + " ";
                    formatted += hourString;
                } else {
                    formatted = hourString;
                }
            }
            if (minutesString != null) {
                if (dayString != null || hourString != null) {
                    formatted += " " + context.getString(R.string.measure_and) + " ";
                    formatted += minutesString;
                } else {
                    formatted = minutesString;
                }
            }
            if (secondsString != null) {
                if (dayString != null || hourString != null || minutesString != null) {
                    formatted += " " + context.getString(R.string.measure_and) + " ";
                    formatted += secondsString;
                } else {
                    formatted = secondsString;
                }
            }

        }

        return formatted;
    }

    public static String formatDate(Measurement measurement) {
        String retval;

        // A timestamp less than a day old, or in the future, shows only HH:mm; older ones get the
        // date in front, as dd MMM yyyy HH:mm, both in the default locale and time zone.
        final long timeSinceMeasure = System.currentTimeMillis() - measurement.timeStamp;
        if (timeSinceMeasure < ONE_DAY_IN_MILLIS) {
            retval = sNearTimeDateFormatter.format(new Date(measurement.timeStamp));
        } else {
            retval = sDateFormatter.format(new Date(measurement.timeStamp)) + " " + sNearTimeDateFormatter.format(new Date(measurement.timeStamp));
        }

        return retval;
    }

    public static String formatDistance(Context context, Measurement measurement) {

        String distanceString;
        // Below 1000 the distance is shown as whole metres, below 10000 as a fractional kilometre
        // value, and above that as whole kilometres; the casts truncate, so 999.9 shows 999, 1534
        // passes 1.534 and 23456 shows 23.
        if (measurement.hasDistanceToPreviousMeasurement) {
            if (measurement.distanceToPreviousMeasurement < 1000) {
                distanceString = String.format(context.getString(R.string.measure_distance_between_spots_meter), (int) measurement.distanceToPreviousMeasurement);
            } else if (measurement.distanceToPreviousMeasurement < 10000) {
                distanceString = String.format(context.getString(R.string.measure_distance_between_spots_kilometer), measurement.distanceToPreviousMeasurement / 1000f);
            } else {
                distanceString = String.format(context.getString(R.string.measure_distance_between_spots_kilometer_long), (int) (measurement.distanceToPreviousMeasurement / 1000f));
            }
        } else {
            distanceString = context.getString(R.string.measure_unknown_distance);
        }

        return distanceString;
    }

    /**
     * Null marks a zero count, which formatDaysAndHoursAndMinutesAndSeconds leaves out of the
     * joined text; the other three helpers follow the same rule.
     */
    private static String getDayString(Context context, int numberOfDays) {

        if (numberOfDays == 0) return null;
        else return context.getString(R.string.measure_time_diff_days, numberOfDays);
    }

    private static String getHourString(Context context, int numberOfHours) {

        if (numberOfHours == 0) return null;
        else return context.getString(R.string.measure_time_diff_hours, numberOfHours);
    }

    private static String getMinutesString(Context context, int numberOfMinutes) {

        if (numberOfMinutes == 0) return null;
        else return context.getString(R.string.measure_time_diff_minutes, numberOfMinutes);
    }

    private static String getSecondsString(Context context, int numberOfSeconds) {

        if (numberOfSeconds == 0) return null;
        else return context.getString(R.string.measure_time_diff_seconds, numberOfSeconds);
    }
}
