/*
 * Callback that takes no arguments; it is what Future.always accepts.
 */
package com.ixlanor.future;

public interface AlwaysCallback {
    void onFinished();
}
