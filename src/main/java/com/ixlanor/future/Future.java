/*
 * Declares a chainable asynchronous result. Each callback registration, timeout and delay returns
 * a Future, so calls can be strung together. map turns the result into another type through
 * MapCallback, and flatMap does so through FlatMapCallback.
 */
package com.ixlanor.future;

public interface Future<T> {
    T get();

    Future<T> success(SuccessCallback<T> callback);

    Future<T> always(AlwaysCallback callback);

    Future<T> fail(FailCallback callback);

    Future<T> catchError(MapCallback<Throwable, T> failureCallback);

    <E> Future<T> catchError(Class<E> exceptionClazz, MapCallback<E, T> failureCallback);

    Future<T> timeout(long milliseconds);

    Future<T> delay(long milliseconds);

    <D> Future<D> map(MapCallback<T, D> callback);

    <D> Future<D> flatMap(FlatMapCallback<T, D> callback);
}
