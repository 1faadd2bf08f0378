/*
 * Base for login providers. Subclasses do the actual sign-in and call the package-private handle
 * methods, which update the stored sign-in state and then notify the registered listeners. On
 * success, the provider name is saved as the sign-in type and the signed-in flag and email are
 * set. On a login or logout error, all of that is cleared, including the newsletter flag.
 */
package com.ixlanor.secondo.provider.login;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.provider.SigninStorage;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Abstract class that handles login and logout and notifies registered listeners.
 */
public abstract class LoginProvider {

    /**
     * Copy-on-write sets let a listener unregister itself inside its own callback without a
     * ConcurrentModificationException. Registering the same listener twice has no effect.
     */
    private final Set<LoginListener> mLoginListeners = new CopyOnWriteArraySet<>();
    private final Set<LogoutListener> mLogoutListeners = new CopyOnWriteArraySet<>();

    protected final SigninStorage mSigninStorage;
    protected Context mContext;

    public LoginProvider(Context context) {
        mContext = context;
        mSigninStorage = new SigninStorage(context);
    }

    public void registerLoginListener(LoginListener listener) {
        mLoginListeners.add(listener);
    }

    public void unregisterLoginListener(LoginListener listener) {
        mLoginListeners.remove(listener);
    }

    public void registerLogoutListener(LogoutListener listener) {
        mLogoutListeners.add(listener);
    }

    public void unregisterLogoutListener(LogoutListener listener) {
        mLogoutListeners.remove(listener);
    }

    void handleLoginStarted() {
        for (LoginListener listener : mLoginListeners) {
            listener.loginStarted();
        }
    }

    void handleLoginDone(String token, String userEmail) {
        // The sign-in type and flags are written before listeners run, so any listener reading
        // them sees the new state.
        mSigninStorage.setSignInType(getProviderName());
        ProviderFactory.createSigninProvider().setSignedIn(true);
        ProviderFactory.createSigninProvider().setEmail(userEmail);

        for (LoginListener listener : mLoginListeners) {
            listener.loginDone(token, userEmail);
        }
    }

    void handleLoginError() {
        resetSignInStore();

        for (LoginListener listener : mLoginListeners) {
            listener.loginError();
        }
    }

    void handleLogoutError() {
        resetSignInStore();

        for (LogoutListener listener : mLogoutListeners) {
            listener.logoutError();
        }
    }

    /**
     * Both error paths use this. Unlike handleLogoutDone, it also clears the stored email.
     */
    private void resetSignInStore() {
        mSigninStorage.setSignInType(null);
        ProviderFactory.createSigninProvider().setSignedIn(false);
        ProviderFactory.createSigninProvider().setNewsletterConfigured(false);
        ProviderFactory.createSigninProvider().setEmail(null);
    }

    void handleLogoutDone() {
        mSigninStorage.setSignInType(null);
        ProviderFactory.createSigninProvider().setSignedIn(false);
        ProviderFactory.createSigninProvider().setNewsletterConfigured(false);

        for (LogoutListener listener : mLogoutListeners) {
            listener.logoutDone();
        }
    }

    /**
     * Gets the name of the provider.
     *
     * @return name of the provider
     */
    public abstract String getProviderName();

    public abstract boolean handleActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Creates a new login session for the given provider.
     *
     * @param parentActivity The parent activity for this login session.
     */
    public abstract void login(FragmentActivity parentActivity);

    /**
     * Creates a new login session for the given provider with a username and password.
     */
    public abstract void login(String username, String password);

    /**
     * Attempts to logout the given user for the provider.
     */
    public abstract void logout();
}
