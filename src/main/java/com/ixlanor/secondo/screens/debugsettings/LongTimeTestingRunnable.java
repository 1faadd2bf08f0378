package com.ixlanor.secondo.screens.debugsettings;

import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.util.Log;

import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.watch.WatchProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * Long-running Bluetooth test that re-posts itself every POLL on its Handler. It cycles Bluetooth
 * off and on through a day's worth of off intervals and sends queued vibration notifications to
 * the watch.
 */
class LongTimeTestingRunnable implements Runnable {
    private static final String TAG = LongTimeTestingRunnable.class.getSimpleName();

    private static final long SECOND =                 1000;
    private static final long MINUTE =           SECOND * 60;
    private static final long HOUR =             MINUTE * 60;

    private static final long POLL = SECOND;

    private static final long MIN_NOTIFICATION_INTERVAL = MINUTE;
    private static final long NBR_OF_NOTIFICATIONS = 50;

    private final Handler mHandler;
    private final BluetoothAdapter mBluetoothAdapter;
    private final WatchProvider mWatchProvider;

    private final List<Long> mBTOffIntervals = new ArrayList<>();
    private final long mTimeBetweenNotifications;
    private final long mMinNotificationInterval;
    private long mTimeBTOn = Long.MAX_VALUE;

    private int mCurrentBTOffInterval = 0;

    private long mBTOn =       System.currentTimeMillis();
    private long mBTOff =      System.currentTimeMillis();

    private long mTimeSinceLastTriggerNotification =     0;
    private long mTimeSinceLastSentNotification =        0;

    private Queue<String> mNotificationQueue =    new LinkedList<>();

    LongTimeTestingRunnable(Handler handler) {
        Log.d(TAG, "Init");
        // The test posts itself through the handler it is started on, so that handler can stop it.
        mHandler = handler;
        mWatchProvider = ProviderFactory.getWatch();
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        if (mBluetoothAdapter == null) {
            throw new RuntimeException("Bluetooth not supported");
        }

        initBTOffIntervals();
        Log.d(TAG,  "Time between BT off intervals: " + printHMS(mTimeBTOn));
        // With the intervals from initBTOffIntervals, mTimeBTOn is 2,625,517 ms and the maximum
        // off interval is 1,500,000. That gives (86,400,000 + 2 * 1,125,517) / 50 = 1,773,020 ms,
        // about 29m33s, between queued notifications.
        mTimeBetweenNotifications = (HOUR * 24 - (Collections.max(mBTOffIntervals) - mTimeBTOn) * 2) / NBR_OF_NOTIFICATIONS;
        // With those numbers this is min(1,773,020, 60,000) = 60,000, so sends are at most one per
        // minute.
        mMinNotificationInterval = Math.min(mTimeBetweenNotifications, MIN_NOTIFICATION_INTERVAL);
        Log.d(TAG,  "Time between notifications: " + printHMS(mTimeBetweenNotifications));
    }

    /*
    * How it works:
    * Step 1:          Turn BT off once it has been on for the BT on time
    * Step 2:          When BT is off, turn it on again once the current off interval has passed
    * Step 3:          Add a notification to the notification queue at a fixed interval
    * Step 4:          Send a queued notification to the watch when it is connected
    * Step 5:          Repeat from step 1 after the poll delay
    * */
    public void run() {
        long currentTime = System.currentTimeMillis();
        Long currTimeOff = mBTOffIntervals.get(mCurrentBTOffInterval);

        // BT OFF
        long timeSinceBTOn = currentTime - mBTOn;
        // The isEnabled check means disable() is issued only once per cycle, not on every poll.
        if (timeSinceBTOn >= mTimeBTOn && mBluetoothAdapter.isEnabled()) {
            Log.d(TAG, "BT OFF");
            mBluetoothAdapter.disable();
            mBTOff = currentTime;
            Log.d(TAG, "Current time BT Off: " + printHMS(currTimeOff));
            // Advance to the next off interval, wrapping around at the end
            mCurrentBTOffInterval++;
            if (mCurrentBTOffInterval > mBTOffIntervals.size() - 1) {
                mCurrentBTOffInterval = 0;
            }
        }

        // BT ON
        long timeSinceBTOff = currentTime - mBTOff;
        // mBTOff starts at construction time, so this measures from there until the first off.
        if (timeSinceBTOff >= currTimeOff && !mBluetoothAdapter.isEnabled()) {
            Log.d(TAG, "BT ON");
            mBluetoothAdapter.enable();
            mBTOn = currentTime;
        }

        // Generate notification
        long timeSinceLastTriggerNotitification = currentTime - mTimeSinceLastTriggerNotification;
        if (timeSinceLastTriggerNotitification >= mTimeBetweenNotifications) {
            Log.d(TAG, "Add notification to queue");
            mNotificationQueue.add("event");
            mTimeSinceLastTriggerNotification = currentTime;
        }

        // Send notification to watch
        long timeSinceNotification = currentTime - mTimeSinceLastSentNotification;
        // Notifications queued while the watch is disconnected wait here. After reconnecting they
        // drain at one per mMinNotificationInterval.
        if (timeSinceNotification >= mMinNotificationInterval && mWatchProvider.isConnected() && !mNotificationQueue.isEmpty()) {
            Log.d(TAG, "Send notification to watch");
            int[] pattern = {40, 40, 80, 530, 80, 530, 80, 40, 40};
            mWatchProvider.startVibratorWithPattern(pattern);
            mNotificationQueue.poll();
            mTimeSinceLastSentNotification = currentTime;
        }

        // Re-posting here means every timing check has a one-second resolution.
        mHandler.postDelayed(this, POLL);
    }

    /**
     * Hours wrap at 24, for example 2,625,517 ms prints "0h 43m 45s".
     */
    private String printHMS(long milliseconds) {
        return milliseconds / HOUR % 24 + "h " +
               milliseconds / MINUTE % 60 + "m " +
               milliseconds / SECOND % 60 + "s";
    }

    /**
     * Builds 29 off intervals: 8 rounds of 5 s, 40 s and 5 min, then 5 of 25 min. They total
     * 10,260,000 ms.
     */
    private void initBTOffIntervals() {
        for (int i = 0; i < 8; i++) {
            mBTOffIntervals.add(5000L);
            mBTOffIntervals.add(40000L);
            mBTOffIntervals.add(300000L);
        }

        for (int i = 0; i < 5; i++) {
            mBTOffIntervals.add(1500000L);
        }

        // An int is enough here, since the total of 10,260,000 fits.
        int totalSumDisconnected = 0;
        for (Long timeDisconnected: mBTOffIntervals) {
            totalSumDisconnected += timeDisconnected;
        }
        // Spreads the rest of a 24-hour day evenly over the 29 on periods: (86,400,000 -
        // 10,260,000) / 29 = 2,625,517 ms.
        mTimeBTOn = (HOUR * 24 - (totalSumDisconnected)) / (mBTOffIntervals.size());
    }
}
