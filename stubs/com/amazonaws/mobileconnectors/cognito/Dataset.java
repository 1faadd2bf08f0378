/* Stand-in for a Cognito Sync dataset (see CognitoSyncManager): a string map. */
package com.amazonaws.mobileconnectors.cognito;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Dataset {
    private final Map<String, String> mRecords = new HashMap<>();

    public synchronized String get(String key) {
        return mRecords.get(key);
    }

    public synchronized Map<String, String> getAll() {
        return new HashMap<>(mRecords);
    }

    public synchronized void put(String key, String value) {
        mRecords.put(key, value);
    }

    public synchronized void putAll(Map<String, String> values) {
        mRecords.putAll(values);
    }

    /** Nothing is waiting to be sent, so the sync succeeds at once. */
    public void synchronizeOnConnectivity(DefaultSyncCallback callback) {
        callback.onSuccess(this, new ArrayList<>());
    }
}
