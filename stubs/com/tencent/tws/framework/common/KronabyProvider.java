/* Stand-in for the TWS host framework's account link (the host program): who hears when the host logs the account out. */
package com.tencent.tws.framework.common;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class KronabyProvider {
    private static final KronabyProvider INSTANCE = new KronabyProvider();

    public interface AccountLogoutCallback {
        void accountLogout();
    }

    private final Set<AccountLogoutCallback> mCallbacks = new CopyOnWriteArraySet<>();

    public static KronabyProvider getInstance() {
        return INSTANCE;
    }

    public void setAccountLogoutCallback(AccountLogoutCallback callback) {
        mCallbacks.add(callback);
    }

    public void removeAccountLogoutCallback(AccountLogoutCallback callback) {
        mCallbacks.remove(callback);
    }

    /** The host logged the account out. */
    public void logout() {
        for (AccountLogoutCallback callback : mCallbacks) {
            callback.accountLogout();
        }
    }
}
