/*
 * A process-wide singleton over FirebaseLocalConfig. The constructor loads the defaults, the typed
 * getters read single keys, and Gson turns JSON string values into config objects. init only
 * notifies listeners already added, so addListener must come before init for a listener to hear
 * it. getAll reads every known key through the getter that matches its type.
 */
package com.ixlanor.secondo.app;

import android.content.Context;

import com.google.gson.Gson;
import com.ixlanor.firebase.FirebaseLocalConfig;
import com.ixlanor.firebase.RemoteConfigListener;
import com.ixlanor.firebase.config.AppConfigAWSParams;
import com.ixlanor.firebase.config.DeviceConfigVibrator;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The app's configuration. No remote config service is reached, so the values are the built-in
 * defaults of FirebaseLocalConfig; init tells the listeners they are in place.
 */
public class RemoteConfigController {
    /**
     * The three key arrays decide which typed getter getAll uses for each key; a key placed in the
     * wrong array is read as the wrong type.
     */
    private static final String[] LONG_KEYS = {"config_version", "app_config_remote_config_cache_expiration"};
    private static final String[] BOOLEAN_KEYS = {"app_feature_facebook_login_enable", "app_feature_toolbar_back_button_enable",
            "app_feature_debug_menu_enable", "app_feature_brick_enable", "app_config_analytics_collection_enable",
            "device_debug_disconnect_enable", "device_disconnect_led_and_vibrate_enable",
            "app_time_connected_notification_enable", "app_feature_dfu_enable"};
    private static final String[] STRING_KEYS = {"app_list_behaviours_disable", "app_list_analytics_events_disable",
            "app_feature_get_moving_params", "app_config_aws_params", "app_important_apps_config", "device_config_vibrator"};

    private static RemoteConfigController sInstance;

    private final FirebaseLocalConfig mConfig = FirebaseLocalConfig.getInstance();
    /**
     * A copy-on-write set ignores duplicate listeners, and a listener added while init iterates
     * does not disturb the loop.
     */
    private final Set<RemoteConfigListener> mListeners = new CopyOnWriteArraySet<>();

    private RemoteConfigController() {
        // The defaults are built into FirebaseLocalConfig; it takes no resource.
        mConfig.setDefaults(0);
    }

    /**
     * The context argument is unused; the lock makes the lazy creation happen only once across
     * threads.
     */
    public static synchronized RemoteConfigController getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new RemoteConfigController();
        }
        return sInstance;
    }

    public void init() {
        // Listeners run on whatever thread calls init, in the order they were added.
        for (RemoteConfigListener listener : mListeners) {
            listener.onConfigFetched();
        }
    }

    public void addListener(RemoteConfigListener listener) {
        mListeners.add(listener);
    }

    /** Every value, by key, as text. */
    public Map<String, String> getAll() {
        // The TreeMap sorts the result by key, so the entries come out in alphabetical order, not
        // grouped by type.
        Map<String, String> all = new TreeMap<>();
        for (String key : LONG_KEYS) {
            all.put(key, String.valueOf(mConfig.getLong(key)));
        }
        for (String key : BOOLEAN_KEYS) {
            all.put(key, String.valueOf(mConfig.getBoolean(key)));
        }
        for (String key : STRING_KEYS) {
            all.put(key, mConfig.getString(key));
        }
        return all;
    }

    public boolean getBoolean(String key) {
        return mConfig.getBoolean(key);
    }

    public DeviceConfigVibrator getDeviceConfigVibrator() {
        // A new Gson on every call; if the stored string is null or empty, Gson returns null
        // instead of an object.
        return new Gson().fromJson(mConfig.getString("device_config_vibrator"), DeviceConfigVibrator.class);
    }

    public AppConfigAWSParams getAWSParams() {
        return new Gson().fromJson(mConfig.getString("app_config_aws_params"), AppConfigAWSParams.class);
    }

    /** The behaviour types that are switched off. */
    public String[] getDisabledBehaviours() {
        // Splits on commas without trimming, so "a, b" gives "a" and " b", and an empty setting
        // gives one empty string.
        return mConfig.getString("app_list_behaviours_disable").split(",");
    }
}
