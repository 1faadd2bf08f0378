/*
 * Callback that receives the Throwable of a failure; Future.fail accepts it.
 */
package com.ixlanor.future;

public interface FailCallback {
    void onFail(Throwable error);
}
