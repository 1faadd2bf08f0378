/*
 * Runs the runtime-permission flow for one permission at a time and reports the outcome through
 * Callback. checkPermission calls permissionGranted at once if the permission is already held.
 * Otherwise it requests the permission through the PermissionHelper with REQUEST_PERMISSION. The
 * host must forward its onRequestPermissionsResult here, where the answer becomes
 * permissionGranted or permissionDenied. The single mCallback field is shared, so whichever
 * callback is set when a result arrives receives it.
 */
package com.ixlanor.secondo.behaviour.distress.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.util.Log;

public class PermissionProvider
{
    private static final String TAG = PermissionProvider.class.getSimpleName();
    /**
     * Tags every request made here; onRequestPermissionsResult ignores other codes, so unrelated
     * requests from the same host produce no callback.
     */
    private static final int REQUEST_PERMISSION = 2000;

    /**
     * Not final because checkPermission(permission, callback) replaces it; a null callback throws
     * when a result is reported.
     */
    private Callback mCallback;

    private final Context                         mContext;
    private final PermissionCompat.PermissionHelper mPermissionWrapper;

    public PermissionProvider( Activity activity, Callback callback )
    {
        this(activity, PermissionCompat.create( activity ), callback );
    }

    public PermissionProvider( Fragment fragment, Callback callback )
    {
        // getContext() is null for a detached fragment, and isPermissionGranted later uses the
        // stored context.
        this(fragment.getContext(), PermissionCompat.create( fragment ), callback);
    }

    public PermissionProvider( Context context, PermissionCompat.PermissionHelper permissionHelper, Callback callback )
    {
        mContext = context;
        mCallback = callback;
        mPermissionWrapper = permissionHelper;
    }

    public void checkPermission( String permission, Callback callback )
    {
        // Replaced before checking, so a result still pending from an earlier request also goes to
        // the new callback.
        mCallback = callback;
        checkPermission( permission );
    }

    public void checkPermission( String permission )
    {
        Log.d( TAG, "Check permission :" + permission );
        if ( PermissionCompat.isPermissionGranted( mContext, permission ) ) {
            Log.i( TAG, "Permission " + permission + " granted." );
            // Called synchronously, before checkPermission returns.
            mCallback.permissionGranted();
        } else {
            Log.i( TAG, "Permission " + permission + " is not yet granted." );
            // Permission is missing and must be requested.
            boolean showRationale = mPermissionWrapper.shouldShowRequestPermissionRationale( permission );
            if (showRationale) {
                // The user denied the permission before, but didn't check the "Don't ask again" checkbox.
                Log.i( TAG, "Show " + permission + " request rationale." );
                requestPermissions( new String[]{ permission } );
            } else {
                // Request permission.
                Log.i( TAG, "Request " + permission + " permission." );
                requestPermissions( new String[]{ permission } );

            }
        }
    }

    private void requestPermissions( String[] permissionsList )
    {
        // The answer comes later through the host's onRequestPermissionsResult, which must pass it
        // to this object.
        mPermissionWrapper.requestPermissions( permissionsList, REQUEST_PERMISSION );
    }

    public void onRequestPermissionsResult( int requestCode, String permissions[], int[] grantResults)
    {
        // No default branch: a result with any other code is dropped without calling the callback.
        switch (requestCode) {
            case REQUEST_PERMISSION: {
                // Check if the only required permission has been granted
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.i( TAG, "check: Permission " + permissions[0] + " was granted!" );
                    mCallback.permissionGranted();
                } else if (permissions.length == 0 || grantResults.length == 0) {
                    // The request was interrupted or cancelled, so no permission was reported.
                    Log.i( TAG, "Permission request was cancelled." );
                    mCallback.permissionDenied( false );
                } else {
                    // After a denial, the rationale flag tells the two cases apart. A plain denial
                    // leaves it true and gives permissionDenied(false), so asking again still
                    // shows the dialog. A denial with "don't ask again" makes it false and gives
                    // permissionDenied(true), after which only the app settings screen can grant
                    // it.
                    final boolean showRationale = mPermissionWrapper.shouldShowRequestPermissionRationale( permissions[0] );
                    if ( ! showRationale ) {
                        Log.i( TAG, "User checked the \"never show\" for " + permissions[0] );
                        mCallback.permissionDenied( true );
                    } else {
                        Log.i( TAG, "User checked denied for " + permissions[0] );
                        mCallback.permissionDenied( false );
                    }
                }
            }
        }
    }

    /**
     * Receives exactly one call per reported outcome; neverAskAgain is true only when the system
     * will no longer show the request dialog.
     */
    public interface Callback
    {
        void permissionGranted();
        void permissionDenied( boolean neverAskAgain );
    }
}
