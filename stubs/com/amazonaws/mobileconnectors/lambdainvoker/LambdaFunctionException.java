/* Stand-in for the failure of an AWS Lambda call (aws-android-sdk-lambda, not served by any registry). */
package com.amazonaws.mobileconnectors.lambdainvoker;

public class LambdaFunctionException extends RuntimeException {
    private final String mDetails;

    public LambdaFunctionException(String message, String details) {
        super(message);
        mDetails = details;
    }

    public String getDetails() {
        return mDetails;
    }
}
