/*
 * Keeps measurements in memory, newest first, and stores the whole list as one JSON string in
 * shared preferences. getInstance loads the list as soon as it creates the single instance, so the
 * methods that change the list can use it directly. Each add, update or clear then notifies the
 * one registered listener and saves the full list again. A new measurement gets only a timestamp
 * and a gap class relative to the newest entry. Its spot arrives later through updateMeasurement,
 * which also works out the distance to the next older entry.
 */
package com.ixlanor.secondo.provider.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.util.Log;

import com.ixlanor.secondo.KronabyApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MeasurementsProvider {

    private static final String TAG = MeasurementsProvider.class.getSimpleName();

    private static final String MODEL                  = "spots";
    private static final String PREFERENCES_NAME       = "com.kronaby.watch.measurementsprovider";
    private static MeasurementsProvider sInstance      = null;

    /**
     * One hour is 3,600,000 ms and one day is 86,400,000 ms, and both fit in an int.
     */
    private static final int SHORT_SPAN                = 1000 * 60 * 60;
    private static final int MEDIUM_SPAN               = 1000 * 60 * 60 * 24;

    /**
     * A TypeToken keeps the generic element type, so Gson builds Measurement objects and not maps.
     */
    private static final Type sMeasurementsType        = new TypeToken<ArrayList<Measurement>>(){}.getType();
    private MeasurementsProviderListener mListener;
    /**
     * Null until load runs. After that it is never null, because load falls back to an empty list.
     */
    private ArrayList<Measurement> mMeasurements       = null;


    private MeasurementsProvider() {
    }

    public interface MeasurementsProviderListener {
        void onMeasurementAdded();
        void onMeasurementUpdated(int index);
        void onMeasurementsCleared();
    }

    public List<Measurement> getAllMeasurements() {
        Log.d(TAG, "getAllMeasurements: " + mMeasurements);
        if (mMeasurements == null) {
            load();
        }
        return mMeasurements;
    }

    public Measurement getLatestMeasurement() {
        Log.d(TAG, "getLatestMeasurement: " + mMeasurements);
        if (mMeasurements == null) {
            load();
        }
        // Index 0 is the newest entry because addMeasurement inserts at the front. On an empty
        // list, get throws IndexOutOfBoundsException.
        return mMeasurements.get(0);
    }

    public void clearMeasurements() {
        // Uses the list directly, so it relies on getInstance having loaded it already.
        mMeasurements.clear();

        if (mListener != null) {
            mListener.onMeasurementsCleared();
        }
        save();
    }

    /**
     * The index counts from the newest entry, so the entry at index + 1 is the one recorded just
     * before it.
     */
    public void updateMeasurement(int index, Spot spot) {
        Log.d(TAG, "updateMeasurement() called with: spot = [" +spot + "] index = " + index);
        Measurement measurement          = mMeasurements.get(index);
        measurement.spot                 = spot;

        // A distance is set only when an older entry exists and already has a spot.
        // Location.distanceTo returns the distance in meters between the two coordinates.
        if (mMeasurements.size() > 1 && (index + 1) < mMeasurements.size()) {
            Measurement previousMeasurement = mMeasurements.get(index + 1);
            if (previousMeasurement.spot != null) {
                measurement.hasDistanceToPreviousMeasurement = true;
                Location previousLocation = new Location("");
                previousLocation.setLatitude(previousMeasurement.spot.latitude);
                previousLocation.setLongitude(previousMeasurement.spot.longitude);

                Location currentLocation = new Location("");
                currentLocation.setLatitude(spot.latitude);
                currentLocation.setLongitude(spot.longitude);
                measurement.distanceToPreviousMeasurement = previousLocation.distanceTo(currentLocation);
            }
            mMeasurements.set(index + 1, previousMeasurement);
        } else {
            // When the updated entry is the oldest one, its relation is set to the no-previous
            // marker.
            measurement.relationToPreviousMeasurement = Measurement.HAS_NO_PREVIOUS_MEASUREMENT;
        }

        mMeasurements.set(index, measurement);
        Log.d(TAG, "addMeasurement: " + mMeasurements);

        if (mListener != null) {
            mListener.onMeasurementUpdated(index);
        }
        save();
    }

    public void addMeasurement() {
        Measurement measurement = new Measurement();
        measurement.timeStamp      = System.currentTimeMillis();

        if (mMeasurements.size() > 0) {
            Measurement previousMeasurement   = mMeasurements.get(0);
            // The current newest entry is marked as having a successor before the new entry goes
            // in front of it.
            previousMeasurement.hasNextMeasurement = true;

            // With a one-hour short span and a one-day medium span, a 30-minute gap gives SHORT, 5
            // hours gives MEDIUM and 2 days gives LONG. A gap of exactly one hour still counts as
            // SHORT.
            if (measurement.timeStamp - previousMeasurement.timeStamp <= SHORT_SPAN) {
                measurement.relationToPreviousMeasurement = Measurement.SHORT;
            } else if (measurement.timeStamp - previousMeasurement.timeStamp <= MEDIUM_SPAN) {
                measurement.relationToPreviousMeasurement = Measurement.MEDIUM;
            } else if (measurement.timeStamp - previousMeasurement.timeStamp > MEDIUM_SPAN) {
                measurement.relationToPreviousMeasurement = Measurement.LONG;
            }
            measurement.timeToPreviousMeasurement = (measurement.timeStamp - previousMeasurement.timeStamp);

        } else {
            measurement.relationToPreviousMeasurement = Measurement.HAS_NO_PREVIOUS_MEASUREMENT;
        }

        // Inserting at index 0 keeps the list ordered newest first.
        mMeasurements.add(0, measurement);
        Log.d(TAG, "addMeasurement: " + mMeasurements);

        if (mListener != null) {
            mListener.onMeasurementAdded();
        }
        save();
    }

    public void setListener(MeasurementsProviderListener listener) {
        mListener = listener;
    }

    /**
     * If nothing is stored, or Gson yields null for the stored string, an empty list is used
     * instead.
     */
    private void load() {
        SharedPreferences preference = getSharedPreferences();
        if (preference.contains(MODEL)) {
            String model = preference.getString(MODEL, null);
            if (model != null) {
                    mMeasurements = new Gson().fromJson(model, sMeasurementsType);
            }
        }

        if (mMeasurements == null) {
            mMeasurements = new ArrayList<>();
        }
        Log.d(TAG, "load: " + mMeasurements);
    }

    private void save() {
        if (mMeasurements != null) {
            // apply writes to disk asynchronously, but the in-memory preferences are updated at
            // once.
            getSharedPreferences().edit().putString(MODEL, new Gson().toJson(mMeasurements)).apply();
        }
        Log.d(TAG, "save: " + mMeasurements);
    }

    private SharedPreferences getSharedPreferences() {
        return KronabyApplication.getContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The next getInstance call builds a fresh instance and reloads from storage. The previous
     * listener is not carried over.
     */
    public static void dispose() {
        sInstance = null;
    }

    public static MeasurementsProvider getInstance() {
        if (sInstance == null) {
            sInstance = new MeasurementsProvider();
            sInstance.getAllMeasurements();
        }
        return sInstance;
    }
}
