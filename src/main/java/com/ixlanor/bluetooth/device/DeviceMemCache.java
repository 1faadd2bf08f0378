/*
 * Keeps device data in two in-memory HashMaps, one for strings and one for msgpack Values, so one
 * key can hold an independent entry in each.
 */
package com.ixlanor.bluetooth.device;

import java.util.HashMap;
import java.util.Map;

import org.msgpack.value.Value;

/**
 * The {@code DeviceMemCache} stores device's data in memory of the phone
 */
public class DeviceMemCache implements CacheCenter {

    private final Map<String, String> mStringMap;
    private final Map<String, Value>    mValueMap;

    public DeviceMemCache() {
        mStringMap = new HashMap<>();
        mValueMap = new HashMap<>();
    }

    /**
     * Returns null both when the key is absent and when it was stored with a null value.
     */
    @Override
    public String getString(String key) {
        return mStringMap.get(key);
    }

    @Override
    public Value getValue(String key) {
        return mValueMap.get(key);
    }

    @Override
    public void put(String key, String value) {
        mStringMap.put(key, value);
    }

    @Override
    public void put(String key, Value value) {
        mValueMap.put(key, value);
    }

    @Override
    public void invalidate() {
        // Clears both maps, dropping string and Value entries alike.
        mStringMap.clear();
        mValueMap.clear();
    }

    @Override
    public void invalidate(String key) {
        // Removes the key from both maps, so an entry stored under it as a string or as a Value is
        // gone from each.
        mStringMap.remove(key);
        mValueMap.remove(key);
    }
}
