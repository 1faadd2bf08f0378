/*
 * Runs a behaviour that, when triggered, fetches one online location fix and sends it to a remote
 * service, reporting every outcome as a notification with an optional tap intent. execute first
 * checks the system location mode, then chooses one of two listeners by action code. Each listener
 * checks the fix and network connectivity before calling the wup manager, whose callback maps the
 * return code to a notification text and intent. The listeners share appContext and differ in the
 * remote call, the success text, the zero-coordinate check and an extra on the 10008 intent.
 */
package com.ixlanor.secondo.behaviour.distress.trigger;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import TRom.paceconcat.PaceConcatOuterStubAndroid;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.ixlanor.behaviour.BehaviourContext;
import com.ixlanor.lbs.LocationManager;
import com.ixlanor.secondo.KronabyApplication;
import com.ixlanor.secondo.R;
import com.ixlanor.secondo.behaviour.BaseBehaviour;
import com.ixlanor.secondo.behaviour.rememberthisspot.location.LocationFetcherView;
import com.ixlanor.secondo.behaviour.wup.PaceConcatOuterWupManager;
import com.tencent.tws.util.NetworkUitls;

import qrom.component.log.QRomLog;

public class Distress extends BaseBehaviour {
    private static final String TAG = Distress.class.getSimpleName();

    public static final String TYPE = Distress.class.getSimpleName();
    /**
     * Stable key returned by getName; it differs from TYPE, which is the simple class name
     * "Distress".
     */
    private static final String DISTRESS_NAME = "distress";

    /**
     * Taken from the BehaviourContext and used only by the descriptive getters; execute's fallback
     * and both listeners use appContext instead.
     */
    private final Context mContext;

    public Distress(final BehaviourContext system) {
        super(system);
        mContext = system.getContext();
    }

    @Override
    public String getHumanReadableName() {
        return mContext.getString(R.string.behaviour_name_distress);
    }

    @Override
    public String getName() {
        return DISTRESS_NAME;
    }

    @Override
    public String getDescription() {
        return mContext.getString(R.string.distress_behaviour_description);
    }

    @Override
    public int getIconResourceId() {
        return R.drawable.ic_walk_me_home_normal;
    }


    /**
     * Fine and coarse location are both declared, since every action path requests a location fix.
     */
    @Override
    public String[] getRequiredPermissions() {
        return new String[]{
                ACCESS_FINE_LOCATION,
                ACCESS_COARSE_LOCATION
        };
    }

    @Override
    public int getConfigurationDescription() {
        return R.layout.dialog_follow_me_home;
    }

    /**
     * Always true, so nothing is configured before execute runs; the dialog layout returned above
     * is only a description.
     */
    @Override
    public boolean isConfigured() {
        return true;
    }

    /**
     * Action 1 uploads the position through startWalk and action 2 places a distress call through
     * startDistress; any other code does nothing, even with location on. When location mode is
     * off, no request is made and the notification's tap opens location source settings instead.
     */
    @Override
    public void execute(final int action) {
        if (isLocationEnabled()) {
            if (action == 1) {
                startWalk();
            } else if (action == 2) {
                startDistress();
            }
        } else {
            String header = appContext.getString(R.string.remember_this_spot_fetching_location_mode_1);
            String text = appContext.getString(R.string.remember_this_spot_fetching_location_failed);
            Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
            // A new task is needed to start an activity from the application context rather than
            // from an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            LocationFetcherView.showLocationNotification(header, text, intent);
        }
    }

    private void startWalk() {
        QRomLog.w("jdoe", "Distress press one");
        // The request is asynchronous; the result arrives later in the listener, and each press
        // reuses the same listener instance.
        LocationManager.getInstance().requestAMapLocationInfoOnline(mAMapLocationListener_1);
    }

    private void startDistress() {
        QRomLog.w("jdoe", "Distress long press");
        // Same request as startWalk, but the result goes to the second listener, which calls
        // urgencyCall instead of urgencyAddress.
        LocationManager.getInstance().requestAMapLocationInfoOnline(mAMapLocationListener_2);
    }

    @Override
    public int getWeight() {
        return 0;
    }

    /**
     * This behaviour can be placed only in slots 5 and 4.
     */
    @Override
    public int[] compatibleSlots() {
        return new int[]{
                5,
                4
        };
    }

    @Override
    public String getType() {
        return TYPE;
    }

    /**
     * Field initializers run after super(system) returns, so this is set before the constructor
     * body; the listeners read it through the enclosing instance when their callbacks fire.
     */
    final Context appContext = KronabyApplication.getContext();

