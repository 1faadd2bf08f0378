/*
 * A single-thread executor queues the submissions, so a later callable starts only after the
 * earlier one has finished.
 */
package com.ixlanor.future.runner;

import java.util.concurrent.Executors;

/**
 * Runs the submitted callables one at a time, in the order they came, on one background thread.
 */
public class SequentialBackgroundRunner extends ExecutorBackgroundRunner {
    public SequentialBackgroundRunner() {
        super(Executors.newSingleThreadExecutor());
    }
}
