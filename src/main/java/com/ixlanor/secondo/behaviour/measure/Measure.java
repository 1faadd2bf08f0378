/*
 * Records a measurement each time the behaviour runs, then looks up where it was taken. execute
 * adds an entry to MeasurementsProvider and checks location permission and location services. It
 * then either reports failure at once or asks LocationManager for an online fix. The fix arrives
 * in a listener that turns it into a Spot, writes it into the pending entry and posts the result
 * notification through MeasureLocationFetcherView. mMeasurementIndex is the only state that
 * execute and those callbacks share, and every path that ends an attempt lowers it by one.
 */
package com.ixlanor.secondo.behaviour.measure;

import android.Manifest;
import android.content.Context;
import android.location.Location;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.ixlanor.behaviour.BehaviourContext;
import com.ixlanor.lbs.LocationManager;
import com.ixlanor.secondo.R;
import com.ixlanor.secondo.behaviour.BaseBehaviour;
import com.ixlanor.secondo.behaviour.distress.permission.PermissionCompat;
import com.ixlanor.secondo.behaviour.measure.location.MeasureLocationFetcherView;
import com.ixlanor.secondo.behaviour.rememberthisspot.location.LocationFetcher;
import com.ixlanor.secondo.provider.location.MeasurementsProvider;
import com.ixlanor.secondo.provider.location.Spot;

public class Measure extends BaseBehaviour {

    /**
     * Simple class name, so "Measure"; it is also the fragment's "type" argument and the action of
     * the intent in the result notification.
     */
    public static final String TYPE = Measure.class.getSimpleName();
    private static final String TAG = Measure.class.getSimpleName();
    private static final String MEASURE_NAME = "measure";

    private final Context mContext;
    /**
     * Starts at -1, so the first execute makes it 0. Each answer, a fetched location or a failure,
     * decrements it, undoing the increment from its attempt.
     */
    private int mMeasurementIndex = -1;

    Measure(BehaviourContext system) {
        super(system);

        mContext = system.getContext();
    }

    /**
     * Adds a measurement and fetches where it was taken. Fetches answer oldest first, and the oldest
     * measurement still waiting sits at mMeasurementIndex, so each answer fills that one in.
     */
    @Override
    public void execute(int action) {
        // The entry is added before any check, so a failed fetch still leaves a measurement that
        // never gets a spot.
        MeasurementsProvider.getInstance().addMeasurement();
        // Trace: two executes before any answer move the index -1 → 0 → 1; the first answer fills
        // entry 1 and leaves 0, and the second fills entry 0 and brings it back to -1.
        mMeasurementIndex++;

        // Failure needs both permissions to be missing; either fine or coarse access alone is
        // enough to go on.
        boolean noPermissions = !PermissionCompat.isPermissionGranted(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                && !PermissionCompat.isPermissionGranted(mContext, Manifest.permission.ACCESS_COARSE_LOCATION);
        boolean noLocationServices = !LocationFetcher.getInstance().isLocationEnabled();
        // This path reports failure synchronously, and the two-argument onLocationFetchedFailed
        // undoes the increment above, so the index ends where it started.
        if (noPermissions || noLocationServices) {
            onLocationFetchedFailed(noPermissions, noLocationServices);
            return;
        }
        // The progress notification goes up first; the result or failure notification later
        // replaces it, because all of them use one notification id.
        onLocationFetching();
        LocationManager.getInstance().requestAMapLocationInfoOnline(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // A null answer counts as a failed fetch, and the no-argument overload still
                // lowers the index, so the pending entry is given up.
                if (location == null) {
                    onLocationFetchedFailed();
                    return;
                }
                Spot spot = saveSpot(mContext, location);
                // Post-decrement: the spot goes to the entry at the current index and only then is
                // the index lowered; the update finishes before the notification reads the
                // provider.
                MeasurementsProvider.getInstance().updateMeasurement(mMeasurementIndex--, spot);
                onLocationFetched(spot);
            }
        });
    }

    @Override
    public String[] getRequiredPermissions() {
        // Either permission is enough for execute to try a fetch.
        return new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };
    }

    @Override
    public int[] compatibleSlots() {
        return new int[0];
    }

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public String getHumanReadableName() {
        return mContext.getString(R.string.behaviour_name_measure);
    }

    @Override
    public String getName() {
        return MEASURE_NAME;
    }

    @Override
    public String getDescription() {
        return mContext.getString(R.string.measure_behaviour_description);
    }

    @Override
    public int getWeight() {
        return 0;
    }

    @Override
    public int getIconResourceId() {
        return R.drawable.measure_icon;
    }

    /**
     * Copies latitude, longitude and fix time; the address line is filled only for an
     * AMapLocation, which is what the listener passes, and is null for any other Location.
     */
    private Spot saveSpot(Context context, Location newLocation) {
        Spot spot = new Spot();
        spot.latitude = newLocation.getLatitude();
        spot.longitude = newLocation.getLongitude();
        spot.timeStamp = newLocation.getTime();
        spot.addressLine = newLocation instanceof AMapLocation ? ((AMapLocation) newLocation).getAddress() : null;
        return spot;
    }

    public void onLocationFetched(Spot spot) {
        // Shows the provider's latest measurement and uses TYPE as the action of the
        // DetailsActivity intent behind the notification.
        MeasureLocationFetcherView.showMeasurementFetched(MeasurementsProvider.getInstance().getLatestMeasurement(), TYPE);
    }

    public void onLocationFetchedFailed() {
        // Undoes the increment from execute for a fetch that came back with no location.
        --mMeasurementIndex;
        MeasureLocationFetcherView.showLocationFetchedFailed();
    }

    /**
     * Used for failures found before any fetch starts; the flags choose which message is shown.
     */
    public void onLocationFetchedFailed(boolean noPermissions, boolean noLocationServices) {
        --mMeasurementIndex;
        MeasureLocationFetcherView.showLocationFetchedFailed(noPermissions, noLocationServices);
    }

    public void onLocationFetching() {
        MeasureLocationFetcherView.showLocationFetching();
    }
}
