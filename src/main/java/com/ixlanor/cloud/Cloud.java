/*
 * Stores and fetches string maps by key for the signed-in identity, each call completing through a
 * Future.
 */
package com.ixlanor.cloud;

import com.ixlanor.future.Future;

import java.util.Map;

/**
 * The app's cloud: the signed-in identity and the data kept for it, one string map a name.
 */
public interface Cloud {
    /** Drops the cached credentials, so the next call signs in afresh. */
    Future<Void> authenticatorClearCache();

    Future<Void> storeData(String key, Map<String, String> value);

    Future<Map<String, String>> getData(String key);
}
