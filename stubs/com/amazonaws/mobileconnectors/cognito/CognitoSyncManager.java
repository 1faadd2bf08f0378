/*
 * Stand-in for AWS Cognito Sync (aws-android-sdk-cognito, not served by any registry), a sync
 * service: no network. The datasets live in this process, as the cloud side would keep them.
 */
package com.amazonaws.mobileconnectors.cognito;

import android.content.Context;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;

import java.util.HashMap;
import java.util.Map;

public class CognitoSyncManager {
    /**
     * Datasets are keyed by name alone, so every identity in the process shares them; Cognito Sync
     * keeps a separate set of datasets for each identity.
     */
    private static final Map<String, Dataset> DATASETS = new HashMap<>();

    public CognitoSyncManager(Context context, String region, CognitoCachingCredentialsProvider credentials) {
    }

    public Dataset openOrCreateDataset(String name) {
        synchronized (DATASETS) {
            Dataset dataset = DATASETS.get(name);
            if (dataset == null) {
                dataset = new Dataset();
                DATASETS.put(name, dataset);
            }
            return dataset;
        }
    }
}
