/*
 * Reads and writes two flags in the "settings" preferences file. Every getter reads straight from
 * the preferences, so a change made through one instance is seen by the others.
 */
package com.ixlanor.secondo.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own settings, kept in shared preferences: whether the terms and policy were accepted,
 * and the debug availability switch that keeps the dashboard's buttons enabled at all times.
 */
public class SettingsProvider {
    private static final String PREFERENCES = "settings";
    private static final String KEY_TERMS_AND_POLICY_ACCEPTED = "terms_and_policy_accepted";
    private static final String KEY_AVAILABILITY = "availability";

    private final SharedPreferences mPreferences;

    public SettingsProvider(Context context) {
        mPreferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public boolean getTermsAndPolicyAccepted() {
        // An unset value reads as false, so the terms count as not accepted until
        // setTermsAndPolicyAccepted(true) is called.
        return mPreferences.getBoolean(KEY_TERMS_AND_POLICY_ACCEPTED, false);
    }

    public void setTermsAndPolicyAccepted(boolean accepted) {
        // apply() writes to disk in the background, but the new value can be read at once.
        mPreferences.edit().putBoolean(KEY_TERMS_AND_POLICY_ACCEPTED, accepted).apply();
    }

    public boolean getAvailability() {
        return mPreferences.getBoolean(KEY_AVAILABILITY, false);
    }

    public void setAvailability(boolean available) {
        mPreferences.edit().putBoolean(KEY_AVAILABILITY, available).apply();
    }
}
