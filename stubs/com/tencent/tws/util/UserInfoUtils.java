/*
 * Stand-in for the TWS utilities' user profile helper (the host program's library): the profile
 * the host's profile screen keeps, or null while the user has entered none.
 */
package com.tencent.tws.util;

import android.content.Context;
import android.content.SharedPreferences;

import TRom.paceprofile.UserProfile;

public final class UserInfoUtils {
    private UserInfoUtils() {
    }

    public static UserProfile getUserProfile(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("user_profile", Context.MODE_PRIVATE);
        if (!preferences.contains("height")) {
            return null;
        }
        UserProfile profile = new UserProfile();
        profile.setHeight(preferences.getInt("height", 0));
        return profile;
    }
}
