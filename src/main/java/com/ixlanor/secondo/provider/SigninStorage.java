/*
 * Keeps sign-in state as four entries in a private SharedPreferences file. Each getter reads one
 * key, giving null or false when the key is missing, and each setter writes one key.
 */
package com.ixlanor.secondo.provider;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The sign-in state kept on the phone: how the user signed in, whether they are signed in, their
 * email and whether the newsletter question was answered.
 */
public class SigninStorage {
    private static final String PREFERENCES = "signin";
    private static final String KEY_SIGN_IN_TYPE = "sign_in_type";
    private static final String KEY_SIGNED_IN = "signed_in";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_NEWSLETTER_CONFIGURED = "newsletter_configured";

    private final SharedPreferences mPreferences;

    public SigninStorage(Context context) {
        mPreferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** "anima", "google", "facebook", or null when nobody signed in. */
    public String getSignInType() {
        return mPreferences.getString(KEY_SIGN_IN_TYPE, null);
    }

    public void setSignInType(String type) {
        // apply updates memory at once and disk in the background, so a following get sees the
        // value, but a process killed right away may lose it.
        mPreferences.edit().putString(KEY_SIGN_IN_TYPE, type).apply();
    }

    public boolean getSignedIn() {
        // A missing key reads as not signed in. This flag is stored apart from the sign-in type
        // and email, and nothing here keeps them in step.
        return mPreferences.getBoolean(KEY_SIGNED_IN, false);
    }

    public void setSignedIn(boolean signedIn) {
        mPreferences.edit().putBoolean(KEY_SIGNED_IN, signedIn).apply();
    }

    public String getEmail() {
        return mPreferences.getString(KEY_EMAIL, null);
    }

    public void setEmail(String email) {
        mPreferences.edit().putString(KEY_EMAIL, email).apply();
    }

    public boolean getNewsletterConfigured() {
        return mPreferences.getBoolean(KEY_NEWSLETTER_CONFIGURED, false);
    }

    public void setNewsletterConfigured(boolean configured) {
        mPreferences.edit().putBoolean(KEY_NEWSLETTER_CONFIGURED, configured).apply();
    }
}
