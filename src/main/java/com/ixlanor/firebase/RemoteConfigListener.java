/*
 * Callback pair reporting whether a configuration fetch succeeded or failed.
 */
package com.ixlanor.firebase;

public interface RemoteConfigListener {
    void onConfigFetched();

    void onConfigFetchedFailed(String messase);
}
