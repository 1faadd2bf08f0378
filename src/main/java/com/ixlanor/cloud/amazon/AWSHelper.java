/*
 * Hands Runnables to Android's shared AsyncTask thread pool, so work runs off the calling thread,
 * possibly in parallel.
 */
package com.ixlanor.cloud.amazon;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

public class AWSHelper {
    private static final Executor sExecutor = AsyncTask.THREAD_POOL_EXECUTOR;

    public static void runInBackground(final Runnable runnable) {
        sExecutor.execute(runnable);
    }
}
