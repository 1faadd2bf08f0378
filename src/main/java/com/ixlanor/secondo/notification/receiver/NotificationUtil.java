/*
 * Helps the app get notification-listener access. One method shows a dialog that sends the user to
 * the system listener settings, and another checks whether this package is already enabled. A
 * listener interface reports the user's choice back to the caller.
 */
package com.ixlanor.secondo.notification.receiver;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;

import com.ixlanor.secondo.R;
import com.tencent.tws.assistant.app.AlertDialog;

public class NotificationUtil {
    public static final int MIN_TIME_VALUE = 0;
    public static final int MAX_TIME_VALUE = 23;
    public static final int MIN_TIME_VALUE_END = 11;
    public static final int MAX_TIME_VALUE_END = 24;

    /**
     * Shows a custom layout in an AlertDialog. Pressing the enable button notifies the listener,
     * opens settings and dismisses the dialog. That dismissal also fires the dismiss listener, so
     * a caller gets onNotificationSettingsLaunched followed by onCancelled. Any other dismissal
     * gives only onCancelled.
     */
    public static void showPreNotificationSettingsDialog(final Context context, final NotificationSettingsListener listener) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_pre_notification_listeners, null, false);
        final AlertDialog enablePermissionDialog = new AlertDialog.Builder(context).setView(view).create();
        enablePermissionDialog.show();

        // The button is looked up after show(), because the dialog's views exist only once it is
        // displayed.
        enablePermissionDialog.findViewById(R.id.enable_permission_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNotificationSettingsLaunched();
                openNotificationSettings(context);
                enablePermissionDialog.dismiss();
            }
        });

        enablePermissionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                listener.onCancelled();
            }
        });
    }

    private static void openNotificationSettings(Context context) {
        Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        // NEW_TASK lets the settings screen start from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Reads the secure setting that lists enabled listener components. When the setting is
     * missing, the result is false; otherwise the result is true when the package name appears
     * anywhere in the string.
     */
    public static boolean isEnabled(Context context) {
        String pkgName = context.getPackageName();
        final String flat = Settings.Secure.getString(context.getContentResolver(),
                "enabled_notification_listeners");
        return flat != null && flat.contains(pkgName);
    }

    public interface NotificationSettingsListener {
        void onNotificationSettingsLaunched();

        void onCancelled();
    }
}
