/* Stand-in for Cognito Sync's callback (see CognitoSyncManager). */
package com.amazonaws.mobileconnectors.cognito;

import com.amazonaws.mobileconnectors.cognito.exceptions.DataStorageException;

import java.util.List;

public class DefaultSyncCallback {
    public void onSuccess(Dataset dataset, List newRecords) {
    }

    public void onFailure(DataStorageException dse) {
    }
}
