/* Stand-in for Cognito Sync's storage failure (see CognitoSyncManager). */
package com.amazonaws.mobileconnectors.cognito.exceptions;

public class DataStorageException extends RuntimeException {
    public DataStorageException(String message) {
        super(message);
    }
}
