/*
 * A one-shot result holder. complete stores the value or the error under the lock, releases a
 * latch for a blocking get, and posts every queued listener to the main looper. whenDone is the
 * single hook that all Future operations use: it queues a runnable while the promise is pending,
 * or posts it at once if the promise is done. map, flatMap, catchError and delay build a new
 * Promise and return its future, while success, fail, always and timeout return this same future.
 */
package com.ixlanor.future;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeoutException;

/**
 * The writing side of a Future: resolve or reject it once; later calls are ignored. Callbacks run
 * on the main thread, each once the future is done, in the order they were added.
 */
public class Promise<T> {
    /**
     * A single Future view of this promise; getFuture always returns this same object.
     */
    private final PromiseFuture mFuture = new PromiseFuture();
    private final List<Runnable> mListeners = new ArrayList<>();
    /**
     * Counts down once when the promise completes so that get can block on it; it is never reset.
     */
    private final CountDownLatch mDone = new CountDownLatch(1);
    /**
     * Guarded by the promise's lock together with mListeners; once it is true, later resolve or
     * reject calls return false and change nothing.
     */
    private boolean mCompleted;
    private boolean mFailed;
    private T mValue;
    private Throwable mError;

    public Future<T> getFuture() {
        return mFuture;
    }

    public boolean resolve(T value) {
        // Returns true only for the call that completes the promise; null is an accepted value.
        return complete(value, null, false);
    }

    public boolean reject(Throwable error) {
        return complete(null, error, true);
    }

    private boolean complete(T value, Throwable error, boolean failed) {
        List<Runnable> listeners;
        synchronized (this) {
            if (mCompleted) {
                return false;
            }
            mCompleted = true;
            mValue = value;
            mError = error;
            mFailed = failed;
            // The list is copied and cleared inside the lock so that listeners run outside it; a
            // whenDone call racing with completion either lands in this copy or sees mCompleted
            // and posts itself.
            listeners = new ArrayList<>(mListeners);
            mListeners.clear();
        }
        // The latch is released only after the fields are written, so a waiting get reads the
        // final value and failure flag.
        mDone.countDown();
        for (Runnable listener : listeners) {
            // Listeners are posted even when complete runs on the main thread, so they never run
            // inside the resolve or reject call.
            postToMain(listener, 0);
        }
        return true;
    }

    private void whenDone(Runnable listener) {
        synchronized (this) {
            // The check and the add share the lock with complete, so a listener is neither lost
            // nor run twice.
            if (!mCompleted) {
                mListeners.add(listener);
                return;
            }
        }
        postToMain(listener, 0);
    }

    /** Hands this future's outcome on to another promise. */
    private void forwardTo(final Promise<T> other) {
        // Passes an outcome on unchanged; because whenDone posts again, forwarding adds one more
        // turn of the main loop before the other promise settles.
        whenDone(new Runnable() {
            @Override
            public void run() {
                if (mFailed) {
                    other.reject(mError);
                } else {
                    other.resolve(mValue);
                }
            }
        });
    }

