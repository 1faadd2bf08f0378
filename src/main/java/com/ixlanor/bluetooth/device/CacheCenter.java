package com.ixlanor.bluetooth.device;

import org.msgpack.value.Value;

/**
 * Stores String and msgpack Value entries under string keys.
 */
public interface CacheCenter {
    String getString(String key);

    Value getValue(String key);

    void put(String key, String value);

    void put(String key, Value value);

    /**
     * Clear the cache
     */
    void invalidate();

    /**
     * Clear the specific value mapped to key.
     */
    void invalidate(String key);
}
