/*
 * Exposes the app's stored alarms to the watch layer and tells registered listeners when they
 * change. getAlarms reads every alarm asynchronously through AlarmHelper and maps the enabled ones
 * into DeviceAlarm values. A content observer registered at construction watches the alarms URI.
 * On each change it calls every listener's onAlarmsChanged, and listeners then fetch a fresh list
 * with getAlarms.
 */
package com.ixlanor.secondo.provider.misc.internal;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.ixlanor.bluetooth.device.DeviceAlarm;
import com.ixlanor.future.Future;
import com.ixlanor.future.MapCallback;
import com.ixlanor.secondo.screens.notification.alarm.provider.Alarm;
import com.ixlanor.secondo.screens.notification.alarm.provider.AlarmContract;
import com.ixlanor.secondo.screens.notification.alarm.provider.AlarmHelper;
import com.ixlanor.watch.WatchAlarmProvider;
import com.ixlanor.watch.WatchAlarmProviderListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class WatchAlarmProviderImpl implements WatchAlarmProvider {

    /**
     * Copy-on-write, so listeners can register or unregister during a notification loop without
     * breaking it; adding a listener twice keeps one entry.
     */
    private final Set<WatchAlarmProviderListener> mListeners = new CopyOnWriteArraySet<>();
    private final Context mContext;

    public WatchAlarmProviderImpl(Context context) {
        mContext = context;

        // new Handler() binds to the constructing thread's Looper, so change callbacks run on that
        // thread and construction needs a thread that has one.
        AlarmObserver alarmObserver = new AlarmObserver(new Handler());
        // false means only changes notified for this exact URI are observed, not changes to its
        // descendant URIs.
        mContext.getContentResolver().registerContentObserver(AlarmContract.AlarmsColumns.CONTENT_URI, false, alarmObserver);
    }

    @Override
    public Future<List<DeviceAlarm>> getAlarms() {
        return AlarmHelper.asyncGetAlarms(mContext.getContentResolver())
                .map(new MapCallback<List<Alarm>, List<DeviceAlarm>>() {
                    @Override
                    public List<DeviceAlarm> onResult(List<Alarm> result) throws IOException {
                        List<DeviceAlarm> deviceAlarms = new ArrayList<>();
                        for (Alarm alarm : result) {
                            // Disabled alarms are dropped, so the result can be shorter than the
                            // stored list, or empty.
                            if (!alarm.enabled) {
                                continue;
                            }
                            deviceAlarms.add(new DeviceAlarm(
                                    alarm.hour,
                                    alarm.minutes,
                                    alarm.daysOfWeek.getBitSet(),
                                    alarm.vibrationPattern));
                        }
                        return deviceAlarms;
                    }
                });
    }

    @Override
    public void registerListener(WatchAlarmProviderListener listener) {
        mListeners.add(listener);
    }

    @Override
    public void unregisterListener(WatchAlarmProviderListener listener) {
        mListeners.remove(listener);
    }

    private class AlarmObserver extends ContentObserver {
        AlarmObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            // Routes the old single-argument callback into the two-argument one, so both notify
            // listeners the same way.
            this.onChange(selfChange, null);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            // The URI is ignored, so every change triggers a full reload by each listener.
            for (WatchAlarmProviderListener l : mListeners) {
                l.onAlarmsChanged();
            }
        }
    }
}
