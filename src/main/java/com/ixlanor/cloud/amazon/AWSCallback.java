/*
 * Callback that receives either a result of type T or the error that prevented it.
 */
package com.ixlanor.cloud.amazon;

public interface AWSCallback<T> {

    void onSuccess(T value);

    void onError(Throwable error);
}
