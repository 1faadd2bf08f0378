/*
 * A Throwable that carries a message and a flag saying whether the login error is fatal.
 * getMessage returns the stored message.
 */
package com.ixlanor.secondo.provider.login;

public class LoginThrowable extends Throwable {

    private final boolean mFatalError;
    private final String mMessage;

    public LoginThrowable(boolean fatalError, String message) {
        mFatalError = fatalError;
        mMessage = message;
    }

    public boolean getFatalError() {
        return mFatalError;
    }

    @Override
    public String getMessage() {
        return mMessage;
    }
}
