/*
 * Shows the progress, outcome and failure of a measure location fetch as one system notification.
 * Every show method posts under the same id, so a later call replaces the earlier one: the
 * progress notification from showLocationFetching gives way to the result from
 * showMeasurementFetched or the message from showLocationFetchedFailed. All methods are static and
 * take the application context from KronabyApplication, and the private constructor keeps the
 * class from being instantiated.
 */
package com.ixlanor.secondo.behaviour.measure.location;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import com.ixlanor.secondo.KronabyApplication;
import com.ixlanor.secondo.R;
import com.ixlanor.secondo.behaviour.measure.MeasureFormatHelper;
import com.ixlanor.secondo.provider.location.Measurement;
import com.ixlanor.secondo.screens.DetailsActivity;
import com.tencent.tws.sharelib.util.HostProxy;

public class MeasureLocationFetcherView {

    private static final int LOCATION_FETCHER_NOTIFICATION_ID = 33033034;

    private MeasureLocationFetcherView() {
    }

    public static void showLocationFetching() {

        KronabyApplication.createStartApplicationIntent()
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Context context = KronabyApplication.getContext();

        final int color = ContextCompat.getColor(KronabyApplication.getContext(), R.color.notificationColor);

        // Indeterminate progress with no tap action and auto-cancel off; the later result or
        // failure notification takes its place.
        Notification notification = new Notification.Builder(context)
                .setContentTitle(context.getString(R.string.measure_fetching_location_title))
                .setContentText(context.getString(R.string.measure_fetching_location_progress_description))
                .setSmallIcon(HostProxy.getApplicationIconId())
                .setColor(color)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setProgress(0, 0, true)
                .setAutoCancel(false)
                .build();

        getNotificationManager().notify(LOCATION_FETCHER_NOTIFICATION_ID, notification);
    }

    public static void showMeasurementFetched(Measurement measurement, String sourceAction) {

        Context context = KronabyApplication.getContext();

        Intent detailsIntent = new Intent(context, DetailsActivity.class);
        detailsIntent.setAction(sourceAction);
        detailsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        final int pendingIntentFlags = 0;
        // Request code 0 and no PendingIntent flags; FLAG_ACTIVITY_NEW_TASK is needed because
        // DetailsActivity is started from outside an activity.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, detailsIntent, pendingIntentFlags);

        String contentText = null;
        // When relationToPreviousMeasurement is -1 the text stays null and only the date title
        // shows; otherwise it reads time gap, then "  |  ", then distance.
        if (measurement.relationToPreviousMeasurement != -1) {
            contentText = MeasureFormatHelper.formatDaysAndHoursAndMinutesAndSeconds(context, measurement) + "  |  " + MeasureFormatHelper.formatDistance(context, measurement);
        }

        final int color = ContextCompat.getColor(KronabyApplication.getContext(), R.color.notificationColor);

        // setProgress(0, 0, false) clears the progress bar left by showLocationFetching, since
        // this notification replaces it under the same id; auto-cancel removes it once tapped.
        Notification notification = new Notification.Builder(context)
                .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                .setContentTitle(MeasureFormatHelper.formatDate(measurement))
                .setContentText(contentText)
                .setContentIntent(pendingIntent)
                .setSmallIcon(HostProxy.getApplicationIconId())
                .setColor(color)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setProgress(0, 0, false)
                .setAutoCancel(true)
                .build();

        getNotificationManager().notify(LOCATION_FETCHER_NOTIFICATION_ID, notification);
    }

    public static void showLocationFetchedFailed() {
        // Both flags false select the plain fetch-failed text and add no tap action.
        showLocationFetchedFailed(false, false);
    }

    public static void showLocationFetchedFailed(boolean noPermissions, boolean noLocationServices) {

        Context context = KronabyApplication.getContext();

        String contentText;
        // Missing permissions take precedence over disabled location services, and the generic
        // text is used only when neither flag is set.
        if (noPermissions) {
            contentText = context.getString(R.string.location_permissions_is_missing);
        } else if (noLocationServices) {
            contentText = context.getString(R.string.location_services_not_available);
        } else {
            contentText = context.getString(R.string.measure_fetching_location_failed);
        }

        final int color = ContextCompat.getColor(KronabyApplication.getContext(), R.color.notificationColor);

        Notification.Builder notificationBuilder = new Notification.Builder(KronabyApplication.getContext())
                .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                .setContentTitle(context.getString(R.string.measure_fetching_location_title))
                .setContentText(contentText)
                .setSmallIcon(HostProxy.getApplicationIconId())
                .setColor(color)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setProgress(0, 0, false)
                .setAutoCancel(true);

        // Tapping the notification opens the system location settings
        if (noLocationServices) {
            Intent detailsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            detailsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            final int pendingIntentFlags = 0;
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, detailsIntent, pendingIntentFlags);

            notificationBuilder.setContentIntent(pendingIntent);
        }

        getNotificationManager().notify(LOCATION_FETCHER_NOTIFICATION_ID, notificationBuilder.build());
    }
    /**
     * The service is looked up from the application context on every call rather than kept.
     */
    private static NotificationManager getNotificationManager() {
        return (NotificationManager) KronabyApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
