/*
 * Backed by a cached pool, which reuses idle threads and creates new ones when all are busy.
 */
package com.ixlanor.future.runner;

import java.util.concurrent.Executors;

/**
 * Runs each submitted callable at once on a thread of its own pool, beside the others.
 */
public class ParallelBackgroundRunner extends ExecutorBackgroundRunner {
    public ParallelBackgroundRunner() {
        super(Executors.newCachedThreadPool());
    }
}
