/*
 * Static helpers for Future; the private constructor stops anyone from making an instance.
 */
package com.ixlanor.future;

public final class FutureUtils {
    private FutureUtils() {
    }

    /** A future that is already resolved with the value. */
    public static <T> Future<T> just(T value) {
        // Callbacks added to the returned future still run later, posted to the main thread, not
        // inline.
        Promise<T> promise = new Promise<>();
        promise.resolve(value);
        return promise.getFuture();
    }
}
