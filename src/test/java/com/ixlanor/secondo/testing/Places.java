/*
 * Supplies location to tests. standAt grants both location permissions, enables the network
 * provider and sets its last known fix. LundGeocoder is a Robolectric shadow for Geocoder that
 * answers every lookup with a single address built from the latitude. It takes effect only where a
 * test's Robolectric config lists it among its shadows.
 */
package com.ixlanor.secondo.testing;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The phone's location services: a fix where the wearer stands, and a geocoder that names it. */
public final class Places {
    private Places() {
    }

    /** Geocodes every point to a street in Lund, numbered by its latitude's thousandths. */
    @Implements(Geocoder.class)
    public static class LundGeocoder {
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.US);
            // The number is the latitude's thousandths modulo 1000: 55.705 gives round(55705) %
            // 1000 = 705.
            address.setAddressLine(0, "Storgatan " + Math.round(latitude * 1000) % 1000);
            address.setLocality("Lund");
            address.setCountryName("Sweden");
            return Collections.singletonList(address);
        }
    }

    /** Location on and allowed, the wearer at the given point. */
    public static void standAt(double latitude, double longitude) {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLocationEnabled(true);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        // The fix is stamped with the current time, so its age is close to zero when it is read.
        here.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
    }
}
