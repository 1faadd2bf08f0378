/*
 * Implements Cloud on Cognito Sync, treating each key as a dataset name whose records form a
 * string map. Every operation first gets a sync manager, which is built from the authenticator's
 * credentials provider and then cached in mSyncMgr. Writes put the map into the dataset and then
 * synchronize it, so their future completes only after the sync callback fires. Reads return the
 * dataset's contents without syncing.
 */
package com.ixlanor.cloud.amazon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.cognito.CognitoSyncManager;
import com.amazonaws.mobileconnectors.cognito.Dataset;
import com.amazonaws.mobileconnectors.cognito.DefaultSyncCallback;
import com.amazonaws.mobileconnectors.cognito.exceptions.DataStorageException;
import com.ixlanor.cloud.Cloud;
import com.ixlanor.future.FlatMapCallback;
import com.ixlanor.future.Future;
import com.ixlanor.future.FutureUtils;
import com.ixlanor.future.MapCallback;
import com.ixlanor.future.Promise;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public class AWSCognitoSync implements Cloud {

    private final Context mContext;
    private final AWSCloudConfig mConfig;
    private final AWSAuthenticator mAuthenticator;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private CognitoSyncManager mSyncMgr;

    public AWSCognitoSync(Context context, AWSCloudConfig config, AWSAuthenticator authenticator) {
        mContext = context;
        mConfig = config;
        mAuthenticator = authenticator;
    }

    @Override
    public Future<Void> authenticatorClearCache() {
        // Delegates to the authenticator. The cached sync manager was built with that same
        // provider object, so it uses the cleared credentials.
        return mAuthenticator.authenticatorClearCache();
    }

    @Override
    public Future<Void> storeData(final String aKey, final Map<String, String> aValue) {
        // Merges the map into the dataset named aKey. Keys that are absent from aValue keep their
        // existing records.
        return putAll(aKey, aValue);
    }

    @Override
    public Future<Map<String, String>> getData(final String key) {
        // Returns the locally stored records of dataset key, creating an empty dataset if none
        // exists. No synchronize is triggered here, so remote changes appear only after a later
        // sync.
        return getAll(key);
    }

    /**
     * Returns the cached manager when one is present. Otherwise it waits for the authenticator's
     * provider, builds the manager in the map step and stores it for later calls.
     */
    private Future<CognitoSyncManager> getSyncMgr() {
        if (mSyncMgr != null) {
            return FutureUtils.just(mSyncMgr);
        }
        return mAuthenticator.getCredentialsProvider()
                .map(new MapCallback<CognitoCachingCredentialsProvider, CognitoSyncManager>() {
                    @Override
                    public CognitoSyncManager onResult(CognitoCachingCredentialsProvider result) throws IOException {
                        mSyncMgr = new CognitoSyncManager(mContext, mConfig.getRegion(), result);
                        return mSyncMgr;
                    }
                });
    }

    private Future<String> get(final String name, final String key) {
        return getSyncMgr().map(new MapCallback<CognitoSyncManager, String>() {
            @Override
            public String onResult(CognitoSyncManager result) throws IOException {
                Dataset ds = result.openOrCreateDataset(name);
                return ds.get(key);
            }
        });
    }

    private Future<Map<String, String>> getAll(final String name) {
        return getSyncMgr().map(new MapCallback<CognitoSyncManager, Map<String, String>>() {
            @Override
            public Map<String, String> onResult(CognitoSyncManager result) throws IOException {
                Dataset dataSet = result.openOrCreateDataset(name);
                return dataSet.getAll();
            }
        });
    }

    /**
     * Single-record form of putAll, also followed by a full synchronize.
     */
    private Future<Void> put(final String tableName, final String key, final String value) {
        return getSyncMgr().flatMap(new FlatMapCallback<CognitoSyncManager, Void>() {
            @Override
            public Future<Void> onResult(CognitoSyncManager result) throws Exception {
                final Dataset dataSet = result.openOrCreateDataset(tableName);
                dataSet.put(key, value);
                // The outer future adopts the sync future, so it completes when synchronization
                // reports success or failure.
                return synchronize(dataSet);
            }
        });
    }

    private Future<Void> putAll(final String tableName, final Map<String, String> values) {
        return getSyncMgr().flatMap(new FlatMapCallback<CognitoSyncManager, Void>() {
            @Override
            public Future<Void> onResult(CognitoSyncManager result) throws Exception {
                final Dataset dataSet = result.openOrCreateDataset(tableName);
                dataSet.putAll(values);
                return synchronize(dataSet);
            }
        });
    }

    // Starts the sync in the background and completes the promise on the main thread
    private Future<Void> synchronize(final Dataset dataset) {
        final Promise<Void> promise = new Promise<>();
        AWSHelper.runInBackground(new Runnable() {
            @Override
            public void run() {
                // Defers the sync until the device has connectivity, so while offline the returned
                // future stays pending.
                dataset.synchronizeOnConnectivity(new DefaultSyncCallback() {
                    @Override
                    public void onSuccess(Dataset dataset, List newRecords) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Resolved with null because the sync's new records are not passed
                                // on. Callers learn only that the sync finished.
                                promise.resolve(null);
                            }
                        });
                    }

                    @Override
                    public void onFailure(final DataStorageException dse) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The DataStorageException becomes the rejection reason for the
                                // caller's future.
                                promise.reject(dse);
                            }
                        });
                    }
                });
            }
        });
        return promise.getFuture();
    }
}
