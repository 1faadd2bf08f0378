/*
 * Turns a result into another Future and may throw any Exception; Future.flatMap takes it.
 */
package com.ixlanor.future;

public interface FlatMapCallback<T, D> {
    Future<D> onResult(T result) throws Exception;
}
