/*
 * Connects the watch, the local steps database and HealthDataProcessor for step counts. Reads go
 * to the database by user id and day text. refreshTodaySteps pulls today's count from the watch
 * and, after a date check, hands it to HealthDataProcessor. The string-keyed setStepsNow writes a
 * row, caches the count and notifies registered listeners, while setSteps writes rows without
 * touching the cache or listeners. writeStepsDay pushes a count to the watch and reports the
 * outcome to HealthDataProcessor. Database work completes asynchronously through Futures.
 */
package com.ixlanor.secondo.provider.step;

import android.content.Context;

import com.ixlanor.future.FailCallback;
import com.ixlanor.future.Future;
import com.ixlanor.future.MapCallback;
import com.ixlanor.future.SuccessCallback;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.screens.health.HealthDataProcessor;
import com.ixlanor.watch.WatchProvider;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import qrom.component.log.QRomLog;

/**
 * Provides step stuff.
 */
public class StepProvider {

    private static final String TAG = "StepProvider";
    private final WatchProvider mWatch;
    private final StepsDatabase mStepsDatabase;

    /**
     * Copy-on-write set: adding the same listener twice keeps one entry, and notifyDataChanged can
     * iterate while others register or unregister.
     */
    private final Set<StepsChangedListener> mListeners = new CopyOnWriteArraySet<>();

    private final SimpleDateFormat mDateFormat;

    /**
     * Last count stored by the string-keyed setStepsNow; stays 0 until its first successful write.
     */
    private int mCachedSteps;

    public StepProvider(Context context, WatchProvider provider) {
        // Produces zero-padded year-month-day keys; the fixed locale keeps the key text the same
        // whatever the device locale, so keys written and read match.
        mDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        mCachedSteps = 0;
        mWatch = provider;
        mStepsDatabase = new StepsDatabase(context);
    }

    public Future<ActivityDay> getActivityToday() {
        Calendar cal = Calendar.getInstance();
        // Today's key in the device's default time zone; rows written under any other format are
        // not found, and the lookup then yields zero steps.
        String week = mDateFormat.format(cal.getTime());
        return getSteps(HealthDataProcessor.getInstance().getUserId(), week);
    }

    public Future<ActivityDay> getSteps(String userId ,String day) {
        // The map passes the stored record through unchanged; a missing row arrives as a zero-step
        // ActivityDay rather than as a failure.
        return mStepsDatabase.getStepsForDay(userId,day).map(new MapCallback<ActivityDay, ActivityDay>() {
            @Override
            public ActivityDay onResult(ActivityDay result) throws IOException {
                return result;
            }
        });
    }

    public int getStepGoal() {
        // Read from the watch obtained through ProviderFactory, not from the watch given to the
        // constructor.
        return ProviderFactory.getWatch().getStepGoal();
    }

    private void notifyDataChanged() {
        for (StepsChangedListener listener : mListeners) {
            listener.onStepsChanged();
        }
    }

    public void registerStepsChangedListener(StepsChangedListener listener) {
        mListeners.add(listener);
    }

    public void unregisterStepsChangedListener(StepsChangedListener listener) {
        mListeners.remove(listener);
    }

    public void setAcceptSteps(boolean accept) {

    }

    public int getLatestKnownSteps() {
        return mCachedSteps;
    }

    public void setStepsNow(int todaySteps, int dayOfMonth) {
        QRomLog.i(TAG, "setStepsNow(" + todaySteps + ", " + dayOfMonth + ")");

        Calendar cal = Calendar.getInstance();
        // Drops a count the watch summed for another day. For example, a report for day 14 that
        // arrives after the phone has rolled over to the 15th is logged and ignored.
        if (cal.get(Calendar.DAY_OF_MONTH) != dayOfMonth) {
            QRomLog.e(TAG, "Wrong date for today's step sum. Ignoring.");
            return;
        }

        // Calendar.MONTH is zero-based, so January is passed as 0.
        HealthDataProcessor.getInstance().setStepsNow(cal.get(Calendar.YEAR),cal.get(Calendar.MONTH),cal.get(Calendar.DAY_OF_MONTH),todaySteps);
    }

    public void setStepsNow(String uerId, String day, final int todaySteps,final int isSync) {

        mStepsDatabase.setSteps(uerId, day, todaySteps,isSync).success(new SuccessCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                // Cache and listeners change only after the database write succeeds, so a listener
                // reading back through getSteps finds the new row.
                mCachedSteps = todaySteps;
                notifyDataChanged();
                QRomLog.i(TAG, "[设置今日步数]setStepsNow("+day+", " +todaySteps+", " +isSync+") onSuccess");
            }
        }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable error) {
                QRomLog.i(TAG, "Failed to [设置今日步数]setStepsNow setSteps("+day+", " +todaySteps+", "+isSync+")", error);
            }
        });
    }

    public void clearDBData() {

        // Deletes every stored day for every user; the table itself is kept.
        mStepsDatabase.clearHistoryTableContent().success(new SuccessCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                QRomLog.i(TAG, "清空DB数据 onSuccess");
            }
        }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable error) {
                QRomLog.i(TAG, "清空DB数据 onFail", error);
            }
        });

    }

    /**
     * Same database write as the string-keyed setStepsNow, but the cache and listeners are left as
     * they are.
     */
    public void setSteps(String uerId, String day, final int todaySteps,final int isSync) {
        mStepsDatabase.setSteps(uerId, day, todaySteps,isSync).success(new SuccessCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                QRomLog.i(TAG, "[设置步数]setSteps("+day+", " +todaySteps+", " +isSync+") onSuccess");
            }
        }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable error) {
                QRomLog.i(TAG, "Failed to  [设置步数]setSteps("+day+", " +todaySteps+", " +isSync+") onFail", error);
            }
        });

    }

    public void refreshTodaySteps() {
        QRomLog.i(TAG, "refreshTodaySteps");
        // The result is expected to hold today's steps at index 0 and the watch's day of month at
        // index 1; a null entry throws when unboxed for setStepsNow.
        mWatch.readSteps(0).success(new SuccessCallback<List<Integer>>() {
            @Override
            public void onSuccess(List<Integer> result) {
                Integer todaySteps = result.get(0);
                Integer dayOfMonth = result.get(1);
                QRomLog.i(TAG, "Fetched steps today: " + todaySteps);
                setStepsNow(todaySteps, dayOfMonth);
            }
        }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable error) {
                QRomLog.i(TAG, "Failed to fetch steps", error);
            }
        });
    }

    public void writeStepsDay(int steps, int day) {
        QRomLog.i(TAG, "call writeStepsDay(" + steps + ", " + day + ")");
        // The outcome goes only to HealthDataProcessor; nothing is stored locally here.
        mWatch.writeStepsDay(steps, day).success(new SuccessCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                HealthDataProcessor.getInstance().writeStepsDaySuccess();
            }
        }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable error) {
                HealthDataProcessor.getInstance().writeStepsDayFail();
            }
        });
    }
}
