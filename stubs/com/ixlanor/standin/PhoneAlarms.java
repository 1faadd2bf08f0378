/*
 * Stand-in for the phone's alarm store (the clock app's provider, outside the app): a content
 * provider at the authority AlarmContract names. It keeps the alarms' rows for the process and
 * tells observers of the alarms' URI of each change.
 */
package com.ixlanor.standin;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.ixlanor.secondo.screens.notification.alarm.provider.AlarmContract;

public class PhoneAlarms extends ContentProvider {
    private static final String TABLE = "alarms";
    private SQLiteOpenHelper mStore;

    @Override
    public boolean onCreate() {
        mStore = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (" + AlarmContract.AlarmsColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + AlarmContract.AlarmsColumns.HOUR + " INTEGER, " + AlarmContract.AlarmsColumns.MINUTES + " INTEGER, "
                        + AlarmContract.AlarmsColumns.DAYS_OF_WEEK + " INTEGER, " + AlarmContract.AlarmsColumns.ENABLED + " INTEGER, "
                        + AlarmContract.AlarmsColumns.VIBRATION_PATTERN + " INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = mStore.getReadableDatabase().query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), AlarmContract.AlarmsColumns.CONTENT_URI);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = mStore.getWritableDatabase().insert(TABLE, null, values);
        changed();
        return ContentUris.withAppendedId(AlarmContract.AlarmsColumns.CONTENT_URI, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int rows = mStore.getWritableDatabase().update(TABLE, values, selection, selectionArgs);
        changed();
        return rows;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int rows = mStore.getWritableDatabase().delete(TABLE, selection, selectionArgs);
        changed();
        return rows;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    private void changed() {
        getContext().getContentResolver().notifyChange(AlarmContract.AlarmsColumns.CONTENT_URI, null);
    }
}
