/*
 * A behaviour for slot 3 that points both hands at an angle derived from the current day of the
 * month. While refreshing is on, a runnable on a Handler calls notifyDataChanged once a second and
 * posts itself again. startRefreshing begins this loop at once and stopRefreshing removes the
 * pending post, ending it. It reports device complication mode 0.
 */
package com.ixlanor.secondo.behaviour.date;

import android.content.Context;
import android.os.Handler;

import com.ixlanor.behaviour.BehaviourContext;
import com.ixlanor.secondo.R;
import com.ixlanor.secondo.behaviour.WatchBaseBehaviour;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class Date extends WatchBaseBehaviour {

    private static final String DATE_NAME = "date";

    public static final String TYPE = Date.class.getSimpleName();

    private static final long REFRESH_INTERVAL = 1000; // 1 second

    private final Context mContext;

    /**
     * Created with no Looper argument, so it uses the Looper of the thread that constructs this
     * Date; the refresh runnable runs on that thread.
     */
    private final Handler mHandler = new Handler();

    private final Runnable mRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            refresh();

            // Schedules itself again after 1000 ms, so the loop runs until stopRefreshing removes
            // the pending post.
            mHandler.postDelayed(this, REFRESH_INTERVAL);
        }
    };

    public Date(BehaviourContext system) {
        super(system);

        mContext = system.getContext();
    }

    @Override
    public String getHumanReadableName() {
        return mContext.getString(R.string.behaviour_name_date);
    }

    @Override
    public void startRefreshing() {
        // Posts at once rather than after a delay, so the first refresh happens immediately; each
        // call starts one more self-reposting chain.
        mHandler.post(mRefreshRunnable);
    }

    @Override
    public void stopRefreshing() {
        // Removes every pending post of this runnable, which ends all running chains.
        mHandler.removeCallbacks(mRefreshRunnable);
    }

    private void refresh() {
        notifyDataChanged();
    }

    @Override
    public String getName() {
        return DATE_NAME;
    }

    @Override
    public String getDescription() {
        return mContext.getString(R.string.date_behaviour_description);
    }

    @Override
    public int getIconResourceId() {
        return R.drawable.date_icon;
    }

    @Override
    public int[] compatibleSlots() {
        // Slot 3 is the only compatible slot.
        int slots[] = {3};
        return slots;
    }

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public int getDeviceComplicationMode() {
        // Mode 0, the number that the tester's list labels "0 - DATE".
        return 0;
    }

    @Override
    public float getMinutesInDegrees() {
        return getDateInDegrees();
    }

    @Override
    public float getHoursInDegrees() {
        return getDateInDegrees();
    }

    /**
     * Uses the device's default calendar and time zone; on the 15th this gives 15 * 6 = 90
     * degrees, and on the 31st it gives 186.
     */
    private float getDateInDegrees() {
        Calendar now = GregorianCalendar.getInstance();
        int dayOfMonth = now.get(Calendar.DATE);

        // 6 degrees per day of month
        return (float)dayOfMonth * 6F;
    }
}
