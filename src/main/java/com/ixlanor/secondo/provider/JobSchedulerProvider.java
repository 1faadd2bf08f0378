/*
 * Keeps named repeating jobs on the main looper, each name mapped to one self-reposting runnable
 * that cancel or a new schedule under the same name removes.
 */
package com.ixlanor.secondo.provider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs jobs again and again, on the main thread, while the app lives.
 */
public class JobSchedulerProvider {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Runnable> mJobs = new HashMap<>();

    public JobSchedulerProvider(Context context) {
    }

    /** Runs the job every interval, the first time one interval from now; replaces a job of that name. */
    public void schedulePeriodic(final String name, final long intervalMillis, final Runnable job) {
        cancel(name);
        Runnable repeating = new Runnable() {
            @Override
            public void run() {
                job.run();
                // This identity check stops a run that was under way when the job was cancelled or
                // replaced from reposting itself, so at most one chain lives for each name.
                if (mJobs.get(name) == this) {
                    mHandler.postDelayed(this, intervalMillis);
                }
            }
        };
        mJobs.put(name, repeating);
        // The first run is one interval away; an interval of 0 runs the job on the next turn of
        // the loop.
        mHandler.postDelayed(repeating, intervalMillis);
    }

    public void cancel(String name) {
        Runnable job = mJobs.remove(name);
        if (job != null) {
            mHandler.removeCallbacks(job);
        }
    }
}