    private static void postToMain(Runnable runnable, long delayMillis) {
        // Each call makes a new Handler on the main looper; runnables posted with zero delay run
        // in the order they were posted.
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    private class PromiseFuture implements Future<T> {
        /** Blocks until the future is done; a failure is thrown as a RuntimeException. */
        @Override
        public T get() {
            try {
                // Blocks the calling thread; on the main thread a pending timeout cannot fire
                // while it waits, since the timeout is posted there.
                mDone.await();
            } catch (InterruptedException e) {
                // Sets the interrupt flag again before failing, so callers further up can still
                // see it.
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            }
            if (mFailed) {
                // The stored error is wrapped, so a caller looking for a specific type must
                // inspect getCause.
                throw new RuntimeException(mError);
            }
            return mValue;
        }

        @Override
        public Future<T> success(final SuccessCallback<T> callback) {
            whenDone(new Runnable() {
                @Override
                public void run() {
                    // Success callbacks are skipped on failure, fail callbacks below are skipped
                    // on success, and always callbacks run in both cases.
                    if (!mFailed) {
                        callback.onSuccess(mValue);
                    }
                }
            });
            return this;
        }

        @Override
        public Future<T> always(final AlwaysCallback callback) {
            whenDone(new Runnable() {
                @Override
                public void run() {
                    callback.onFinished();
                }
            });
            return this;
        }

        @Override
        public Future<T> fail(final FailCallback callback) {
            whenDone(new Runnable() {
                @Override
                public void run() {
                    if (mFailed) {
                        callback.onFail(mError);
                    }
                }
            });
            return this;
        }

        @Override
        public Future<T> catchError(MapCallback<Throwable, T> failureCallback) {
            // Throwable.class matches any non-null error, so every such failure is mapped; a
            // reject(null) is still forwarded as a failure.
            return catchError(Throwable.class, failureCallback);
        }

        /** A failure of the given class is mapped to a value; anything else passes on as it is. */
        @Override
        public <E> Future<T> catchError(final Class<E> exceptionClazz, final MapCallback<E, T> failureCallback) {
            final Promise<T> next = new Promise<>();
            whenDone(new Runnable() {
                @Override
                public void run() {
                    // A success, or a failure of another class, goes to next unchanged; with
                    // IOException.class, for example, a TimeoutException is passed on as a
                    // failure.
                    if (!mFailed || !exceptionClazz.isInstance(mError)) {
                        forwardTo(next);
                        return;
                    }
                    try {
                        // If the mapper throws, the new future fails with that exception instead
                        // of the original error.
                        next.resolve(failureCallback.onResult(exceptionClazz.cast(mError)));
                    } catch (Exception e) {
                        next.reject(e);
                    }
                }
            });
            return next.getFuture();
        }

        /** Fails this future with a TimeoutException if it is still pending after the given time. */
        @Override
        public Future<T> timeout(final long milliseconds) {
            // The timer starts when timeout is called, and it fails this same future rather than a
            // new one.
            postToMain(new Runnable() {
                @Override
                public void run() {
                    // Runs after the delay in every case; if the promise is already done, reject
                    // returns false and nothing changes.
                    reject(new TimeoutException("no result after " + milliseconds + " ms"));
                }
            }, milliseconds);
            return this;
        }

        @Override
        public Future<T> delay(final long milliseconds) {
            // The wait starts only once this future completes, so the outcome, failure included,
            // arrives at least the given milliseconds later.
            final Promise<T> next = new Promise<>();
            whenDone(new Runnable() {
                @Override
                public void run() {
                    postToMain(new Runnable() {
                        @Override
                        public void run() {
                            forwardTo(next);
                        }
                    }, milliseconds);
                }
            });
            return next.getFuture();
        }

        @Override
        public <D> Future<D> map(final MapCallback<T, D> callback) {
            return chain(new ValueStep<T, D>() {
                @Override
                public void run(T value, Promise<D> next) throws Exception {
                    // A null returned by the mapper resolves next with null.
                    next.resolve(callback.onResult(value));
                }
            });
        }

        @Override
        public <D> Future<D> flatMap(final FlatMapCallback<T, D> callback) {
            return chain(new ValueStep<T, D>() {
                @Override
                public void run(T value, final Promise<D> next) throws Exception {
                    // If the callback returns null, calling success on it throws a
                    // NullPointerException, which chain catches and turns into a failure of next.
                    callback.onResult(value).success(new SuccessCallback<D>() {
                        @Override
                        public void onSuccess(D result) {
                            next.resolve(result);
                        }
                    }).fail(new FailCallback() {
                        @Override
                        public void onFail(Throwable error) {
                            next.reject(error);
                        }
                    });
                }
            });
        }

        /** A failure passes on as it is; a value goes through the step, which may throw. */
        private <D> Future<D> chain(final ValueStep<T, D> step) {
            // Shared by map and flatMap: the step must settle next itself, either here or later.
            final Promise<D> next = new Promise<>();
            whenDone(new Runnable() {
                @Override
                public void run() {
                    if (mFailed) {
                        next.reject(mError);
                        return;
                    }
                    try {
                        // Exceptions from the step, checked ones included, reject next; a thrown
                        // Error is not caught by this block.
                        step.run(mValue, next);
                    } catch (Exception e) {
                        next.reject(e);
                    }
                }
            });
            return next.getFuture();
        }
    }

    private interface ValueStep<T, D> {
        void run(T value, Promise<D> next) throws Exception;
    }
}
