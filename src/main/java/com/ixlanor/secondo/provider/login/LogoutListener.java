package com.ixlanor.secondo.provider.login;

/**
 * Callbacks a LoginProvider invokes when a logout finishes or fails.
 */
public interface LogoutListener {
    void logoutDone();
    void logoutError();
}