    /**
     * Handles the result for action 1. Checks run in this order: no fix, a fix at exactly 0,0,
     * offline, then the remote upload.
     */
    private AMapLocationListener mAMapLocationListener_1 = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // A null result gets the generic net-failed text, and tapping opens this app's launch
            // activity.
            if (aMapLocation == null) {
                String header = appContext.getString(R.string.remember_this_spot_fetching_location_mode_1);
                String text = appContext.getString(R.string.remember_this_spot_fetching_location_net_failed);
                Intent intent = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
                LocationFetcherView.showLocationNotification(header, text, intent);
            } else if (aMapLocation.getLatitude() == 0 && aMapLocation.getLongitude() == 0) {
                String header = appContext.getString(R.string.remember_this_spot_fetching_location_mode_2);
                String text = appContext.getString(R.string.remember_this_spot_fetching_location_failed_2);
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", appContext.getPackageName(), null));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                LocationFetcherView.showLocationNotification(header, text, intent);
            } else {
                // Connectivity is checked before the remote call; when offline, the else branch
                // points the user to network operator settings.
                if (NetworkUitls.isNetConnected()) {
                    PaceConcatOuterWupManager.getInstance().urgencyAddress(aMapLocation, new PaceConcatOuterStubAndroid.IAddAddressCallback() {
                        @Override
                        public void onAddAddressCallback(PaceConcatOuterStubAndroid.AddAddressResult paramAddAddressResult) {
                            // Return code 0 shows the success text with a null intent, 10008 opens
                            // the activity named by class, and any other code falls back to the
                            // net-failed text with the app launch intent.
                            if (paramAddAddressResult.getRet() == 0) {
                                String header = appContext.getString(R.string.remember_this_spot_fetching_location_mode_1);
                                String text = appContext.getString(R.string.remember_this_spot_fetching_location_finished_1);
                                LocationFetcherView.showLocationNotification(header, text, null);
                            } else if (paramAddAddressResult.getRet() == 10008) {
                                String header = appContext.getString(R.string.remember_this_spot_fetching_location_mode_1);
                                String text = appContext.getString(R.string.remember_this_spot_fetching_location_finished_3);
                                Intent intent = new Intent();
                                // The target is set by class name, not by action, so it resolves
                                // only when that class is present in this package.
                                intent.setClassName(appContext,"com.tencent.tws.phoneside.adress.PartnerWebActivity");
                                LocationFetcherView.showLocationNotification(header, text, intent);
                            } else {
                                String header = appContext.getString(R.string.remember_this_spot_fetching_location_mode_1);
                                String text = appContext.getString(R.string.remember_this_spot_fetching_location_net_failed);
                                Intent intent = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
                                LocationFetcherView.showLocationNotification(header, text, intent);
                            }
                        }
                    });
                } else {
                    String header = appContext.getString(R.string.remember_this_spot_fetching_location_mode_1);
                    String text = appContext.getString(R.string.remember_this_spot_fetching_location_net_failed_2);
                    Intent intent = new Intent("android.settings.NETWORK_OPERATOR_SETTINGS");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    LocationFetcherView.showLocationNotification(header, text, intent);
                }
            }
        }
    };

    /**
     * Handles the result for action 2. Unlike the first listener it has no zero-coordinate check,
     * so a fix at 0,0 is passed to urgencyCall.
     */
    private AMapLocationListener mAMapLocationListener_2 = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation == null) {
                String header = appContext.getString(R.string.remember_this_spot_fetching_location_mode_1);
                String text = appContext.getString(R.string.remember_this_spot_fetching_location_net_failed);
                Intent intent = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
                LocationFetcherView.showLocationNotification(header, text, intent);
            } else {
                if (NetworkUitls.isNetConnected()) {
                    // Uses the same callback type as urgencyAddress, so it is handled the same
                    // way: only the success text differs, finished_2 instead of finished_1.
                    PaceConcatOuterWupManager.getInstance().urgencyCall(aMapLocation, new PaceConcatOuterStubAndroid.IAddAddressCallback() {
                        @Override
                        public void onAddAddressCallback(PaceConcatOuterStubAndroid.AddAddressResult paramAddAddressResult) {
                            if (paramAddAddressResult.getRet() == 0) {
                                String header = appContext.getString(R.string.remember_this_spot_fetching_location_mode_1);
                                String text = appContext.getString(R.string.remember_this_spot_fetching_location_finished_2);
                                LocationFetcherView.showLocationNotification(header, text, null);
                            } else if (paramAddAddressResult.getRet() == 10008) {
                                String header = appContext.getString(R.string.remember_this_spot_fetching_location_mode_1);
                                String text = appContext.getString(R.string.remember_this_spot_fetching_location_finished_3);
                                Intent intent = new Intent();
                                // The only difference from the first listener's 10008 branch: the
                                // activity also receives name=concat_list.
                                intent.putExtra("name", "concat_list");
                                intent.setClassName(appContext,"com.tencent.tws.phoneside.adress.PartnerWebActivity");
                                LocationFetcherView.showLocationNotification(header, text, intent);
                            } else {
                                String header = appContext.getString(R.string.remember_this_spot_fetching_location_mode_1);
                                String text = appContext.getString(R.string.remember_this_spot_fetching_location_net_failed);
                                Intent intent = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
                                LocationFetcherView.showLocationNotification(header, text, intent);
                            }
                        }
                    });
                } else {
                    // Offline handling is the same as in the first listener: net_failed_2 text and
                    // a tap that opens network operator settings.
                    String header = appContext.getString(R.string.remember_this_spot_fetching_location_mode_1);
                    String text = appContext.getString(R.string.remember_this_spot_fetching_location_net_failed_2);
                    Intent intent = new Intent("android.settings.NETWORK_OPERATOR_SETTINGS");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    LocationFetcherView.showLocationNotification(header, text, intent);
                }
            }
        }
    };

    /**
     * Any LOCATION_MODE other than OFF counts as enabled. If the setting is missing, the method
     * returns its default of true, so execute goes on to request a fix rather than showing the
     * settings prompt.
     */
    public boolean isLocationEnabled() {
        boolean enabled = true;
        try {
            // Reads from the application context's resolver, not mContext, so the result does not
            // depend on which context the behaviour was built with.
            int locationMode = Settings.Secure.getInt(KronabyApplication.getContext().getContentResolver(), Settings.Secure.LOCATION_MODE);
            enabled = (locationMode != Settings.Secure.LOCATION_MODE_OFF);
        } catch (Settings.SettingNotFoundException e) {
            Log.w(TAG, "Failed to get location settings. Assuming that it's on.");
        }
        return enabled;
    }
}
