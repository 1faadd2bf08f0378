/*
 * Builds the notification settings screen. Creating the view wires five rows so that each opens a
 * sub-screen through the main controller, and sets up the action bar. It then opens the system
 * notification listener settings if no enabled listener belongs to this app's package. A
 * shared-preferences flag shows the mini onboarding dialog only on the first visit. A counter on
 * the title gives a hidden way to reopen the listener settings, and the remaining overrides report
 * this screen's name, feature path and watch layout values.
 */
package com.ixlanor.secondo.screens.notification;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.screens.BaseFragment;
import com.ixlanor.secondo.screens.watch.WatchViewLayouter;
import com.ixlanor.secondo.utils.SharedPreferencesUtil;

public class NotificationSettingFragment extends BaseFragment implements WatchViewLayouter {

    private static final String ENABLED_NOTIFICATION_LISTENERS = "enabled_notification_listeners";
    private static final String FIRST_VISIT = "first_notification_mini_onboarding";
    /**
     * Counts taps on the action bar title since the listener settings were last opened from there.
     * It lives only as long as this fragment instance.
     */
    private int num = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification_setting, container, false);

        setupViewElements(view);
        showMiniOnboardingOnFirstVisit();
        return view;
    }

    private void showMiniOnboardingOnFirstVisit() {
        // The flag defaults to true, so a key that was never stored counts as a first visit. It is
        // saved as false before the dialog is shown, so the dialog never appears again even if it
        // is dismissed at once. The same key is reused as the dialog's fragment tag.
        if (SharedPreferencesUtil.getBooleanData(getContext(), FIRST_VISIT, true)) {
            SharedPreferencesUtil.saveBooleanData(getContext(), FIRST_VISIT, false);
            NotificationMiniOnboardingDialogFragment.newInstance().show(getFragmentManager(), FIRST_VISIT);
        }
    }

    /**
     * Each row's handler creates a new sub-fragment on every tap and passes it to
     * gotoNextFragment.
     */
    private void setupViewElements(View view) {
        setupCall(view);
        setupMessage(view);
        setupApp(view);
        setupOutsit(view);
        setupSchedule(view);
        setupActionBar(view);
        // This check runs on every onCreateView, so as long as the listener stays disabled, the
        // settings screen opens each time this view is rebuilt.
        checkoutNotificitionPermission();
    }

    private void checkoutNotificitionPermission() {
        if (!this.isEnabled()) {
            Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            startActivity(intent);
        }
    }

    /**
     * The secure setting holds flattened component names separated by colons. Only the package of
     * each name is compared with ours, so any listener component in this package counts as
     * enabled. A missing or empty setting gives false, and entries that do not parse (null) are
     * skipped. For example, "other.app/.A:ourpkg/.B" fails on its first entry and returns true on
     * its second.
     */
    private boolean isEnabled() {
        String pkgName = getActivity().getPackageName();
        final String flat = Settings.Secure.getString(getActivity().getContentResolver(),
                ENABLED_NOTIFICATION_LISTENERS);
        if (!TextUtils.isEmpty(flat)) {
            final String[] names = flat.split(":");
            for (int i = 0; i < names.length; i++) {
                final ComponentName cn = ComponentName.unflattenFromString(names[i]);
                if (cn != null) {
                    if (TextUtils.equals(pkgName, cn.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void setupSchedule(View view) {
        view.findViewById(R.id.schedule_notication_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMainController().gotoNextFragment(NotificationCalendarFragment.newInstance());
            }
        });
    }

    private void setupOutsit(View view) {
        view.findViewById(R.id.outsit_notification_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMainController().gotoNextFragment(NotificationStillnessFragment.newInstance());
            }
        });
    }

    private void setupApp(View view) {
        view.findViewById(R.id.app_notification_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMainController().gotoNextFragment(NotificationImportAppFragment.newInstance());
            }
        });
    }

    private void setupMessage(View view) {
        view.findViewById(R.id.message_notification_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMainController().gotoNextFragment(NotificationMessageFragment.newInstance());
            }
        });
    }

    private void setupCall(View view) {
        view.findViewById(R.id.call_notification_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMainController().gotoNextFragment(NotificationCallFragment.newInstance());
            }
        });
    }

    private void setupActionBar(View view) {
        view.findViewById(R.id.actionbar_left_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        TextView text = (TextView) view.findViewById(R.id.actionbar_title);
        text.setText(R.string.notification_actionbar_title);
        // Repeated taps on the title open the notification listener settings
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The counter goes from 0 up to 10 over the first ten taps. The eleventh tap shows
                // the toast, opens the settings and resets the counter to 0, so every later
                // opening again needs eleven taps.
                if (num == 10) {
                    Toast.makeText(getActivity(), R.string.debug_notification_info, Toast.LENGTH_LONG).show();
                    Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    num = 0;
                } else {
                    num++;
                }
            }
        });
    }

    @Override
    public String getName() {
        return "NotificationSetting";
    }

    @Override
    public String getFeaturePathName() {
        return getString(R.string.feature_path_notification);
    }

    @Override
    protected boolean accessEvenIfDisconnected() {
        return false;
    }

    public static NotificationSettingFragment newInstance() {
        return new NotificationSettingFragment();
    }

    @Override
    public int hideWatch() {
        return 2;
    }

    @Override
    public int[] getWatchOffset(int watchWidth, int watchHeight, int watchParentWidth, int watchParentHeight) {
        // An empty array is returned for every watch and parent size, so no offset values are
        // supplied.
        return new int[0];
    }
}
