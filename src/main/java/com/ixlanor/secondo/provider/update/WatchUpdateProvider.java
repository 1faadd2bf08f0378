/*
 * Handles the firmware work that needs the cloud. The offered firmware map comes from the cloud
 * record named after this build's update type, and the watch's version comes from its device
 * information under "firmwareRevision". hasCloudNewerFirmware and isUpdateRequired share one
 * comparison that differs only in which key of the cloud map it reads. downloadAlways decodes the
 * base64 image into a file in the app's files directory and records its version in preferences;
 * getCachedVersion returns that version only while the file exists.
 */
package com.ixlanor.secondo.provider.update;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.ixlanor.bluetooth.device.WatchDevice;
import com.ixlanor.cloud.Cloud;
import com.ixlanor.future.FlatMapCallback;
import com.ixlanor.future.Future;
import com.ixlanor.future.MapCallback;
import com.ixlanor.secondo.provider.misc.ConfigProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

/**
 * Knows the newest firmware the cloud offers for this build's update channel, compares it with
 * the watch's, and keeps a downloaded firmware in the app's files until it is flashed.
 */
public class WatchUpdateProvider {
    public static final String KEY_VERSION = "version";
    public static final String KEY_MINIMUM_VERSION = "minimumVersion";
    public static final String KEY_IMAGE = "image";

    private static final String PREFERENCES = "watch_update";
    private static final String KEY_CACHED_VERSION = "cached_version";

    private final Cloud mCloud;
    private final ConfigProvider mConfig;
    private final File mFirmwareFile;
    private final SharedPreferences mPreferences;

    public WatchUpdateProvider(Cloud cloud, ConfigProvider config, Context context) {
        mCloud = cloud;
        mConfig = config;
        // One fixed path, so each download overwrites the previous firmware.
        mFirmwareFile = new File(context.getFilesDir(), "firmware.bin");
        mPreferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** The firmware the cloud offers: version, minimumVersion and the base64 image. */
    public Future<Map<String, String>> getCloudFirmware() {
        // The record name is "firmware_" followed by the update type, giving one record per
        // channel.
        return mCloud.getData("firmware_" + mConfig.getUpdateType());
    }

    public Future<Boolean> hasCloudNewerFirmware(WatchDevice device) {
        return compare(device, KEY_VERSION);
    }

    /** Whether the watch runs a firmware older than the oldest the cloud still allows. */
    public Future<Boolean> isUpdateRequired(WatchDevice device) {
        return compare(device, KEY_MINIMUM_VERSION);
    }

    private Future<Boolean> compare(WatchDevice device, final String key) {
        return device.readDeviceInformation().flatMap(new FlatMapCallback<Map<String, String>, Boolean>() {
            @Override
            public Future<Boolean> onResult(final Map<String, String> info) {
                return getCloudFirmware().map(new MapCallback<Map<String, String>, Boolean>() {
                    @Override
                    public Boolean onResult(Map<String, String> firmware) {
                        String offered = firmware.get(key);
                        // True only when the cloud value is strictly greater; a missing key gives
                        // false. A watch with no firmwareRevision compares as all zeros, so any
                        // offered version with a nonzero part counts as newer.
                        return offered != null && compareVersions(offered, info.get("firmwareRevision")) > 0;
                    }
                });
            }
        });
    }

    /** Downloads the cloud's firmware whatever the watch runs. */
    public Future<Void> downloadAlways(WatchDevice device) {
        return getCloudFirmware().map(new MapCallback<Map<String, String>, Void>() {
            @Override
            public Void onResult(Map<String, String> firmware) throws IOException {
                // Both image and version are required, so the recorded version always belongs to
                // the file written next.
                if (firmware.get(KEY_IMAGE) == null || firmware.get(KEY_VERSION) == null) {
                    throw new IOException("the cloud offers no firmware");
                }
                try (FileOutputStream out = new FileOutputStream(mFirmwareFile)) {
                    out.write(Base64.decode(firmware.get(KEY_IMAGE), Base64.DEFAULT));
                }
                // Recorded only after the file has been written and closed, so a failed write
                // leaves the old version recorded.
                mPreferences.edit().putString(KEY_CACHED_VERSION, firmware.get(KEY_VERSION)).apply();
                return null;
            }
        });
    }

    /** The downloaded firmware, or null. */
    public File getCachedFirmware() {
        return mFirmwareFile.isFile() ? mFirmwareFile : null;
    }

    public String getCachedVersion() {
        // A recorded version with no file behind it is hidden and returns null.
        return getCachedFirmware() == null ? null : mPreferences.getString(KEY_CACHED_VERSION, null);
    }

    /** Compares dotted versions number by number: "1.10.0" is newer than "1.9". */
    static int compareVersions(String a, String b) {
        // A null side becomes an empty array, whose parts all read as 0.
        String[] x = a == null ? new String[0] : a.split("\\.");
        String[] y = b == null ? new String[0] : b.split("\\.");
        // Runs to the longer length, and missing parts read as 0, so "1.2" equals "1.2.0".
        // Comparing "2.0" with "1.9.9", i = 0 gives 2 against 1 and returns a positive number at
        // once.
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int difference = Integer.compare(part(x, i), part(y, i));
            if (difference != 0) {
                return difference;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            // Non-digits are stripped, so "3b" reads as 3; a part with no digits, or with too many
            // for an int, throws and reads as 0.
            return i < parts.length ? Integer.parseInt(parts[i].replaceAll("\\D", "")) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
