/*
 * Callbacks the account service fires around account creation: started first, then either done or
 * error.
 */
package com.ixlanor.secondo.provider.account.kronaby;

public interface KronabyCreateAccountListener {
    void createAccountStarted();
    void createAccountDone();
    void createAccountError(Exception exception);
}
