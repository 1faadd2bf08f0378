/*
 * Submits a Callable and returns a Future that will carry its result.
 */
package com.ixlanor.future.runner;

import com.ixlanor.future.Future;

import java.util.concurrent.Callable;

public interface BackgroundRunner {
    <T> Future<T> submit(Callable<T> callable);
}
