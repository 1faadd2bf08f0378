/*
 * Implements a single shared fetcher that requests a one-off online location and turns every
 * outcome into a user notification. fetchLocation checks the system location mode. When it is on,
 * it stores the caller's LocationSaver, the only mutable state, and asks LocationManager for a
 * location, with this object as the AMap listener. onLocationChanged then validates the result,
 * hands it to the saver, and, if a Spot was saved and the network is up, uploads the address
 * through PaceConcatOuterWupManager. Each branch ends in
 * LocationFetcherView.showLocationNotification, with an intent leading to location settings, app
 * details, network settings, the app itself or the address page.
 */
package com.ixlanor.secondo.behaviour.rememberthisspot.location;

import TRom.paceconcat.PaceConcatOuterStubAndroid;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.ixlanor.lbs.LocationManager;
import com.ixlanor.secondo.KronabyApplication;
import com.ixlanor.secondo.R;
import com.ixlanor.secondo.behaviour.wup.PaceConcatOuterWupManager;
import com.ixlanor.secondo.provider.location.Spot;
import com.tencent.tws.util.NetworkUitls;

public class LocationFetcher implements AMapLocationListener {

    private static final String TAG = LocationFetcher.class.getSimpleName();
    /**
     * The application context is captured once at construction and used for strings and intents in
     * every callback.
     */
    final Context appContext = KronabyApplication.getContext();

    private static LocationFetcher sInstance;
    /**
     * Set only when location is enabled and overwritten on each call, so the most recent caller
     * receives the fix. If it is still null when a valid location arrives, nothing is saved or
     * shown.
     */
    private LocationSaver mLocationSaver;

    private LocationFetcher() {

    }

    public interface LocationSaver {
        public Spot saveLocation(Location location);
    }


    /**
     * When location mode is off, no request is made. The notification opens location source
     * settings, and FLAG_ACTIVITY_NEW_TASK is needed because the intent is started outside an
     * activity.
     */
    public void fetchLocation(LocationSaver locationSaver) {

        if (isLocationEnabled()) {
            this.mLocationSaver = locationSaver;
            LocationManager.getInstance().requestAMapLocationInfoOnline(this);
        } else {
            String title   = appContext.getString(R.string.remember_this_spot_fetching_location_mode_2);
            String content = appContext.getString(R.string.remember_this_spot_fetching_location_failed);
            Intent mIntent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            LocationFetcherView.showLocationNotification(title, content, mIntent);
        }
    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

        // A null result shows a network-failure notification whose intent relaunches this app.
        if (aMapLocation == null) {
            String title   = appContext.getString(R.string.remember_this_spot_fetching_location_mode_2);
            String content = appContext.getString(R.string.remember_this_spot_fetching_location_net_failed);

            Intent intent = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
            LocationFetcherView.showLocationNotification(title, content, intent);
        } else {

            Log.w("dev_user", "location = " + aMapLocation);
            // A fix with both coordinates exactly 0 is treated as failed. Its notification opens
            // this app's details settings page instead of saving anything.
            if (aMapLocation.getLatitude() == 0 && aMapLocation.getLongitude() == 0) {

                String title   = appContext.getString(R.string.remember_this_spot_fetching_location_mode_2);
                String content = appContext.getString(R.string.remember_this_spot_fetching_location_failed_2);


                Intent intent = new Intent();

                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", appContext.getPackageName(), null));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                LocationFetcherView.showLocationNotification(title, content, intent);
            } else {

                if (mLocationSaver != null) {

                    // AMapLocation is passed to the saver as a plain Location.
                    Spot spot = this.mLocationSaver.saveLocation(aMapLocation);

                    if (spot != null) {

                        // The upload is attempted only when connected. Otherwise the notification
                        // points to network operator settings, and the spot stays saved locally.
                        if (NetworkUitls.isNetConnected()) {
                            PaceConcatOuterWupManager.getInstance().addAddress(aMapLocation , new PaceConcatOuterStubAndroid.IAddAddressCallback() {
                                @Override
                                public void onAddAddressCallback(PaceConcatOuterStubAndroid.AddAddressResult addAddressResult) {

                                    // The callback runs after the upload finishes. A return code
                                    // of 0 leads to a notification that opens the address page,
                                    // and any other code leads to one that relaunches the app.
                                    if (addAddressResult.getRet() == 0) {

                                        String title   = appContext.getString(R.string.remember_this_spot_fetching_location_mode_2);
                                        String content = appContext.getString(R.string.remember_this_spot_fetching_location_finished_5);

                                        Intent intent = new Intent();
                                        intent.setClassName(appContext, "com.tencent.tws.phoneside.adress.AdressWebActivity");
                                        LocationFetcherView.showLocationNotification(title, content, intent);
                                    }
                                    else{

                                        String title   = appContext.getString(R.string.remember_this_spot_fetching_location_mode_2);
                                        String content = appContext.getString(R.string.remember_this_spot_fetching_location_net_failed);

                                        Intent intent = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());

                                        LocationFetcherView.showLocationNotification(title, content, intent);

                                    }
                                }
                            });
                        } else {
                            String title   = appContext.getString(R.string.remember_this_spot_fetching_location_mode_2);
                            String content = appContext.getString(R.string.remember_this_spot_fetching_location_net_failed_2);

                            Intent intent = new Intent("android.settings.NETWORK_OPERATOR_SETTINGS");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            LocationFetcherView.showLocationNotification(title, content, intent);
                        }
                    } else {

                        // A null Spot from the saver is reported with the same relaunch-the-app
                        // failure notification.
                        String title   = appContext.getString(R.string.remember_this_spot_fetching_location_mode_2);
                        String content = appContext.getString(R.string.remember_this_spot_fetching_location_net_failed);

                        Intent intent = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());

                        LocationFetcherView.showLocationNotification(title, content, intent);
                    }
                }
            }
        }
    }

    /**
     * Reads Settings.Secure.LOCATION_MODE and reports false only for LOCATION_MODE_OFF. If the
     * setting is missing, the default of true is kept.
     */
    public boolean isLocationEnabled() {

        boolean isLoctaionEnable = true;

        try {
            int locationMode = Settings.Secure.getInt(KronabyApplication.getContext().getContentResolver(),
                    Settings.Secure.LOCATION_MODE);
            isLoctaionEnable= (locationMode != Settings.Secure.LOCATION_MODE_OFF);
        } catch (Settings.SettingNotFoundException e) {
            Log.w(TAG, "Failed to get location settings. Assuming that it's on.");
        }

        return isLoctaionEnable;
    }

    /**
     * The instance is created lazily on the first call and then reused; the private constructor
     * leaves this as the only way to obtain it.
     */
    public static LocationFetcher getInstance() {
        if (sInstance == null) {
            sInstance = new LocationFetcher();
        }

        return sInstance;
    }
}
