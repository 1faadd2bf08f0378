/*
 * Polls a condition while draining the Robolectric main looper, sleeping 10 ms between rounds so
 * other threads can make progress. until allows 500 rounds. whileTimePasses first moves the looper
 * clock on in 30 s jumps, each followed by a shorter settle.
 */
package com.ixlanor.secondo.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Lets background work and the main looper run until a condition holds, for at most 5 s. */
public final class Await {
    private Await() {
    }

    public static void until(BooleanSupplier condition) {
        settle(condition, 500);
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not met in time");
        }
    }

    /** Lets the app's clock run on, 30 s at a time for at most 10 min, until a condition holds. */
    public static void whileTimePasses(BooleanSupplier condition) {
        // 20 jumps of 30 s give the 10 minutes. The final until allows another 5 s and fails if
        // the condition still does not hold.
        for (int i = 0; i < 20 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            settle(condition, 20);
        }
        until(condition);
    }

    private static void settle(BooleanSupplier condition, int rounds) {
        for (int i = 0; i < rounds && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // One last idle after the loop, so work posted by whatever made the condition true also
        // runs.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
