/*
 * Singleton store of spots. Each addSpot reads the whole JSON list from preferences, inserts the
 * new spot at index 0 and writes the full list back.
 */
package com.ixlanor.secondo.provider.location;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixlanor.secondo.KronabyApplication;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Keeps the remembered spots newest first, stored as JSON in shared preferences under "spots".
 */
public class SpotsProvider {
    private static final String MODEL = "spots";
    private static final String PREFERENCES_NAME = "com.kronaby.watch.spotsprovider";
    /**
     * Built once so that Gson produces an ArrayList of Spot rather than a list of generic maps.
     */
    private static final Type sSpotsType = new TypeToken<ArrayList<Spot>>(){}.getType();
    private static SpotsProvider sInstance;

    private SpotsProvider() {
    }

    public static synchronized SpotsProvider getInstance() {
        if (sInstance == null) {
            sInstance = new SpotsProvider();
        }
        return sInstance;
    }

    public synchronized void addSpot(Spot spot) {
        SharedPreferences preferences = KronabyApplication.getContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // The "[]" default makes the first call start from an empty list.
        ArrayList<Spot> spots = new Gson().fromJson(preferences.getString(MODEL, "[]"), sSpotsType);
        spots.add(0, spot);
        // Because the method is synchronized, two concurrent adds cannot read the same old list
        // and lose a spot; apply writes to disk asynchronously.
        preferences.edit().putString(MODEL, new Gson().toJson(spots)).apply();
    }
}
