/*
 * Wraps PermissionCompat's check with the context given at construction, so callers pass only the
 * permission name.
 */
package com.ixlanor.secondo.provider;

import android.content.Context;

import com.ixlanor.secondo.behaviour.distress.permission.PermissionCompat;

/**
 * Tells whether the app holds a permission, for screens that only check and do not ask.
 */
public class PermissionProvider {
    private final Context mContext;

    public PermissionProvider(Context context) {
        mContext = context;
    }

    public boolean isPermissionGranted(String permission) {
        return PermissionCompat.isPermissionGranted(mContext, permission);
    }
}
