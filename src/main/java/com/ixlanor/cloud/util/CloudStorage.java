/*
 * Names the kinds of cloud storage; the private constructor keeps the class from being
 * instantiated.
 */
package com.ixlanor.cloud.util;

/**
 * Where in the cloud a file is kept.
 */
public final class CloudStorage {
    private CloudStorage() {
    }

    public enum StorageType {
        DEVICE_CRASH
    }
}
