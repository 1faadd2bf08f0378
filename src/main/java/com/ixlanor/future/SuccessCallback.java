/*
 * Callback that receives the result value; it is registered through Future.success.
 */
package com.ixlanor.future;

public interface SuccessCallback<T> {
    void onSuccess(T result);
}
