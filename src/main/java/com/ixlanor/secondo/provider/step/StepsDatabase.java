/*
 * SQLite store for per-user daily step counts in a single history table. Each public operation is
 * wrapped as a Transaction and submitted through one background runner. The runner opens the
 * writable database, runs the work inside a transaction, commits only on a normal return and
 * closes the database afterwards. setSteps replaces the row for a user and day, getStepsForDay
 * reads it back as an ActivityDay, and clearHistoryTableContent empties the table. Each returns a
 * Future with a logging fail callback attached.
 */
package com.ixlanor.secondo.provider.step;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixlanor.future.FailCallback;
import com.ixlanor.future.Future;
import com.ixlanor.future.SuccessCallback;
import com.ixlanor.future.runner.BackgroundRunner;
import com.ixlanor.future.runner.SequentialBackgroundRunner;

import java.util.concurrent.Callable;

import qrom.component.log.QRomLog;

class StepsDatabase extends SQLiteOpenHelper {
    private static final String TAG = "alex_Print:StepsDatabase";

    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade the next time an older database is
     * opened.
     */
    private static final int DATABASE_VERSION = 5;
    private static final String DATABASE_NAME = "steps.db";
    public static final String COLUMN_DAY = "day";

    /**
     * One runner per helper instance; every transaction from this object goes through it.
     */
    private final BackgroundRunner mRunner = new SequentialBackgroundRunner();

    public StepsDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    private static final String TABLE_HISTORY = "history";
    private static final String COLUMN_ID = "_id";
    private static final String COLUMN_STEPS= "steps";
    private static final String COLUMN_USER_ID = "userId";
    private static final String COLUMN_IS_SYNC = "is_sync";


    @Override
    public void onCreate(SQLiteDatabase db) {
        QRomLog.i(TAG, "Creating history table");
        /**
         * @######CreateTable
         * --@Description: 用户每天的步数表
         * ----@col: _id 自动增长id 主键
         * ----@col: userId  非空字段
         * ----@col: day  日期 非空字段
         * ----@col: steps  当天步数 非空字段
         * ----@col: is_sync  同步标记 非空字段
         *
         * */

        String CREATE_TOTAL_STEP_TABLE = String.format(
                "CREATE TABLE IF NOT EXISTS %s ( %s INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        " %s TEXT NOT NULL , " +
                        " %s TEXT NOT NULL , " +
                        " %s INTEGER NOT NULL , " +
                        " %s INTEGER NOT NULL " +
                        ");",
                TABLE_HISTORY, COLUMN_ID, COLUMN_USER_ID, COLUMN_DAY, COLUMN_STEPS, COLUMN_IS_SYNC);

        // IF NOT EXISTS lets onUpgrade call this again without error when the history table is
        // already present.
        db.execSQL(CREATE_TOTAL_STEP_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        QRomLog.i(TAG, "Dropping old steps table");
        // Drops the table named steps; onCreate then makes sure the history table exists.
        db.execSQL("DROP TABLE IF EXISTS steps");
        onCreate(db);
    }

    public Future<Void> setSteps(final String userId, final String day, final int steps,final int isSync) {
        final ContentValues content = new ContentValues();

        content.put(COLUMN_USER_ID, userId);
        content.put(COLUMN_DAY, day);
        content.put(COLUMN_STEPS, steps);
        content.put(COLUMN_IS_SYNC, isSync);

        QRomLog.i(TAG,"setSteps userId:"+userId+" day:"+day+" steps="+steps+" is_sync:"+isSync);
        // Delete and insert share one transaction, so the day is never seen with its row removed
        // but not yet replaced, and each user-day pair keeps at most one row, which getStepsForDay
        // relies on.
        return submitTransaction(new Transaction<Void>() {
            @Override
            public Void call(SQLiteDatabase db) {
                // Remove the previous entry if any
                String selection = COLUMN_USER_ID + " = ?"+ " AND " + COLUMN_DAY+" = ?" ;
                String[] selectionArg = new String[]{String.valueOf(userId),String.valueOf(day)};
                db.delete(TABLE_HISTORY, selection, selectionArg);
                db.insert(TABLE_HISTORY, null, content);
                QRomLog.i(TAG, "Successfully wrote " + steps + " steps for " + day+" (is_sync = "+isSync+")");
                return null;
            }
        }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable error) {
                QRomLog.i(TAG, "Failed to write steps", error);
            }
        });
    }

    public Future<ActivityDay> getStepsForDay(final String userId, final String day) {
        return submitTransaction(new Transaction<ActivityDay>() {
            @Override
            public ActivityDay call(SQLiteDatabase db) {
                String selection = COLUMN_USER_ID + " = ?"+ " AND " + COLUMN_DAY + " = ?";

                String[] selectionArg = new String[]{String.valueOf(userId), String.valueOf(day)};
                // 查询某条记录的某列值, 读取要查询列值的游标
                Cursor cursor = db.query(TABLE_HISTORY, new String[]{COLUMN_STEPS,COLUMN_IS_SYNC}, selection,
                        selectionArg, null, null, null);
                try {
                    // One row is the expected case after setSteps. Zero rows, or more than one,
                    // yield a zero-step ActivityDay with sync flag 0 instead of a failure.
                    if (cursor.getCount() == 1) {
                        cursor.moveToFirst();
                        // Column indexes follow the projection order: 0 is steps, 1 is is_sync.
                        return new ActivityDay(day, cursor.getInt(0),cursor.getInt(1));
                    } else {
                        // The row was not there, but that doesn't mean something went wrong.
                        return new ActivityDay(day);
                    }
                } finally {
                    cursor.close(); // To avoid cursor leaks.
                }
            }
        }).success(new SuccessCallback<ActivityDay>() {
            @Override
            public void onSuccess(ActivityDay result) {
                QRomLog.i(TAG, "Successfully read steps for (user=" + userId + " day=" + day + "): " + result);
            }
        }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable error) {
                QRomLog.i(TAG, "Failed to read steps", error);
            }
        });
    }

    /*** 清空表格数据，保留表格结构 ****/
    public Future<Void> clearHistoryTableContent(){
        return submitTransaction(new Transaction<Void>() {
            @Override
            public Void call(SQLiteDatabase db) {
                // Removes all rows for all users but keeps the table; AUTOINCREMENT ids keep
                // counting up because sqlite_sequence is not touched.
                String sql = "DELETE FROM "+TABLE_HISTORY;
                db.execSQL(sql);
                return null;
            }
        }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable error) {
                QRomLog.i(TAG, "Failed to write steps", error);
            }
        });
    }

    /**
     * Shared path for every operation: it builds the Callable that the runner executes and returns
     * the runner's Future.
     */
    private <T> Future<T> submitTransaction(final Transaction<T> transaction) {
        Callable<T> operation = new Callable<T>() {
            @Override
            public T call() throws Exception {
                SQLiteDatabase db = getWritableDatabase();
                try {
                    // If transaction.call throws, setTransactionSuccessful is skipped,
                    // endTransaction rolls the work back, and the exception propagates out of the
                    // Callable.
                    db.beginTransaction();
                    try {
                        T returnValue = transaction.call(db);
                        db.setTransactionSuccessful();
                        return returnValue;
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    // Closes the helper's database after each operation, even a failed one, so the
                    // next getWritableDatabase reopens it.
                    close();
                }
            }
        };
        return mRunner.submit(operation);
    }

    /**
     * Unit of work run against an open database inside a transaction; its return value becomes the
     * Future's result.
     */
    private interface Transaction<R> {
        R call(SQLiteDatabase db);
    }
}
