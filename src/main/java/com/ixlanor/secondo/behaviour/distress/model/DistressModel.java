/*
 * A process-wide singleton that reads the distress state and the observer from the private
 * "distress" preferences file. The observer is stored as JSON and decoded with Gson on every read,
 * and listeners are kept in a set for change events.
 */
package com.ixlanor.secondo.behaviour.distress.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The distress service's state for this user, kept on the phone: "active" while a walk is being
 * followed, "in-distress" in an emergency, anything else when idle, with the observer who follows.
 */
public class DistressModel {
    public static final String STATE_ACTIVE = "active";
    public static final String STATE_IN_DISTRESS = "in-distress";
    public static final String STATE_IDLE = "idle";

    public interface OnChangeListener {
        void onChanged();

        void onMissingObserver();
    }

    private static final String PREFERENCES = "distress";
    private static final String KEY_STATE = "state";
    private static final String KEY_OBSERVER = "observer";
    private static DistressModel sInstance;

    private final SharedPreferences mPreferences;
    /**
     * Copy-on-write set: adding the same listener twice keeps only one entry.
     */
    private final Set<OnChangeListener> mListeners = new CopyOnWriteArraySet<>();

    private DistressModel(Context context) {
        mPreferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static synchronized DistressModel getInstance(Context context) {
        if (sInstance == null) {
            // The application context is kept instead of the caller's, so the singleton does not
            // hold on to an activity passed in.
            sInstance = new DistressModel(context.getApplicationContext());
        }
        return sInstance;
    }

    public void addOnChangeListener(OnChangeListener listener) {
        mListeners.add(listener);
    }

    public String getState() {
        // A missing state reads as idle.
        return mPreferences.getString(KEY_STATE, STATE_IDLE);
    }

    public Observer getObserver() {
        // With no observer stored the lookup gives null, and Gson returns null for it, so callers
        // must handle a null observer.
        return new Gson().fromJson(mPreferences.getString(KEY_OBSERVER, null), Observer.class);
    }
}
