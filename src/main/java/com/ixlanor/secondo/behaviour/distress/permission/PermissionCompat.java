/*
 * Hides whether runtime-permission calls go through an Activity or a support Fragment behind the
 * PermissionHelper interface. The create factories pick a wrapper that forwards rationale checks
 * and permission requests to ActivityCompat or to the Fragment's own methods. Results therefore
 * arrive in that host's callbacks. Static helpers check a grant and open the system details screen
 * for this app, where the user can change permissions by hand.
 */
package com.ixlanor.secondo.behaviour.distress.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

public class PermissionCompat
{
    /**
     * Request code for startActivityForResult when settings are opened; the host's
     * onActivityResult sees this code when the user returns.
     */
    private static final int REQUEST_PERMISSION_SETTING =  3000;

    public static PermissionHelper create( Activity activity )
    {
        return new PermissionWrapperActivity( activity );
    }

    public static PermissionHelper create( Fragment fragment )
    {
        return new PermissionWrapperFragment( fragment );
    }

    public static void showAppSettings( Activity activity )
    {
        Intent intent = getIntent(activity);
        activity.startActivityForResult( intent, REQUEST_PERMISSION_SETTING );
    }

    public static void showAppSettings( Fragment fragment )
    {
        // The fragment must be attached: getActivity() is null otherwise, and getIntent would
        // throw a NullPointerException on it.
        final Intent intent = getIntent( fragment.getActivity() );
        // Started through the fragment so that its own onActivityResult receives the result.
        fragment.startActivityForResult( intent, REQUEST_PERMISSION_SETTING );
    }

    @NonNull
    private static Intent getIntent(Context context)
    {
        // The "package" URI with this app's package name opens the details page for this app, not
        // for another one.
        final Intent intent = new Intent( android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts( "package", context.getPackageName(), null );
        intent.setData( uri );
        return intent;
    }

    public static boolean isPermissionGranted(Context context, String permission)
    {
        // Only PERMISSION_GRANTED counts as true; every other result, such as PERMISSION_DENIED,
        // gives false.
        return ContextCompat.checkSelfPermission( context, permission ) == PackageManager.PERMISSION_GRANTED;
    }

    private static class PermissionWrapperFragment implements PermissionHelper
    {
        private final Fragment mFragment;

        public PermissionWrapperFragment( Fragment fragment )
        {
            mFragment = fragment;
        }
        @Override
        public boolean shouldShowRequestPermissionRationale(String permission)
        {
            // The Fragment's own methods are used so the later result goes to the fragment's
            // onRequestPermissionsResult and not to its activity.
            return mFragment.shouldShowRequestPermissionRationale( permission );
        }
        @Override
        public void requestPermissions(String[] strings, int requestPermission)
        {
            mFragment.requestPermissions( strings, requestPermission );
        }

        @Override
        public void showAppSettings()
        {
            PermissionCompat.showAppSettings( mFragment );
        }
    }

    private static class PermissionWrapperActivity implements PermissionHelper
    {
        private final Activity mActivity;

        public PermissionWrapperActivity( Activity activity )
        {
            mActivity = activity;
        }
        @Override
        public boolean shouldShowRequestPermissionRationale(String permission)
        {
            // ActivityCompat lets these calls also run on platforms without runtime permissions.
            return ActivityCompat.shouldShowRequestPermissionRationale( mActivity, permission );
        }
        @Override
        public void requestPermissions(String[] strings, int requestPermission)
        {
            ActivityCompat.requestPermissions( mActivity, strings, requestPermission );
        }

        @Override
        public void showAppSettings()
        {
            PermissionCompat.showAppSettings( mActivity );
        }
    }

    /**
     * The host operations that PermissionProvider needs; a caller can pass its own implementation
     * through PermissionProvider's three-argument constructor.
     */
    public interface PermissionHelper
    {
        boolean shouldShowRequestPermissionRationale(String permission);
        void requestPermissions(String[] strings, int requestPermission);

        void showAppSettings();
    }
}
