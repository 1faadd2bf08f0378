/*
 * Checks Promise and Future. Outcomes reach handlers only when the main looper runs, failures skip
 * map and flatMap until a matching catchError, stages chain across background runners, and timeout
 * fails only futures still pending. Handlers log into events, which awaitEvents polls while
 * background threads finish.
 */
package com.ixlanor.future;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixlanor.future.runner.ParallelBackgroundRunner;
import com.ixlanor.future.runner.SequentialBackgroundRunner;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeoutException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PromiseTest {
    private final List<String> events = new ArrayList<>();

    /**
     * Runs all tasks already queued on the main looper without moving its clock.
     */
    private static void runMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs success, fail and always as strings into events and returns the chain from always.
     */
    private <T> Future<T> record(Future<T> future) {
        return future.success(value -> events.add("success " + value))
                .fail(error -> events.add("fail " + error.getClass().getSimpleName() + " " + error.getMessage()))
                .always(() -> events.add("always"));
    }

    @Test
    public void successRunsSuccessAndAlwaysOnMainThread() {
        Promise<String> promise = new Promise<>();
        record(promise.getFuture());
        runMainLooper();
        // Nothing is logged before the promise settles.
        assertTrue(events.isEmpty());

        promise.resolve("a");
        // The later reject is ignored, so only the first outcome is delivered.
        promise.reject(new IOException("late"));
        runMainLooper();

        assertEquals(List.of("success a", "always"), events);
    }

    @Test
    public void failurePassesThroughMapAndFlatMapToCatchError() throws Exception {
        // The task fails only once every chain is attached, so they hear of it in attach order.
        CountDownLatch attached = new CountDownLatch(1);
        Future<Integer> failed = new ParallelBackgroundRunner().<Integer>submit(() -> {
            attached.await();
            throw new IOException("disk");
        });
        record(failed.map(value -> value + 1).flatMap(value -> FutureUtils.just("never")));
        // Recovers with the message length: "disk" has 4 characters, so recovered holds 4.
        Future<Integer> recovered = failed.catchError(IOException.class, error -> error.getMessage().length());
        // The IOException does not match IllegalStateException, so the failure passes on and
        // reaches fail.
        failed.catchError(IllegalStateException.class, error -> 0).fail(error -> events.add("not caught"));
        attached.countDown();

        awaitEvents(3);

        assertEquals(List.of("fail IOException disk", "always", "not caught"), events);
        assertEquals(Integer.valueOf(4), recovered.get());
    }

    @Test
    public void mapAndFlatMapChainValuesInOrder() throws Exception {
        SequentialBackgroundRunner runner = new SequentialBackgroundRunner();
        // Traced: 20 plus 1 is 21, doubled in a second task is 42, then mapped to "v42".
        record(runner.submit(() -> 20).map(value -> value + 1)
                .flatMap(value -> runner.submit(() -> value * 2))
                .map(value -> "v" + value));

        awaitEvents(2);

        assertEquals(List.of("success v42", "always"), events);
    }

    @Test
    public void timeoutFailsAPendingFutureOnly() {
        Promise<String> pending = new Promise<>();
        Promise<String> answered = new Promise<>();
        record(pending.getFuture().timeout(15000L));
        answered.getFuture().timeout(15000L);
        answered.resolve("in time");

        // At 14999 ms nothing has fired; the failure comes at exactly 15000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(14999));
        assertTrue(events.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));

        assertEquals(List.of("fail TimeoutException no result after 15000 ms", "always"), events);
        // A promise resolved before its timeout keeps its value.
        assertEquals("in time", answered.getFuture().get());
    }

    /** Lets background stages finish and the main looper hand their outcomes on. */
    private void awaitEvents(int count) throws InterruptedException {
        // Runs at most 400 rounds of 5 ms, about two seconds, then returns even if fewer events
        // came, leaving the assertions to fail.
        for (int i = 0; i < 400 && events.size() < count; i++) {
            // Sleeping gives background threads time to finish; the looper run then delivers their
            // outcomes.
            Thread.sleep(5);
            runMainLooper();
        }
    }
}
