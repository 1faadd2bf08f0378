/*
 * Stand-in for the AMap location SDK (not served by any registry): a fix is Android's Location,
 * and its address parts come from Android's Geocoder.
 */
package com.amap.api.location;

import android.location.Address;
import android.location.Location;

public class AMapLocation extends Location {
    private final Address mAddress;

    public AMapLocation(Location location, Address address) {
        super(location);
        mAddress = address;
    }

    public String getAddress() {
        return mAddress == null ? null : mAddress.getAddressLine(0);
    }

    public String getCountry() {
        return mAddress == null ? null : mAddress.getCountryName();
    }

    public String getProvince() {
        return mAddress == null ? null : mAddress.getAdminArea();
    }

    public String getCity() {
        return mAddress == null ? null : mAddress.getLocality();
    }

    public String getDistrict() {
        return mAddress == null ? null : mAddress.getSubLocality();
    }

    public String getStreet() {
        return mAddress == null ? null : mAddress.getThoroughfare();
    }

    public String getRoad() {
        return mAddress == null ? null : mAddress.getThoroughfare();
    }

    public String getPoiName() {
        return mAddress == null ? null : mAddress.getFeatureName();
    }

    public String getAoiName() {
        return mAddress == null ? null : mAddress.getPremises();
    }
}
