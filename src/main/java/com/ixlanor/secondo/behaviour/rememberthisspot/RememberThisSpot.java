/*
 * Defines a behaviour that records the phone's current position as a saved spot. execute hands
 * this instance to the shared LocationFetcher, which later calls back saveLocation with the fix it
 * obtained. saveLocation turns the location into a Spot with coordinates, time and a
 * reverse-geocoded address line, stores it in SpotsProvider and returns it, so the fetcher can
 * choose its follow-up notification. The other overrides only supply metadata: permissions,
 * allowed slots, names, description and icon.
 */
package com.ixlanor.secondo.behaviour.rememberthisspot;

import android.Manifest;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.util.Log;

import com.ixlanor.behaviour.BehaviourContext;
import com.ixlanor.secondo.R;
import com.ixlanor.secondo.behaviour.BaseBehaviour;
import com.ixlanor.secondo.behaviour.rememberthisspot.location.LocationFetcher;
import com.ixlanor.secondo.provider.location.Spot;
import com.ixlanor.secondo.provider.location.SpotsProvider;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

class RememberThisSpot extends BaseBehaviour implements LocationFetcher.LocationSaver {

    private static final String TAG = RememberThisSpot.class.getSimpleName();

    private static final String REMEMBER_THIS_SPOT_NAME = "remember_this_spot";

    public static final String TYPE = RememberThisSpot.class.getSimpleName();

    private final Context mContext;

    RememberThisSpot(final BehaviourContext system) {
        super(system);
        mContext = system.getContext();
    }

    /**
     * The slot number is not used; the result arrives asynchronously through saveLocation, because
     * this object is passed as the saver.
     */
    @Override
    public void execute(int slot) {
        LocationFetcher.getInstance().fetchLocation(this);

    }

    @Override
    public String[] getRequiredPermissions() {
        return new String[] {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION};
    }

    /**
     * Only slots 4 and 5 accept this behaviour.
     */
    @Override
    public int[] compatibleSlots() {
        return new int[]{4, 5};
    }

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public String getHumanReadableName() {
        return mContext.getString(R.string.behaviour_name_remember_this_spot);
    }

    @Override
    public String getName() {
        return REMEMBER_THIS_SPOT_NAME;
    }

    @Override
    public String getDescription() {
        return mContext.getString(R.string.remember_this_spot_behaviour_description);
    }

    @Override
    public int getIconResourceId() {
        return R.drawable.ic_location_record_normal;
    }

    @Override
    public Spot saveLocation(Location location) {
        return saveSpot(mContext, location);
    }

    /**
     * A null location stores nothing and returns null, which the fetcher reports as a failure.
     */
    private static Spot saveSpot(Context context, Location location) {
        Spot spot = null;
        if (location != null) {
            spot = new Spot();
            spot.latitude = location.getLatitude();
            spot.longitude = location.getLongitude();
            spot.timeStamp = location.getTime();
            // The address line starts as coordinate text, for example "59.3, 18.0", so a geocoder
            // IOException still leaves a readable value.
            spot.addressLine = spot.latitude + ", " + spot.longitude;

            try {
                Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                // maxResults is 1, so at most one candidate address is examined.
                List<Address> addresses = geocoder.getFromLocation(
                        location.getLatitude(),
                        location.getLongitude(), 1);

                // getAddressLine never returns null, so a successful call always replaces the
                // coordinate text, even with the fallback message.
                spot.addressLine = getAddressLine(addresses);
            } catch (IOException e) {
                Log.e(TAG, "Failed to fetch address.", e);
            }

            // The spot is stored whether or not geocoding succeeded.
            SpotsProvider.getInstance().addSpot(spot);
        }
        return spot;
    }

    /**
     * Joins the first result's first address line and its locality. For example, "Main St 1" and
     * "Town" become "Main St 1 , Town", because the locality gets a ", " prefix and is then joined
     * with a space. A locality alone gives "Town". With neither, or with a null or empty list, the
     * fixed fallback text is returned.
     */
    private static String getAddressLine(List<Address> addresses) {
        String address = null;
        String locality = null;
        // The geocoder may return null when no match or backend is available
        if (addresses != null && addresses.size() > 0 && addresses.get(0) != null) {
            if (addresses.get(0).getAddressLine(0) != null) {
                address = addresses.get(0).getAddressLine(0);
            }
            if (addresses.get(0).getLocality() != null) {
                locality = addresses.get(0).getLocality();
                if (address != null) {
                    locality = ", " + locality;
                }
            }
        }

        String returnAddress = "No address available";
        if (address != null && locality != null) {
            returnAddress = address + " " + locality;
        } else if (address != null) {
            returnAddress = address;
        } else if (locality != null) {
            returnAddress = locality;
        }
        return returnAddress;
    }
}
