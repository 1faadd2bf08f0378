/*
 * Holds default configuration values in memory, in three typed maps keyed by name: one for longs,
 * one for booleans and one for strings. getInstance returns the single shared object, setDefaults
 * fills its maps, and the typed getters read them back. setDefaults must run before any getter, or
 * every lookup finds nothing. Several string values are JSON text, stored as is.
 */
package com.ixlanor.firebase;

import java.util.HashMap;

public class FirebaseLocalConfig {

    /**
     * Created lazily by getInstance, then shared by every later caller.
     */
    private static FirebaseLocalConfig mInstance = null;

    private HashMap<String, Long> mLongValue = new HashMap<String, Long>();
    private HashMap<String, Boolean> mBooleanValue = new HashMap<String, Boolean>();
    private HashMap<String, String> mStringValue = new HashMap<String, String>();

    /**
     * Each value is written with put, so a repeated key such as config_version keeps only its last
     * value, and a second call leaves the maps unchanged.
     */
    public void setDefaults(final int remote_config_defaults){
        mLongValue.put("config_version", 1L);
        //app_config
        mLongValue.put("app_config_remote_config_cache_expiration", 43200L);
        mLongValue.put("config_version", 1L);

        //app_settings
        mLongValue.put("config_version", 1L);

        //feature_enable
        mBooleanValue.put("app_feature_facebook_login_enable", false);
        mBooleanValue.put("app_feature_toolbar_back_button_enable", true);
        mBooleanValue.put("app_feature_debug_menu_enable", false);
        mBooleanValue.put("app_feature_brick_enable", false);
        mBooleanValue.put("app_config_analytics_collection_enable", false);
        mBooleanValue.put("device_debug_disconnect_enable", false);
        mBooleanValue.put("device_disconnect_led_and_vibrate_enable", false);
        mBooleanValue.put("app_time_connected_notification_enable", false);
        mBooleanValue.put("app_feature_dfu_enable", false);

        //app_settings
        mStringValue.put("app_list_behaviours_disable", "PhilipsHue,FakeCall,Spotify,Ifttt");
        mStringValue.put("app_list_analytics_events_disable", "device_steps_now");

        mStringValue.put("app_feature_get_moving_params",
                "{\"start\": 8, \"window\": 10, \"end\": 19, \"timeout\": 60}");

        mStringValue.put("app_config_aws_params",
                "{\"region\": \"eu-west-1\", \"lambdaType\": \"LATEST\", \"crashReport\": true, \"poolId\": \"YOUR_COGNITO_POOL_ID\"}");
        mStringValue.put("app_important_apps_config", "{\"extraApps\": []}");

        //device_config
        mStringValue.put("device_config_vibrator",
                "{\"thirdVibration\": [31, 30, 190, 300, 50, 30, 90, 300, 50, 30, 90], \"secondVibration\": [31, 30, 61, 30, 110, 300, 31, 30, 61, 30, 110], \"firstVibration\": [50, 25, 80, 25, 35, 25, 35, 25, 40, 25, 90]}");
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards; a new
     * instance's maps start empty.
     */
    public static FirebaseLocalConfig getInstance() {
        if(mInstance == null)
            mInstance = new FirebaseLocalConfig();
        return mInstance;
    }

    public boolean getBoolean(String key){
        // A missing key yields null, and unboxing it throws NullPointerException, so callers may
        // ask only for keys that setDefaults stored.
        return mBooleanValue.get(key);
    }

    public String getString(String key){
        // Unlike the other getters, an absent key here simply returns null.
        return mStringValue.get(key);
    }

    public long getLong(String key){
        // Same unboxing rule as getBoolean: an absent key throws rather than returning zero.
        return mLongValue.get(key);
    }
}
