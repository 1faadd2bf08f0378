/*
 * Stand-in for the AMap location SDK (not served by any registry): hands on to Android's
 * LocationManager for the fix (the last known one when the cache is on, else the next update)
 * and to its Geocoder for the address. Results reach the listener on the main thread.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public class AMapLocationClient {
    private final Context mContext;
    private final LocationManager mLocationManager;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private AMapLocationListener mListener;

    private final LocationListener mUpdates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        mContext = context;
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    /** Throws when no provider is on, or (SecurityException) without the location permission. */
    public void startLocation() {
        String provider = pickProvider();
        if (provider == null) {
            // AMap's own client does not throw here; it reports a failed fix to the listener as a
            // location carrying a nonzero error code.
            throw new IllegalStateException("no location provider is enabled");
        }
        Location cached = mOption.mLocationCacheEnable ? mLocationManager.getLastKnownLocation(provider) : null;
        if (cached != null) {
            deliver(cached);
        } else {
            Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
            mLocationManager.requestLocationUpdates(provider, 0, 0, mUpdates, looper);
        }
    }

    public void stopLocation() {
        mLocationManager.removeUpdates(mUpdates);
    }

    private String pickProvider() {
        List<String> enabled = mLocationManager.getProviders(true);
        boolean gps = enabled.contains(LocationManager.GPS_PROVIDER) && mOption.mMode != AMapLocationClientOption.AMapLocationMode.Battery_Saving;
        boolean network = enabled.contains(LocationManager.NETWORK_PROVIDER) && mOption.mMode != AMapLocationClientOption.AMapLocationMode.Device_Sensors;
        if (gps && (mOption.mGpsFirst || !network)) {
            return LocationManager.GPS_PROVIDER;
        }
        return network ? LocationManager.NETWORK_PROVIDER : null;
    }

    private void deliver(Location location) {
        if (mOption.mOnceLocation) {
            stopLocation();
        }
        Address address = null;
        if (mOption.mNeedAddress && Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(mContext).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                address = found == null || found.isEmpty() ? null : found.get(0);
            } catch (IOException e) {
                address = null;
            }
        }
        // The coordinates are Android's fix unchanged, in WGS-84; AMap's client gives GCJ-02
        // coordinates for fixes in mainland China.
        final AMapLocation result = new AMapLocation(location, address);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onLocationChanged(result);
                }
            }
        });
    }
}
