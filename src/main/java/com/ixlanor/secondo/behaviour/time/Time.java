/*
 * Gives watch hand angles for the current time in a stored time zone. The zone ID lives in a
 * TimeSettings object: getSettingsClass names that class and the constructor casts mSettings to
 * it. setTimezone changes the ID and asks for a redraw, and activate passes the zone's ID and
 * names to the watch settings. While refreshing, a runnable calls notifyDataChanged once a second
 * and reposts itself until stopRefreshing removes it.
 */
package com.ixlanor.secondo.behaviour.time;

import android.content.Context;
import android.os.Handler;

import com.ixlanor.behaviour.BehaviourContext;
import com.ixlanor.secondo.R;
import com.ixlanor.secondo.behaviour.WatchBaseBehaviour;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * The time in a chosen time zone. As a complication it shows a second zone, which the watch is
 * told when the behaviour is placed; the app also uses it for the watch face's main hands.
 */
public class Time extends WatchBaseBehaviour {
    public static final String TYPE = Time.class.getSimpleName();
    private static final String TIME_NAME = "time";
    /** Mode 1 is TIMEZONE in the complication tester. */
    private static final int COMPLICATION_MODE_TIMEZONE = 1;
    private static final long REFRESH_INTERVAL = 1000;

    private final Context mContext;
    /**
     * new Handler() binds to the looper of the thread that constructs the Time, so a Time must be
     * created on a thread with a looper; the refresh ticks run on that thread.
     */
    private final Handler mHandler = new Handler();
    private final TimeSettings mTimeSettings;
    private final Runnable mRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            notifyDataChanged();
            // Reposting after each notify keeps one chain of ticks going. If startRefreshing is
            // called twice, two chains run, and removeCallbacks clears both.
            mHandler.postDelayed(this, REFRESH_INTERVAL);
        }
    };

    public Time(BehaviourContext system) {
        super(system);
        mContext = system.getContext();
        // This cast only holds while getSettingsClass returns TimeSettings, so the two must change
        // together.
        mTimeSettings = (TimeSettings) mSettings;
    }

    @Override
    public Class getSettingsClass() {
        return TimeSettings.class;
    }

    public TimeZone getTimezone() {
        // TimeZone.getTimeZone returns GMT for an unknown ID rather than failing.
        return TimeZone.getTimeZone(mTimeSettings.timeZoneId);
    }

    public void setTimezone(TimeZone timeZone) {
        mTimeSettings.timeZoneId = timeZone.getID();
        notifyDataChanged();
    }

    @Override
    public void activate(int slot) {
        TimeZone zone = getTimezone();
        // The slot is not used. The watch gets the ID, the short standard-time name and the long
        // name in the default locale, for example "CET" and "Central European Time" for
        // Europe/Paris in an English locale.
        getBehaviourContext().getWatchSettings().setTimeZoneId(zone.getID(), zone.getDisplayName(false, TimeZone.SHORT),
                zone.getDisplayName());
    }

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public String getName() {
        return TIME_NAME;
    }

    @Override
    public String getHumanReadableName() {
        return mContext.getString(R.string.behaviour_name_time);
    }

    @Override
    public String getDescription() {
        return mContext.getString(R.string.time_behaviour_description);
    }

    @Override
    public int getIconResourceId() {
        return R.drawable.time_icon;
    }

    @Override
    public int[] compatibleSlots() {
        return new int[]{2, 3};
    }

    @Override
    public int getDeviceComplicationMode() {
        return COMPLICATION_MODE_TIMEZONE;
    }

    @Override
    public void startRefreshing() {
        mHandler.post(mRefreshRunnable);
    }

    @Override
    public void stopRefreshing() {
        mHandler.removeCallbacks(mRefreshRunnable);
    }

    /** 30 degrees an hour, moving on with the minutes. */
    @Override
    public float getHoursInDegrees() {
        Calendar now = Calendar.getInstance(getTimezone());
        // HOUR runs from 0 to 11, so the hand covers a 12-hour dial: at 3:30 it gives (3 + 30/60)
        // * 30 = 105 degrees.
        return (now.get(Calendar.HOUR) + now.get(Calendar.MINUTE) / 60f) * 30f;
    }

    /** 6 degrees a minute. */
    @Override
    public float getMinutesInDegrees() {
        return Calendar.getInstance(getTimezone()).get(Calendar.MINUTE) * 6f;
    }

    /**
     * A new settings object starts at the phone's default zone until the user picks another.
     */
    private static class TimeSettings {
        public String timeZoneId = TimeZone.getDefault().getID();
    }
}
