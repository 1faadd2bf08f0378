/*
 * Callbacks a LoginProvider invokes when a login starts, succeeds or fails.
 */
package com.ixlanor.secondo.provider.login;

public interface LoginListener {
    void loginStarted();
    void loginDone(String accessToken, String userEmail);
    void loginError();
}
