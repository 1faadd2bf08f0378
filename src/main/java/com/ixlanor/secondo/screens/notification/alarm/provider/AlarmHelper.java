/*
 * Reads every row of the alarms table into a list of Alarm objects on a background runner and
 * returns a Future, so a caller on the main thread gets the list in a callback instead of waiting
 * on the query.
 */
package com.ixlanor.secondo.screens.notification.alarm.provider;

import android.content.ContentResolver;
import android.database.Cursor;

import com.ixlanor.future.Future;
import com.ixlanor.future.runner.BackgroundRunner;
import com.ixlanor.future.runner.SequentialBackgroundRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class AlarmHelper {
    /**
     * One sequential runner is shared by all calls, so queries run one at a time in the order they
     * were submitted.
     */
    private static final BackgroundRunner sRunner = new SequentialBackgroundRunner();

    private AlarmHelper() {
    }

    /** Reads every alarm off the main thread; no alarm provider means no alarms. */
    public static Future<List<Alarm>> asyncGetAlarms(final ContentResolver resolver) {
        return sRunner.submit(new Callable<List<Alarm>>() {
            @Override
            public List<Alarm> call() {
                List<Alarm> alarms = new ArrayList<>();
                // Try-with-resources closes the cursor when the loop ends or throws; a null cursor
                // skips the loop and yields an empty list.
                try (Cursor cursor = resolver.query(AlarmContract.AlarmsColumns.CONTENT_URI, null, null, null, null)) {
                    while (cursor != null && cursor.moveToNext()) {
                        alarms.add(new Alarm(cursor));
                    }
                }
                return alarms;
            }
        });
    }
}
