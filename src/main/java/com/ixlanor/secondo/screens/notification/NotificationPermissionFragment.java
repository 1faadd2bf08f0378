package com.ixlanor.secondo.screens.notification;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.screens.BaseFragment;
import com.ixlanor.secondo.screens.watch.WatchViewLayouter;

/**
 * Sends the user to the system notification access settings and leaves once access has been
 * granted.
 */
public class NotificationPermissionFragment extends BaseFragment implements WatchViewLayouter {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_notification_permission, container, false);
        //add various important view component
        setupActionBar(rootView);
        rootView.findViewById(R.id.start_calibration).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system screen where notification listener access is granted.
                Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                // NEW_TASK starts the settings screen in a task of its own.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Also runs on return from the system settings. This screen's pop is queued first and the
        // settings screen after, so going back from NotificationSettingFragment does not land here
        // again. Both are queued, as transactions may not run while this one resumes.
        if(isEnabled()){
            getFragmentManager().popBackStack();
            getMainController().gotoNextFragment(NotificationSettingFragment.newInstance());
        }
    }

    /**
     * Is Notification Service Enabled.
     * Verifies if Notification Service is enabled.
     * @return True if Notification Service is enabled, False otherwise.
     */
    private boolean isEnabled() {
        String pkgName = getActivity().getPackageName();
        // The value is null when no listener is enabled. Otherwise it holds the enabled listener
        // components in one colon-separated string, which is matched on the package name.
        final String flat = Settings.Secure.getString(getActivity().getContentResolver(),
                "enabled_notification_listeners");
        return flat != null && flat.contains(pkgName);
    }


    private void setupActionBar(View rootView) {
        rootView.findViewById(R.id.actionbar_left_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        final TextView actionbartitle = (TextView) rootView.findViewById(R.id.actionbar_title);
        actionbartitle.setText(R.string.notification_permission_actionbar_titile);
    }

    @Override
    public String getName() {
        return "NotificationPermissionFragment";
    }

    @Override
    public String getFeaturePathName() {
        return getString(R.string.feature_path_notification);
    }

    @Override
    protected boolean accessEvenIfDisconnected() {
        return false;
    }

    public static NotificationPermissionFragment newInstance() {
        return new NotificationPermissionFragment();
    }

    @Override
    public int hideWatch() {
        return 2;
    }

    @Override
    public int[] getWatchOffset(int watchWidth, int watchHeight, int watchParentWidth, int watchParentHeight) {
        return new int[0];
    }
}
