/*
 * Wraps an ExecutorService so that each submitted callable gets its own Promise, settled from the
 * worker thread; each subclass picks the executor and so sets how many callables run at once.
 */
package com.ixlanor.future.runner;

import com.ixlanor.future.Future;
import com.ixlanor.future.Promise;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

/**
 * Runs each callable on the executor; its future resolves with the result or fails with what the
 * callable threw.
 */
abstract class ExecutorBackgroundRunner implements BackgroundRunner {
    private final ExecutorService mExecutor;

    ExecutorBackgroundRunner(ExecutorService executor) {
        mExecutor = executor;
    }

    @Override
    public <T> Future<T> submit(final Callable<T> callable) {
        final Promise<T> promise = new Promise<>();
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    promise.resolve(callable.call());
                } catch (Throwable e) {
                    promise.reject(e);
                }
            }
        });
        return promise.getFuture();
    }
}
