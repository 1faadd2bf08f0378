/*
 * Stand-in for the TWS utilities' shared preferences helper (the host program's library, not
 * served by any registry): named preference files over Android's SharedPreferences. The put
 * methods hand back the editor for the caller to apply; the *WithApply ones apply at once.
 */
package com.tencent.tws.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPreferencesUtils {
    private SharedPreferencesUtils() {
    }

    private static SharedPreferences get(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getHealthBandSP(Context context) {
        return get(context, "health_band");
    }

    public static boolean getBoolean(Context context, String file, String key, boolean value) { return get(context, file).getBoolean(key, value); }
    public static int getInt(Context context, String file, String key, int value) { return get(context, file).getInt(key, value); }
    public static long getLong(Context context, String file, String key, long value) { return get(context, file).getLong(key, value); }
    public static float getFloat(Context context, String file, String key, float value) { return get(context, file).getFloat(key, value); }
    public static String getString(Context context, String file, String key, String value) { return get(context, file).getString(key, value); }

    public static SharedPreferences.Editor putBoolean(Context context, String file, String key, boolean value) { return get(context, file).edit().putBoolean(key, value); }
    public static SharedPreferences.Editor putString(Context context, String file, String key, String value) { return get(context, file).edit().putString(key, value); }

    public static void putBooleanWithApply(Context context, String file, String key, boolean value) { putBoolean(context, file, key, value).apply(); }
    public static void putStringWithApply(Context context, String file, String key, String value) { putString(context, file, key, value).apply(); }
    public static void putIntWithApply(Context context, String file, String key, int value) { get(context, file).edit().putInt(key, value).apply(); }
    public static void putLongWithApply(Context context, String file, String key, long value) { get(context, file).edit().putLong(key, value).apply(); }
    public static void putFloatWithApply(Context context, String file, String key, float value) { get(context, file).edit().putFloat(key, value).apply(); }
}
