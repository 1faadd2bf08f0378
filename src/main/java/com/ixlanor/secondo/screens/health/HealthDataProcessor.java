/*
 * Keeps a thirty-day window of daily step counts for the signed-in user and keeps it in line with
 * the paired watch, a local step provider and a remote health service. A repeating main-thread
 * runnable reads each day from the pairing day (or last synced day) down to today from the watch,
 * and reports unsynced days to the server at most every five minutes. Server pulls merge remote
 * counts into the window. Counts only ever rise. A per-day offset in watch units is written back
 * to the watch whenever the app shows more than the watch recorded. Shared state (the day array,
 * today's offset, sync markers) is touched from provider callbacks and the main-looper handler,
 * and observers are told when the window changes.
 */
package com.ixlanor.secondo.screens.health;

import TRom.HealthDayState;
import TRom.HealthStateStubAndroid;
import TRom.ReportHealthStateReq;
import TRom.RomAccountInfo;
import TRom.StepDayState;
import TRom.TotalStepRecord;
import TRom.pacesportstep.DownloadStepRsp;
import TRom.pacesportstep.StepPerDay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ixlanor.future.FailCallback;
import com.ixlanor.future.SuccessCallback;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.provider.step.ActivityDay;
import com.ixlanor.secondo.provider.step.StepProvider;
import com.ixlanor.secondo.provider.step.StepsChangedListener;
import com.ixlanor.watch.BaseWatchProviderListener;
import com.tencent.tws.assistant.widget.Toast;
import com.tencent.tws.framework.common.KronabyDeviceInfoManager;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.sharelib.util.HostProxy;
import com.tencent.tws.util.NetworkUitls;
import com.tencent.tws.util.SharedPreferencesUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.util.EncodingUtils;

import qrom.component.log.QRomLog;

import tws.component.log.TwsLog;

/**
 * Process-wide singleton, built lazily by getInstance. It registers itself as a step-change
 * listener in onResume and removes itself in onPause.
 */
public class HealthDataProcessor implements StepsChangedListener {

    /**
     * Log tag used for every log call in this class and its inner classes.
     */
    protected static final String TAG = "rick_Print:HealthDataProcessor";

    /**
     * Period of the repeating frequency runnable. Three of these periods (90 s) without a fresh
     * request for today makes updateStepsFromWatch restart the loop.
     */
    private static final long REFRESH_INTERVAL_MS = 30 * 1000;
    /**
     * Minimum gap between two server reports, and between two automatic pulls, in milliseconds: 5
     * × 60 × 1000 = 300000.
     */
    private static final Long FREQUENCY_ACTION_INTERVAL = (long) 5 * 60 * 1000;//5minute

    /**
     * setStepsNow only writes a correction to the watch when the gap is strictly greater than
     * this. A gap of 3 watch steps counts as agreement.
     */
    public static final int OFFSET_STEPS_MIN_VALUE = 3;
    public static final int MIN_STEP_VALUE = 2;
    // [MIN_STEP_VALUE, MAX_STEP_VALUE]
    public static final int MAX_STEP_VALUE = 25;

    /**
     * Only this constant and the field below name a coefficient. The field is set to 1.08 in the
     * constructor, so the conversions use 1.08.
     */
    private static final float DEFAULT_STEPS_COEFFICIENT = 0.08f;
    private static final float RADIO = 0.7f;
    /**
     * Ratio between the steps the app shows and the steps the watch records. Shown steps equal
     * watch steps × this value.
     */
    private final float mStepsCoefficient;

    /**
     * Size of mStepsDataArray. Index MONTH_DAYS - 1 is the oldest day, and its provider callback
     * triggers the initial observer notification.
     */
    public static final int MONTH_DAYS = 30;
    public static final int WEEK_DAYS = 7;
    public static final int DEFAULT_TARGET_STEPS = 10000;

    /**
     * Preference keys in the "health_band" store. The first marks that one server pull has
     * completed; the total step and distance keys hold the last server totals, which are sent back
     * with each report.
     */
    public static final String SP_KEY_PULL_HEALTH_DATA_FROM_SERVER = "already_pull_health_data_from_server";
    public static final String SP_KEY_TRAIN_DATA_PULL_OVER = "already_pull_all_train_data_from_server";
    public static final String SP_KEY_TRAIN_DATA_PULL_LAST_POSITION = "last_positon_train_data_pull_from_server";
    public static final String SP_KEY_LAST_TOTAL_STEP = "last_total_step";
    public static final String SP_KEY_LAST_TOTAL_DISTANCE = "last_total_distance";

    /**
     * Kilometres per step, used by getDistance: 10000 steps × 0.0007 ≈ 7.0.
     */
    private static final float fDistance_Ratio = 0.0007f;
    /**
     * Multiplier applied to a distance by getCalories: 7.0 × 62.16 ≈ 435.1.
     */
    private static final float fCalories_Ratio = 62.16f;

    /**
     * Server return codes that trigger a login token refresh when the caller passed checkToken.
     */
    private static final int ERT_ACCOUNT_AUTH_ERR = -100;
    private static final int ERT_OPEN_TOKEN_TIMEOUT = -101;
    //总步数出现异常
    private static final int ERT_TOTAL_DATA_ERROR = -209;

    /**
     * Separator for the "year/month/day" strings stored in preferences (month zero-based as from
     * Calendar.MONTH), and for the test data file values.
     */
    public static final String SEPARATOR_VALUE = "/";
    public static final String SEPARATOR_DATA = "@";
    public static final int STEPS_RATIO = 1000;


    //Singleton
    private static HealthDataProcessor mInstance = null;

    // 0: today 1: yesterday... 29: the oldest day kept.
    private final ArrayList<HealthData> mStepsDataArray = new ArrayList<>(MONTH_DAYS);

    /**
     * Listeners told through onDataChanged when the window changes. They are called on whatever
     * thread delivered the change.
     */
    protected final ArrayList<HealthDataModifyObserver> mObservers = new ArrayList<>();

    /**
     * Index in mStepsDataArray of the pairing day, 0 when the pairing day is today or outside the
     * window. Watch reads never go older than this index.
     */
    private int mFirstPairDayIndex = 0;

    /**
     * Daily goal, kept at 2000 or more by init and updateTargetSteps.
     */
    private int mTargetSteps;

    /**
     * Time of the last request for today's steps. updateStepsFromWatch compares it to now to see
     * if the loop has stalled.
     */
    private long mSaveRequestTime = 0;

    /**
     * Times of the last server pull and report. -1 means none, so the first five-minute checks
     * pass.
     */
    private long mLastPullTime = -1;
    private long mLastPushTime = -1;
    /**
     * Watch-unit correction for today: -1 means no watch value seen since the last
     * (re)initialisation, 0 means watch and app agree, and a positive value is what setStepsNow or
     * updateOneDayStep wrote (or tried to write) on top of the watch count.
     */
    private int mTodaySetpsOffset = -1; //刚上电时说明没跟手表同步过

    /**
     * Stays true until any day has a positive count from the provider, the watch or the server.
     */
    private boolean mIsNovice = true;

    /**
     * Newest day known to be read from the watch. Its syncWatchIndex is where each frequency round
     * starts reading.
     */
    private LastSyncWatchDate mLastSyncWatchDate = new LastSyncWatchDate();
    /**
     * Null until the first failed watch read. Afterwards it marks the oldest day whose read
     * failed.
     */
    private LastSyncWatchDate mSyncWatchFailDate = null;

    /**
     * True once a server pull succeeded. Until then trigger2ReportHealth pulls instead of
     * reporting, so server history is merged before local data is pushed.
     */
    private boolean mHasSyncService = false;
    private boolean mIsConnected = false;
    private String mUserId = "";
    private String mDeviceId;
    private Context mContext;

    /**
     * Set true by forgetDevice. The next setStepsNow for today then reloads today from the
     * provider instead of applying the watch value.
     */
    private boolean mIsUninitialized = true;

    /**
     * Handler on the main looper. The frequency loop and the server request runnables all run on
     * the main thread through it.
     */
    private Handler mWorkHandler;

    private StepProvider mStepsProvider;

    /**
     * Forwards watch connection changes to setIsConnected. It is registered in onResume and
     * removed in onPause.
     */
    private final BaseWatchProviderListener mWatchProviderListener;

    /**
     * Listens for connectivity broadcasts so a pending report can go out when the network returns.
     */
    private NetworkBroadcastReceiver mNetworkReceiver;

    /**
     * The order matters here: init loads the window, and the handler must exist before
     * setIsConnected, because that starts the frequency loop through mWorkHandler.
     */
    public HealthDataProcessor() {
        QRomLog.i(TAG, "========#$% HealthDataProcessor() %$#========");
        mContext = HostProxy.getApplication();
        mStepsCoefficient = 1.08f;
        // The stored user id wins over the current login account, so a window built for an earlier
        // account is still tied to it until updateUserId sees a different login.
        String sp_SaveUserid = SharedPreferencesUtils.getString(mContext
                , "health_band"
                , "health_sp_save_userid"
                , "");
        mDeviceId = KronabyDeviceInfoManager.getInstance().getDeviceId();
        if (TextUtils.isEmpty(sp_SaveUserid)) {
            RomAccountInfo accountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
            mUserId = accountInfo != null ? accountInfo.getSAccount() : "";
        } else {
            mUserId = sp_SaveUserid;
        }


        // Runs before the handler is created. init does not post anything, but it starts
        // asynchronous provider reads whose callbacks may arrive later.
        init();
        mWorkHandler = new Handler(Looper.getMainLooper());

        // Starts the 30-second watch and report loop right away if possible.
        setIsConnected(ProviderFactory.getWatch().isConnected());

        mWatchProviderListener = new BaseWatchProviderListener() {
            @Override
            public void onConnectionChanged(boolean isConnected) {
                QRomLog.i(TAG, String.format("BaseWatchProviderListener onConnectionChanged:" + isConnected + " time=%s", TimeUtils.getInstance().formatTime(System.currentTimeMillis())));
                setIsConnected(isConnected);
            }
        };
        // Persisted flag, so a completed pull survives process restarts and the constructor skips
        // pulling again.
        mHasSyncService = SharedPreferencesUtils.getBoolean(mContext
                , "health_band"
                , SP_KEY_PULL_HEALTH_DATA_FROM_SERVER
                , false);

        // The first pull is only started here when online. Otherwise trigger2ReportHealth will
        // pull later, before any report.
        if (!mHasSyncService && NetworkUitls.isNetConnected()) {
            pullHealthDataFromServer(true);
        }

        registerNetBroadcastReciver();
    }

    /**
     * Returns the same 1.08 that the constructor puts in mStepsCoefficient.
     */
    public final float getCoefficientValue() {
        return 1.08f;
    }

    /**
     * Last raw watch count for today, in watch units, updated by setStepsNow, provider loads and
     * server merges.
     */
    public int getCurWatchSteps() {
        return mCurWatchSteps;
    }

    //手表所记录的步数，随着以下操作不停的变化 包括app读取，写
    private int mCurWatchSteps = 0;

    /**
     * True while a report request is in flight. Every branch of the report callback sets it back
     * to false.
     */
    private boolean isReporting = false;

    /**
     * Removing the pending runnable before posting keeps a single self-rescheduling chain.
     * Backdating mLastPushTime by one interval plus 1 ms makes reportSteps fire on this run,
     * because now − lastPush = 300001 ≥ 300000.
     */
    private void startFrequencyAction() {
        if (!isReporting) {
            mLastPushTime = System.currentTimeMillis() - FREQUENCY_ACTION_INTERVAL - 1;
        }
        QRomLog.i(TAG, "===== start Frequency Action =====");
        mWorkHandler.removeCallbacks(mFrequencyActionRunnable);
        mWorkHandler.post(mFrequencyActionRunnable);
    }

    /**
     * Restarts the loop, so that an immediate report is attempted, when today's entry has unsynced
     * steps and no report is in flight.
     */
    public void forceTrigReport() {
        HealthData healthData = mStepsDataArray.get(0);
        if (healthData != null) {
            if (healthData.isSync == 0 && !isReporting) {
                startFrequencyAction();
            }
        }
    }

    public boolean isNovice() {
        return mIsNovice;
    }

    /**
     * Double-checked lazy creation. The field is not volatile, so this relies on the class lock
     * for the first creation.
     */
    public static HealthDataProcessor getInstance() {
        if (null == mInstance) {
            synchronized (HealthDataProcessor.class) {
                if (mInstance == null) {
                    mInstance = new HealthDataProcessor();
                }
            }
        }
        return mInstance;
    }

    /**
     * Called on resume. When index 0 no longer matches the calendar date, the window is rebuilt
     * around today, keeping the stored pairing day.
     */
    private void reInitDataForDateChangeIfNeed() {
        Calendar calendar = Calendar.getInstance();
         int fTodayYear = calendar.get(Calendar.YEAR);      //获取年份
	     int fTodayMonth = calendar.get(Calendar.MONTH);        //按0开始算
         int fTodayDay = calendar.get(Calendar.DAY_OF_MONTH);    //获取日

        HealthData healthData = mStepsDataArray.get(0);
        // The month is compared zero-based on both sides, as the calendar returns it.
        if (healthData.isSameDay(fTodayYear, fTodayMonth, fTodayDay)) {
            QRomLog.i(TAG, "日期没有更改，不需要重新初始化结构体内容");
        } else {
            // A missing or malformed pairing string is replaced by today's date and today is used
            // as the pairing day. A correct one is parsed back into zero-based month form.
            String strFirstPairTime = SharedPreferencesUtils.getString(mContext,
                    "health_band",
                    "pair_first_time",
                    null);
            int firstPairYear = fTodayYear;
            int firstPairMonth = fTodayMonth;
            int firstPairDay = fTodayDay;
            if (!TextUtils.isEmpty(strFirstPairTime)) {
                String[] values = strFirstPairTime.split(SEPARATOR_VALUE);
                if (values.length == 3) {
                    firstPairYear = Integer.parseInt(values[0]);
                    firstPairMonth = Integer.parseInt(values[1]);
                    firstPairDay = Integer.parseInt(values[2]);
                } else {
                    savePairTime(fTodayYear, fTodayMonth, fTodayDay);
                }
            } else {
                savePairTime(fTodayYear, fTodayMonth, fTodayDay);
            }
            QRomLog.i(TAG, "call reInitDataForDateChangeIfNeed()");
            // Clears today's offset and the novice flag, rebuilds the dates, reloads counts from
            // the provider and restarts the loop.
            reInit(firstPairYear,  firstPairMonth,  firstPairDay);
        }
    }

    /**
     * Writes "year/month/day" with a zero-based month, the same format init and
     * reInitDataForDateChangeIfNeed split back.
     */
    private void savePairTime(int fTodayYear, int fTodayMonth, int fTodayDay) {
        SharedPreferencesUtils.putStringWithApply(mContext, "health_band",
                "pair_first_time",
                String.valueOf(fTodayYear)
                        + SEPARATOR_VALUE
                        + String.valueOf(fTodayMonth)
                        + SEPARATOR_VALUE
                        + String.valueOf(fTodayDay));
    }

    /**
     * Shared by date rollover and account change. Unlike init, it does not reload the last-sync
     * date from preferences, and relies on initData to find or reset it within the new window.
     */
    private void reInit(int firstPairYear, int firstPairMonth, int firstPairDay) {
        mTodaySetpsOffset = -1;//刚上电时说明没跟手表同步过
        mIsNovice = true;

        QRomLog.i(TAG, "call reInit(" + firstPairYear + ", " + (firstPairMonth + 1) + "," + firstPairDay + ")");
        // Cleared here so that a later setStepsNow takes watch values again instead of reloading
        // from the provider.
        mIsUninitialized = false;

        initData(firstPairYear, firstPairMonth, firstPairDay);
        initStepsFromDB();
        // Reading restarts from mLastSyncWatchDate.syncWatchIndex as initData left it.
        startFrequencyAction();
    }

    /**
     * Every connection change, whether connect or disconnect, restarts the loop. A disconnected
     * round still reports to the server if online.
     */
    private void setIsConnected(boolean isConnected) {
        QRomLog.i(TAG, "setIsConnected:" + isConnected);
        mIsConnected = isConnected;
        startFrequencyAction();
    }

    /**
     * Restarts the loop only if today's steps were last requested more than 90 s ago (3 × 30 s). A
     * healthy loop re-requests every 30 s, so it is left alone.
     */
    public void updateStepsFromWatch() {
        long curTime = System.currentTimeMillis();
        // mSaveRequestTime starts at 0, so the first call always restarts.
        if (REFRESH_INTERVAL_MS * 3 < curTime - mSaveRequestTime) {
            QRomLog.i(TAG, "距离上次请求结果已经有超过[3 * " + REFRESH_INTERVAL_MS / 1000 + "]秒 的时间了，得重启启动一次FrequencyAction");
            startFrequencyAction();
        }
    }

    /**
     * Loads the pairing day and the last-sync day from preferences, builds the window, starts
     * provider reads and reads the goal.
     */
    private void init() {
        QRomLog.i(TAG, "----------------------init()----------------------");
        Calendar calendar = Calendar.getInstance();
                 int fTodayYear = calendar.get(Calendar.YEAR);      //获取年份
                 int fTodayMonth = calendar.get(Calendar.MONTH);        //按0开始算
                 int fTodayDay = calendar.get(Calendar.DAY_OF_MONTH);    //获取日

        String strFirstPairTime = SharedPreferencesUtils.getString(mContext,
                "health_band",
                "pair_first_time",
                null);

        int firstPairYear = fTodayYear;
        int firstPairMonth = fTodayMonth;
        int firstPairDay = fTodayDay;

        // Default, overwritten below when a valid stored date exists. The syncWatchIndex stays at
        // its default of 29 until initData matches the date.
        mLastSyncWatchDate.setDate(firstPairYear, firstPairMonth, firstPairDay);
        mLastSyncWatchDate.syncSuccess = true;


        // The default above was set to today before parsing, so an invalid last-sync string later
        // falls back to the parsed pairing day, not to today.
        if (!TextUtils.isEmpty(strFirstPairTime)) {
            String[] values = strFirstPairTime.split(SEPARATOR_VALUE);
            if (values.length == 3) {
                firstPairYear = Integer.parseInt(values[0]);
                firstPairMonth = Integer.parseInt(values[1]);
                firstPairDay = Integer.parseInt(values[2]);
            } else {
                savePairTime(fTodayYear, fTodayMonth, fTodayDay);
            }
        } else {
            savePairTime(fTodayYear, fTodayMonth, fTodayDay);
        }

        String lastSyncWatchDate = SharedPreferencesUtils.getString(mContext
                , "health_band"
                , "last_sync_watch_time"
                , null);


        // A stored last-sync date equal to today is marked as index 0 directly. Other dates get
        // their index from initData.
        if (!TextUtils.isEmpty(lastSyncWatchDate)) {
            String[] values = lastSyncWatchDate.split(SEPARATOR_VALUE);
            if (values.length == 3) {
                QRomLog.i(TAG, "get 01 lastSyncWatchDate:" + lastSyncWatchDate);
                mLastSyncWatchDate.setDate(Integer.parseInt(values[0]), Integer.parseInt(values[1]), Integer.parseInt(values[2]));
                if (mLastSyncWatchDate.isSameDay(fTodayYear, fTodayMonth, fTodayDay)) {
                    mLastSyncWatchDate.syncSuccess = true;
                    mLastSyncWatchDate.syncWatchIndex = 0;
                }
            } else {
                QRomLog.i(TAG, "get 02 lastSyncWatchDate invalid:" + lastSyncWatchDate
                        + " will set[firstPair](" + firstPairYear + "," + firstPairMonth + "," + firstPairDay + ")");
                mLastSyncWatchDate.setDate(firstPairYear, firstPairMonth, firstPairDay);
            }
        } else {
            QRomLog.i(TAG, "~not get 03 lastSyncWatchDate will set[firstPair]("
                    + firstPairYear + "," + firstPairMonth + "," + firstPairDay + ")");
            mLastSyncWatchDate.setDate(firstPairYear, firstPairMonth, firstPairDay);
        }
        QRomLog.i(TAG, "配对手表的时间Log：pairTime=" + strFirstPairTime
                + " firstPair Year=" + firstPairYear
                + " Month=" + (firstPairMonth + 1)
                + " Day=" + firstPairDay);
        // Cleared before the provider loads start, so setStepsNow will not force another reload
        // for today.
        mIsUninitialized = false;

        initData(firstPairYear, firstPairMonth, firstPairDay);

        QRomLog.i(TAG, "sp lastSyncWatchDate string is " + lastSyncWatchDate
                + "最后一次同步手表的时间Log：LastSyncWatchDate is " + mLastSyncWatchDate.toString());

        initStepsFromDB();

        // A stored goal below 2000 is raised to 2000. When nothing is stored, the 10000 default is
        // used.
        mTargetSteps = Math.max(SharedPreferencesUtils.getInt(mContext
                , "health_band"
                , "target_steps"
                , 10000), 2000);
    }



    /**
     * Rebuilds the 30 entries from today backwards and finds the indices of the pairing day and
     * the last-sync day among them.
     */
    private void initData(int firstPairYear, int firstPairMonth,int firstPairDay) {

        // The list is cleared and refilled, so HealthData objects held by observers from before no
        // longer belong to the window.
        mStepsDataArray.clear();
        int index;
        for (index = 0; index < MONTH_DAYS; ++index) {
            mStepsDataArray.add(new HealthData());
        }

        Calendar calendar = Calendar.getInstance();

        int fTodayYear = calendar.get(Calendar.YEAR);      //获取年份
        int fTodayMonth = calendar.get(Calendar.MONTH);        //按0开始算
        int fTodayDay = calendar.get(Calendar.DAY_OF_MONTH);    //获取日

        boolean compareFirstPairDay = false;
        boolean compareLastSyncWatchDate =false;
        // The calendar walks back one day per pass. Setting DAY_OF_MONTH to 0 rolls into the last
        // day of the previous month because Calendar is lenient by default.
        for (index = 0; index < MONTH_DAYS; ++index) {
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // Exact match on year, zero-based month and day. A pairing day older than 29 days
            // never matches.
            if (firstPairDay == day && firstPairMonth == month && firstPairYear == year) {
                mFirstPairDayIndex = index;
                compareFirstPairDay = true;
                QRomLog.i(TAG, "get mFirstPairDayIndex=" + mFirstPairDayIndex);
            }
            // When the last-sync day is older than the pairing day, the pairing index is pushed
            // back to it, so that reads can reach that day.
            if (mLastSyncWatchDate.isSameDay(year, month, day)) {
                mLastSyncWatchDate.syncWatchIndex = index;
                compareLastSyncWatchDate = true;
                QRomLog.i(TAG, "get mLastSyncWatchIndex=" + mLastSyncWatchDate.syncWatchIndex);

                //保护措施，同步手表时间和配对时间不一致的情况
                if (mFirstPairDayIndex < index) {
                    compareFirstPairDay = true;
                    mFirstPairDayIndex = index;
                }
            }
            mStepsDataArray.get(index).setDate(year, month, day);
            // Entry index holds the date of today minus index days.
            calendar.set(Calendar.DAY_OF_MONTH, day - 1);
        }
        // Here the pairing day is outside the window, so reads are limited to today alone.
        if (!compareFirstPairDay) {
            //保护措施，正常不应该走到这里
            mFirstPairDayIndex = 0;
        }
        // A last-sync date outside the window is replaced by the pairing day if that was found,
        // otherwise by today. Both are marked successful.
        if (!compareLastSyncWatchDate) {
            if (compareFirstPairDay) {
                mLastSyncWatchDate.setDate(firstPairYear, firstPairMonth, firstPairDay);
                mLastSyncWatchDate.syncSuccess = true;
                mLastSyncWatchDate.syncWatchIndex = mFirstPairDayIndex;
            } else {
                mLastSyncWatchDate.setDate(fTodayYear, fTodayMonth, fTodayDay);
                mLastSyncWatchDate.syncSuccess = true;
                mLastSyncWatchDate.syncWatchIndex = 0;
            }
        }
        QRomLog.i(TAG, "最后一次同步手表的时间Log：LastSyncWatchDate is " + mLastSyncWatchDate.toString());
    }

    private void getStepsDataFromWatch(int dayIndex) {
                //只获取配对日期一下的
        int fDayIndex = Math.min(dayIndex, mFirstPairDayIndex);
        // Reads every day from min(dayIndex, pairing index) down to today. Each call is
        // asynchronous, and only index 0 goes through the step provider.
        QRomLog.i(TAG, "call getStepsDataFromWatch:" + dayIndex + " at time:"
                + (System.currentTimeMillis() / 1000) + "s");

        for (int index = fDayIndex; index >= 0; --index) {
            getStepsFromWatch(index);
        }
    }

    //index  从0到29
    private void getStepsFromWatch(final int dayIndex) {
        // Today's count comes back later through setStepsNow. Older days are read from the watch,
        // and their results are only stored, with no observer notice.
        QRomLog.i(TAG, "call getStepsFromWatch:" + dayIndex + " 01");

        // Stamping the request time here is what updateStepsFromWatch checks to see if the loop is
        // alive.
        if (dayIndex == 0) {
            mSaveRequestTime = System.currentTimeMillis();
            ProviderFactory.getStepProvider().refreshTodaySteps();
        } else {
            if (null == ProviderFactory.getWatch()) {
                QRomLog.i(TAG, "getStepsFromWatch:" + dayIndex + " exception return for WatchProvider is null");
                return;
            }

            QRomLog.i(TAG, "call getStepsFromWatch:" + dayIndex + " 02");
            // The result list is expected as [steps, dayOfMonth]. The day of month guards against
            // the watch and phone disagreeing on which day the index refers to.
            ProviderFactory.getWatch().readSteps(dayIndex).success(new SuccessCallback<List<Integer>>() {
                @Override
                public void onSuccess(List<Integer> result) {
                    int steps = result.get(0);
                    int dayOfMonth = result.get(1);
                    QRomLog.i(TAG, "call getDayStepsFromWatch:" + dayIndex + " return onSuccess - steps="
                            + steps + " dayOfMonth=" + dayOfMonth);
                    HealthData healthData = mStepsDataArray.get(dayIndex);
                    // On a mismatch, neither the count nor the sync markers change, so the same
                    // day is read again next round.
                    if (healthData.day != dayOfMonth) {
                        String deString = "readSteps:" + dayIndex + " got dayOfMonth=" + dayOfMonth
                                + "but in mStepsDatas is " + healthData.day;
                        QRomLog.e(TAG, deString);
                    } else {
                        // A read for a day is treated as a successful sync only when the watch
                        // reports the matching day of month.
                        updateSyncWatchDate(dayIndex, true);

                        //这里只做赋值，不做分发
                        assignmentsSteps(healthData, steps, false, false,getUserId());
                    }
                }
            }).fail(new FailCallback() {
                @Override
                public void onFail(Throwable error) {
                    // The failure is recorded so that the next rounds start reading from this
                    // older day again.
                    QRomLog.i(TAG, "call getDayStepsFromWatch:" + dayIndex + " 返回失败", error);
                    updateSyncWatchDate(dayIndex, false);
                }
            });
        }
    }

    /**
     * Moves the last-sync marker that the next round starts from. Indices older than the pairing
     * day are ignored. Returns true when the last-sync marker was changed on the failure path or
     * on the no-failure success path.
     */
    private boolean updateSyncWatchDate(int dayIndex, boolean success) {
        boolean changeLastSync = false;
        if (mFirstPairDayIndex < dayIndex) {
            return false;
        }
        QRomLog.i(TAG, "updateSyncWatchDate:" + dayIndex + " success:" + success);

        HealthData data = mStepsDataArray.get(dayIndex);
        // On failure: the fail marker keeps the oldest failed index, and the last-sync index is
        // raised to it (capped at the pairing index). For example, last sync 0 and day 3 fails, so
        // the next round reads 3 down to 0.
        if (!success) {//失败的处理

            // Starting at dayIndex − 1 makes the check below true, so the first failure is always
            // recorded.
            if (mSyncWatchFailDate == null) {
                mSyncWatchFailDate = new LastSyncWatchDate();
                mSyncWatchFailDate.syncWatchIndex = dayIndex - 1;
            }
            if (mSyncWatchFailDate.syncWatchIndex < dayIndex) {
                mSyncWatchFailDate.setDate(data);
                mSyncWatchFailDate.syncSuccess = false;
                mSyncWatchFailDate.syncWatchIndex = dayIndex;
            }

            // The last-sync marker is only moved older here, never newer, so a failure widens the
            // range read next time.
            if (mLastSyncWatchDate.syncWatchIndex < mSyncWatchFailDate.syncWatchIndex) {
                mLastSyncWatchDate.syncWatchIndex = Math.min(mSyncWatchFailDate.syncWatchIndex, mFirstPairDayIndex);//保护措施，一般应该不会出现大于
                mLastSyncWatchDate.setDate(mStepsDataArray.get(mLastSyncWatchDate.syncWatchIndex));
                mLastSyncWatchDate.syncSuccess = true;
                changeLastSync = true;
                QRomLog.i(TAG, "updateSyncWatchDate 01 mLastSyncWatchDate is " + mLastSyncWatchDate.toString());
                saveLastSyncWatchDate();
            }

        } else {
            // On success with no failure ever recorded, the marker simply follows this day. Reads
            // go oldest to newest, so the final value is the newest day that succeeded.
            if (mSyncWatchFailDate == null) {
                mLastSyncWatchDate.setDate(data);
                mLastSyncWatchDate.syncSuccess = true;
                mLastSyncWatchDate.syncWatchIndex = dayIndex;
                changeLastSync = true;
                QRomLog.i(TAG, "updateSyncWatchDate 02 mLastSyncWatchDate is " + mLastSyncWatchDate.toString());
                saveLastSyncWatchDate();
            } else {
                // A success on the recorded failed day moves the fail marker one day newer (not
                // below 0) and sets the last-sync marker to this day. Successes on other days
                // leave both markers alone.
                if (mSyncWatchFailDate.year == data.year
                        && mSyncWatchFailDate.month == data.month
                        && mSyncWatchFailDate.day == data.day) {
                    mSyncWatchFailDate.syncWatchIndex = Math.max(dayIndex - 1, 0);
                    mSyncWatchFailDate.setDate(mStepsDataArray.get(mSyncWatchFailDate.syncWatchIndex));

                    mLastSyncWatchDate.setDate(data);
                    mLastSyncWatchDate.syncSuccess = true;
                    mLastSyncWatchDate.syncWatchIndex = dayIndex;
                    QRomLog.i(TAG, "updateSyncWatchDate 03 mLastSyncWatchDate is " + mLastSyncWatchDate.toString());
                    saveLastSyncWatchDate();
                }
            }
        }
        return changeLastSync;
    }

    /**
     * Persists only the date, with a zero-based month, and init turns it back into an index.
     */
    private void saveLastSyncWatchDate() {
        String lastSyncWatchDate = mLastSyncWatchDate.year + SEPARATOR_VALUE
                + mLastSyncWatchDate.month + SEPARATOR_VALUE
                + mLastSyncWatchDate.day;
        QRomLog.i(TAG, "call saveLastSyncWatchDate lastSyncWatchDate is " + lastSyncWatchDate);
        SharedPreferencesUtils.putStringWithApply(mContext
                , "health_band"
                , "last_sync_watch_time"
                , lastSyncWatchDate);
    }

    /**
     * Observers run synchronously on the caller's thread.
     */
    private void notifyObservers() {
        if (null == mObservers) {
            QRomLog.i(TAG, "notifyObservers() null == mObservers");
            return;
        }

        QRomLog.i(TAG, "notifyObservers()");
        for (HealthDataModifyObserver observer : mObservers) {
            observer.onDataChanged();
        }
    }

    /**
     * Starts one asynchronous provider read per day. Nothing is read when the user id is empty, so
     * observers are not notified either.
     */
    private void initStepsFromDB() {
        sureStepsProvider();

        // The provider is keyed by user id and "year-month-day" string (month one-based).
        if (!TextUtils.isEmpty(getUserId())) {
            for (int index = 0; index < MONTH_DAYS; ++index) {
                final int indexDay = index;
                final HealthData healthData = mStepsDataArray.get(indexDay);
                getStepsFromProvider(indexDay, healthData);
            }
        }
    }

    /**
     * Overwrites the entry with the stored count and sync flag, without the only-increase rule of
     * assignmentsSteps.
     */
    private void getStepsFromProvider(final int indexDay, final HealthData healthData) {
        this.mStepsProvider.getSteps(this.getUserId(), healthData.getDateString()).success(new SuccessCallback<ActivityDay>() {
            @Override
            public void onSuccess(ActivityDay result) {
                // Copied as stored. The stored isSync tells whether this day still needs a server
                // report.
                healthData.stepsValue = result.getSteps();
                healthData.isSync = result.getIsSync();
                if (healthData.stepsValue > 0) {
                    mIsNovice = false;
                }
                // For today, the shown count is turned back into watch units (truncated), and an
                // empty day sets the offset to 0, meaning no correction is pending.
                if (indexDay == 0) {
                    mCurWatchSteps = getWatchStepsFromShow(healthData.stepsValue);
                    if (healthData.stepsValue < 1) {
                        QRomLog.e(TAG, "initStepsFromDB 赋值 mTodaySetpsOffset = 0");
                        mTodaySetpsOffset = 0;
                    }

                }
                QRomLog.i(TAG, "initStepsFromDB " + healthData.getDateString() + " onSuccess stepsValue="+healthData.stepsValue+" result day is "+result.getDay()	);
                // Notification waits for the oldest day's callback, whichever way it ends. If
                // callbacks arrive out of order, other days may still be loading.
                if (indexDay == MONTH_DAYS - 1) {
                    notifyObservers();
                }
            }
        }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable error) {
                if (indexDay == MONTH_DAYS - 1) {
                    notifyObservers();
                }
                QRomLog.i(TAG, "initStepsFromDB " + healthData.getDateString() + " onFail", error);
            }
        });
    }

    /**
     * Returns the live list, not a copy. Callers see later updates and must not change its size.
     */
    public final ArrayList<HealthData> getStepsDatas() {
        return mStepsDataArray;
    }

    /**
     * Today's shown steps, or 0 before the window is built.
     */
    public int getCurrentActivitySteps() {
        return (null == mStepsDataArray || mStepsDataArray.size() <= 0) ? 0 : mStepsDataArray.get(0).stepsValue;
    }

    /**
     * mTargetSteps is already at least 2000 after init, so this reset to 10000 only applies if the
     * field was never loaded.
     */
    public int getTargetSteps() {
        if (mTargetSteps < 2000) {
            mTargetSteps = DEFAULT_TARGET_STEPS;
        }
        return mTargetSteps;
    }

    /**
     * Duplicates are ignored, so one observer is notified once per change.
     */
    public void registerHealthDataModifyObserver(HealthDataModifyObserver observer) {
        if (!mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public void unregisterHealthDataModifyObserver(HealthDataModifyObserver observer) {
        mObservers.remove(observer);
    }

    /**
     * Re-reads the goal with the same 2000 floor as init and returns true only when it changed, so
     * callers can skip redraws.
     */
    public boolean updateTargetSteps() {
        int targetSteps = Math.max(SharedPreferencesUtils.getInt(mContext, "health_band", "target_steps", DEFAULT_TARGET_STEPS), 2000);
        if (targetSteps != mTargetSteps) {
            mTargetSteps = targetSteps;
            return true;
        }
        return false;
    }

    /**
     * Step changes reach this class through setStepsNow, so this listener callback does nothing.
     */
    @Override
    public void onStepsChanged() {
    }

    /**
     * Entry point for today's raw watch count (watch units, zero-based month). It reconciles the
     * count with the shown value using the offset, may write a correction to the watch, and stores
     * the larger shown count.
     */
    public void setStepsNow(int year, int month, int day, int steps) {
        HealthData healthData = mStepsDataArray.get(0);
        // With no device id yet, the serial number is read so that the device address can be
        // derived.
        if (TextUtils.isEmpty(mDeviceId)) {
            updateMacAddress();
        }
        QRomLog.i(TAG, "call setStepsNow(" + year
                + ", " + month
                + ", " + day
                + ", [steps=]" + steps
                + ") 当前本地今日步数healthData：" + healthData.toString());
        // Only a value for the window's day 0 is applied. A value for the real current date
        // instead triggers a window rebuild, and anything else is only logged.
        if (healthData.isSameDay(year, month, day)) {
            // After forgetDevice, the first value only reloads today from the provider, and the
            // watch count is dropped.
            if (mIsUninitialized) {
                getStepsFromProvider(0, healthData);
                mIsUninitialized = false;
            } else {
                // The raw watch value is always tracked, even when a correction follows.
                mCurWatchSteps = steps;
                // Offset −1 or 0: compare the stored shown count, in watch units, with the watch.
                // For example, stored 510 watch steps against a watch value of 500 gives a gap of
                // 10 > 3, so 510 is written to the watch. A gap of 3 or less sets the offset to 0.
                if (mTodaySetpsOffset <= 0) {
                    int setpsOffset = getWatchStepsFromShow(healthData.stepsValue) - steps;
                    if (OFFSET_STEPS_MIN_VALUE < setpsOffset) {//相差3个步数才进行纠正
                        dillOffsetSetps(setpsOffset, steps, day);
                    } else {
                        mTodaySetpsOffset = 0;
                    }
                    QRomLog.i(TAG, "setStepsNow mTodaySetpsOffset：" + mTodaySetpsOffset);
                } else {
                    // A positive offset survives only when the last write to the watch was not
                    // confirmed by writeStepsDaySuccess.
                    QRomLog.e(TAG, "这里一般是不会进来的，除非上次设置步数到手表失败了,这样之前一定有writeStepsDayFail()的log");
                    // If the watch now reports at least the count last written (and that was more
                    // than 1), the write took effect and the offset is dropped. Otherwise the same
                    // offset is written again.
                    if (1 < savewriteSteps && savewriteSteps <= steps) {
                        mTodaySetpsOffset = 0;//之前写入到手表的数据正确，说明后台存的mTodaySetpsOffset的值无效了
                    }
                    dillOffsetSetps(mTodaySetpsOffset, steps, day);
                }
                QRomLog.i(TAG, "setStepsNow " + "日期对了" + " steps=" + steps
                        + " mTodaySetpsOffset=" + mTodaySetpsOffset
                        + " 目标步数：" + (mTodaySetpsOffset + steps));
                // The shown value is (offset + watch) × 1.08, truncated. For example, offset 10
                // and watch 500 give (int)(510 × 1.08) = 550. It is stored as "now" and observers
                // are notified if it grew.
                assignmentsSteps(healthData, getShowStepsFromWatch(mTodaySetpsOffset + steps), true, true,getUserId());
            }
        } else {
            // The window's day 0 is stale. If the watch agrees with the phone calendar, the window
            // is rebuilt, and the value is dropped for this call.
            Calendar calendar = Calendar.getInstance();
            int fTodayYear = calendar.get(Calendar.YEAR);      //获取年份
            int fTodayMonth = calendar.get(Calendar.MONTH);        //按0开始算
            int fTodayDay = calendar.get(Calendar.DAY_OF_MONTH);    //获取日
            QRomLog.i(TAG, "setStepsNow(" + year
                    + ", " + month
                    + ", " + day
                    + ", " + steps
                    + ") time no equel - HealthData time is " + healthData.getDateString()
                    + " -- phone Calendar today is " + fTodayYear
                    + "- " + fTodayMonth
                    + "- " + fTodayDay
                    + "");
            if (fTodayYear == year && fTodayMonth == month && fTodayDay == day) {
                reInitDataForDateChangeIfNeed();
            } else {
                QRomLog.e(TAG, "setStepsNow(" + year
                        + ", " + month
                        + ", " + day
                        + ", " + steps
                        + ") time error - HealthData time is " + healthData.getDateString()
                        + "");
            }
        }
    }

    //通过手表记录的步数算出我们应用生活助手显示的步数
    private int getShowStepsFromWatch(int watchSteps) {
        // Negative input gives 0. Float multiply then truncate: 500 watch steps × 1.08 → 540.
        return watchSteps < 0 ? 0 : (int) (watchSteps * mStepsCoefficient);
    }

    //通过我们应用生活助手显示的步数计算出手表记录的步数
    private int getWatchStepsFromShow(int showSteps) {
        // Inverse of getShowStepsFromWatch, truncated toward zero, so a shown value converted back
        // may come out one step below the original watch count.
        return showSteps < 0 ? 0 : (int) (showSteps / mStepsCoefficient);
    }

    // the last steps write to the watch succeeded
    public void writeStepsDaySuccess() {
        // A confirmed write means the watch now holds the corrected count, so there is no offset
        // left to apply.
        QRomLog.i(TAG, "==&*&*……*&*……**&*……*…… writeStepsDaySuccess() ……*……*&**……*&*……*&*&==");
        mTodaySetpsOffset = 0;
        savewriteSteps = 0;
    }

    // the last steps write to the watch failed
    public void writeStepsDayFail() {
        // The offset is kept, so the next setStepsNow for today writes it again. savewriteSteps is
        // cleared, so that call cannot treat the earlier write as having taken effect.
        QRomLog.e(TAG, "xxxxxxxxxxxxxxxxxxxxx writeStepsDayFail() xxxxxxxxxxxxxxxxxxxxx");
        savewriteSteps = 0;
    }

    //savewriteSteps 为上一次的调用writeStepsDay 写给手表的步数
    private int savewriteSteps = 0;

    /**
     * Lazily fetched, because init's provider reads and every write path here need it.
     */
    private void sureStepsProvider() {
        if (mStepsProvider == null){
            mStepsProvider = ProviderFactory.getStepProvider();
        }
    }

    // 记录偏差值，大于0时把纠正后的步数写给手表
    private void dillOffsetSetps(int stepsOffset, int oldSteps, int day) {
        // Negative gaps (watch ahead of the app) are clamped to 0, so no write happens and the
        // offset is cleared.
        if (stepsOffset < 0) {
            stepsOffset = 0;
        }
        if (stepsOffset != mTodaySetpsOffset) {
            mTodaySetpsOffset = stepsOffset;
        }
        // The watch is given its own count plus the offset. The value is kept in savewriteSteps so
        // that setStepsNow can check whether it took effect.
        if (mTodaySetpsOffset > 0) {
            savewriteSteps = mTodaySetpsOffset + oldSteps;
            QRomLog.i(TAG, "call dillOffsetSetps(stepsOffset=" + stepsOffset
                    + ", oldSteps=" + oldSteps + ", day=" + day
                    + ") mTodaySetpsOffset=" + mTodaySetpsOffset
                    + " will call mStepsProvider.writeStepsDay(dyaSteps, day)向手表写入最新的步数");
            mStepsProvider.writeStepsDay(savewriteSteps, day);
        }
    }

    /**
     * Marks all 30 days reported. Called only after a successful report.
     */
    private void setDataStateAfterSync() {
        for (int index = 0; index < MONTH_DAYS; ++index) {
            mStepsDataArray.get(index).isSync = 1;
        }
    }

    /**
     * Static helpers for display. The report path uses its own ratio (RADIO) for distance instead.
     */
    static public final float getDistance(int steps) {
        return (steps * fDistance_Ratio);
    }

    static public final float getCalories(float distance) {
        return (distance * fCalories_Ratio) ;
    }

    /**
     * Waits for a device id. Until one server pull has succeeded, this pulls instead of reporting.
     * The withToday and enForceToday arguments are not read.
     */
    public void trigger2ReportHealth(boolean withToday, boolean checkToken, boolean enForceToday) {
        checkDeviceId();
        if (TextUtils.isEmpty(mDeviceId)) {
            QRomLog.i(TAG, "设备ID为空，稍后等get到了再试trigger2ReportHealth");
        } else {
            // After a successful pull, mHasSyncService stays true and later calls report the live
            // window.
            if (!mHasSyncService) {
                pullHealthDataFromServer(checkToken);
            } else {
                reportData(mStepsDataArray, checkToken);
            }
        }
    }

    /**
     * Reads a test file of "/"-separated watch counts (index 0 = today) from external storage.
     * Days where the file's value, once converted, is higher are raised, and the result is
     * reported.
     */
    public void trigger2ReportTestDataHealth(boolean isToday){
        String testCollectFileName = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" +
                "plugins" + "/" + "health_steps_data.txt";
        // A missing or unreadable file leaves the content empty, and nothing happens.
        File testCollectFile = new File(testCollectFileName);
        String testDataContent = "";
        if (testCollectFile.exists()) {
            try {
                FileInputStream fileInputStream = new FileInputStream(testCollectFile);
                int len = fileInputStream.available();
                byte[] buffer = new byte[len];
                fileInputStream.read(buffer);
                testDataContent = EncodingUtils.getString(buffer, "UTF-8").trim();
                fileInputStream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(testDataContent)) {
            QRomLog.i(TAG, "trigger 上报本地测试数据:" + testDataContent);
            boolean isLit = false;
            String[] testDataArrays = testDataContent.split(SEPARATOR_VALUE);
            // ArrayList.clone is shallow, so the clone holds the same HealthData objects and
            // changes made through it show in the live window.
            ArrayList<HealthData> stepsDataArray = (ArrayList<HealthData>) mStepsDataArray.clone();
            int len = Math.min(testDataArrays.length, stepsDataArray.size());
            // Goes oldest to newest and only over as many days as both the file and the window
            // have.
            for(int index = len-1; index >= 0; --index) {
                int duiBiSteps = Integer.parseInt(testDataArrays[index]);
                int realSteps = getShowStepsFromWatch(duiBiSteps);
                HealthData healthUpdate = stepsDataArray.get(index);
                // Same only-increase rule as assignmentsSteps. Lower test values are ignored.
                if (healthUpdate.stepsValue < realSteps) {
                    isLit = true;
                    assignmentsSteps(healthUpdate, realSteps, false, false, getUserId());
                    // For today, the watch is also corrected to the test count: offset = test
                    // value − current watch-unit value.
                    if(index == 0){
                        int curActSteps = getWatchStepsFromShow(healthUpdate.stepsValue);
                        int stepsOffset = duiBiSteps - curActSteps;
                        dillOffsetSetps(stepsOffset, curActSteps, healthUpdate.day);
                    }
                }
            }
            // Reports with checkToken true, so a token error refreshes the login.
            reportData(stepsDataArray, true);
            if (isLit) {
                notifyObservers();
            }
        }
    }

    /**
     * Empty until a stored or logged-in account is known. An empty id turns off provider loading
     * in initStepsFromDB.
     */
    public String getUserId() {
        return mUserId;
    }

    /**
     * 检测一下是否需要获取手表信息
     */
    public void checkDeviceType() {
        // Requests the device type only while it is missing from preferences and the network is
        // up, and re-sends device info until the binding flag is set.
        QRomLog.i(TAG, "checkDeviceType()............");
        SharedPreferences sp = SharedPreferencesUtils.getHealthBandSP(mContext);
        String sdevicetype = sp.getString("health_sp_sdevicetype", null);
        if (null == sdevicetype) {	//空的时候才更新
            if (NetworkUitls.isNetConnected())
                HealthDeviceInfoHandler.getInstance(HostProxy.getApplication()).sendGetDeviceQCodeReq();
        }

        boolean isBandingFlag = sp.getBoolean("health_sp_fresh_banding_flag", false);
        if (!isBandingFlag) {//没绑定时去绑定
            HealthDeviceInfoHandler.getInstance(HostProxy.getApplication()).sendDeviceInfo();
        }
    }

    /**
     * Derives a MAC-style device address from the watch serial number and stores it in the device
     * info manager. Failures are only logged.
     */
    public void updateMacAddress() {
        ProviderFactory.getWatch().getDevice().readSerialNumber()
                .success(new SuccessCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        KronabyDeviceInfoManager.getInstance().setDeviceAddress(makeMacAddressFromSerialNumber(result));
                    }
                }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable cause) {
                QRomLog.e(TAG, "updateSerialNumber() onFail", cause);
            }
        });
    }

    /**
     * Builds a colon-separated, 12-digit address. Serial numbers shorter than 12 are left-padded
     * with '0', and longer ones keep their last 12 characters. For example, "12345678" becomes
     * "00:00:12:34:56:78".
     */
    private String makeMacAddressFromSerialNumber(String number) {
        String return_macAddress;
        if (TextUtils.isEmpty(number)) {
            QRomLog.w(TAG, "makeMacAddressFromSerialNumber unexpected serialNumber is null,wil return 00:00:00:00:00:00");
            return_macAddress = "00:00:00:00:00:00";
        } else {
            String macAddress = "";
            int macAddresslength = 12;

            // offsetLen is how many leading zeros are needed. It is negative for long serials,
            // which shifts the read window toward the end of the string.
            int offsetLen = macAddresslength - number.length();
            // Each pass handles two characters, one from the loop increment and one from the
            // ++index below, so 12 characters make 6 groups.
            for (int index = 0; index < macAddresslength; ++index) {
                if (macAddress.length() > 0) {
                    macAddress = macAddress + ":";
                }
                if (index < offsetLen) {
                    macAddress = macAddress + "0";
                } else {
                    macAddress = macAddress + number.charAt(index - offsetLen);
                }
                if (++index < offsetLen) {
                    macAddress = macAddress + "0";
                } else {
                    macAddress = macAddress + number.charAt(index - offsetLen);
                }
            }

            QRomLog.i(TAG, "makeMacAddressFromSerialNumber return " + macAddress);
            return_macAddress = macAddress;
        }
        return return_macAddress;
    }

    /**
     * Acts only when a non-empty login account differs from the stored id. It then persists the
     * new id, clears the binding flag, resets sync state and rebuilds the window with today as the
     * pairing day.
     */
    public void updateUserId() {
        RomAccountInfo accountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
        String userId = accountInfo != null ? accountInfo.getSAccount() : null;
        if (!TextUtils.isEmpty(userId) && !mUserId.equals(userId)) {
            QRomLog.i(TAG, "updateUserId() - 用户账号更改了 上次的：" + mUserId + " 当前新的：" + userId);
            // Called before mUserId changes, so the builder switches before any request is made
            // under the new account.
            DataBuilderManager.getInstance().modifyUserId();
            mUserId = userId;
            SharedPreferencesUtils.putString(mContext
                    , "health_band"
                    , "health_sp_save_userid"
                    , mUserId)
                    .putBoolean("health_sp_fresh_banding_flag", false)
                    .apply();

            Calendar calendar = Calendar.getInstance();
            int fTodayYear = calendar.get(Calendar.YEAR);      //获取年份
            int fTodayMonth = calendar.get(Calendar.MONTH);        //按0开始算
            int fTodayDay = calendar.get(Calendar.DAY_OF_MONTH);    //获取日
            // Backdated by one interval plus 1 ms so that the next five-minute checks for both
            // pull and push pass right away.
            mLastPullTime = mLastPushTime = System.currentTimeMillis()
                    - FREQUENCY_ACTION_INTERVAL - 1;
            mHasSyncService = false;
            // Provider loads run with the new id, so the window shows the new account's stored
            // counts.
            reInit(fTodayYear, fTodayMonth, fTodayDay);
        }
    }

    /**
     * Sends days with isSync 0 and at least 1 step. The list may be the live window or a clone
     * that shares its entries.
     */
    private void reportData(final ArrayList<HealthData> stepsDataArray, final boolean checkToken) {
        // Stamped before any check, so even an empty or offline attempt waits a full interval
        // before reportSteps tries again.
        mLastPushTime = System.currentTimeMillis();
        if (stepsDataArray == null || stepsDataArray.size() == 0) {
            QRomLog.i(TAG, "trigger2ReportHealth health_history : listDayHealth is empty");
            return;
        }
        QRomLog.i(TAG, "call trigger2ReportHealth");
        // Today's count at call time. After success it is compared with the live value to see if
        // steps arrived while the request was running.
        final int saveTodaySteps = stepsDataArray.get(0).stepsValue;

        // Runs on the main looper. Connectivity is checked again here, and an offline run just
        // returns.
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                RomAccountInfo accountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
                String userId = accountInfo != null ? accountInfo.getSAccount() : null;
                // Returns without sending. mLastPushTime has already moved, so the next attempt is
                // five minutes later unless the loop restarts.
                if(NetworkUitls.isNetConnected() == false) {
                    QRomLog.i(TAG, String.format("trigger2ReportHealth : net is disconnect and return time=%s", TimeUtils.getInstance().formatTime(System.currentTimeMillis())));
                    return;
                }
                QRomLog.i(TAG, "trigger2ReportHealth Account:" + userId
                                + " listDayHealth last data = " + saveTodaySteps
                                + (accountInfo != null ? (" iTokenAppId=" + accountInfo.iTokenAppId + " sUnionId=" + accountInfo.sUnionId) : "accountInfo is null")
                );

                String deviceId = KronabyDeviceInfoManager.getInstance().getDeviceId();

                ArrayList<HealthDayState> listHealthDayState = new ArrayList<HealthDayState>();
                HealthDayState healthDayState;
                String logDesString = "";
                long curTime = System.currentTimeMillis();
                for (HealthData dayHealth : stepsDataArray) {
                    // Only days with steps and not yet reported are sent. Days at 0 are never
                    // reported.
                    if (dayHealth.isSync == 0 && dayHealth.stepsValue >= 1) {
                        long timestamp = dayHealth.getDayTime();
                        // Past days carry their 10:30 local timestamp from getDayTime, and today
                        // carries the current time.
                        if(TimeUtils.getInstance().isSameDay(timestamp, curTime)){
                            timestamp = curTime;
                        }
                        logDesString += dayHealth.toString() + " time:" + timestamp + " + ";
                        // The goal sent is always 10000, not mTargetSteps.
                        int iTarget = 10000;
                        int iSteps = dayHealth.stepsValue >= 0 ? dayHealth.stepsValue : 0;
                        // Distance is steps × 0.7, so 10000 steps gives 7000.0.
                        float fDistance = iSteps * RADIO;
                        StepDayState stepDayState = new StepDayState(fDistance, iSteps, iTarget,
                                0, 0L, null, null);
                        healthDayState = new HealthDayState(deviceId,
                                timestamp,
                                stepDayState, null, null, null);
                        listHealthDayState.add(healthDayState);
                    }
                }
                // With nothing to send, isReporting is never set.
                if (listHealthDayState.size() < 1) {
                    QRomLog.i(TAG, "trigger2ReportHealth There is no data to be reported~");
                    return;
                }

                QRomLog.i(TAG, "trigger2ReportHealth 上传服务器 content is " + logDesString);
                isReporting = true;
                // The last server totals are sent back. The large fallback values apply only when
                // no pull has stored them yet.
                int lastTotalStep = SharedPreferencesUtils.getInt(mContext,
                        "health_band",
                        SP_KEY_LAST_TOTAL_STEP,
                        6660000);
                float lastTotalDistance = SharedPreferencesUtils.getFloat(mContext,
                        "health_band",
                        SP_KEY_LAST_TOTAL_DISTANCE,
                        6000000);
                QRomLog.i(TAG, "trigger2ReportHealth 上传服务器 lastTotalStep = " + lastTotalStep
                        + ", lastTotalDistance = " + lastTotalDistance);
                TotalStepRecord totalStepRecord = new TotalStepRecord(lastTotalDistance,
                        lastTotalStep,
                        lastTotalStep,
                        System.currentTimeMillis(),
                        0,
                        null);
                // Both the request and its callback pass through the builder and manager
                // singletons. Nothing here sets a timeout on the in-flight flag.
                ReportHealthStateReq reportHealthStateReq = DataBuilderManager.getInstance().buildReportHealthStateReq(listHealthDayState, totalStepRecord);
                KronabyStepWupManager.getInstance().reportHeath(reportHealthStateReq, new HealthStateStubAndroid.IReportHeathStateCallback() {
                    @Override
                    public void onReportHeathStateCallback(HealthStateStubAndroid.ReportHeathStateResult result) {
                        // Success needs both the transport error code and the server return code
                        // to be 0.
                        if (0 == result.getErrorCode() && 0 == result.getRet()) {
                            QRomLog.i(TAG, "reportData 返回成功");
                            isReporting = false;
                            // Marks all days reported. Then today is marked unsynced again if its
                            // count changed during the request, so the newer value goes out next
                            // time.
                            setDataStateAfterSync();

                            HealthData lastData = stepsDataArray.get(0);
                            if (lastData.stepsValue != saveTodaySteps) {
                                lastData.isSync = 0;
                            }
                        } else if (ERT_OPEN_TOKEN_TIMEOUT == result.getRet()
                                || ERT_ACCOUNT_AUTH_ERR == result.getRet()) {
                            // Token errors refresh the login only when the caller asked for it.
                            QRomLog.i(TAG, "reportData 返回 失败  ERT_OPEN_TOKEN_TIMEOUT");
                            isReporting = false;
                            QRomLog.e(TAG, "reportData, account token invalid code = " + result.getRet());
                            // No retry is scheduled here. The next report attempt waits for the
                            // usual interval.
                            if(checkToken) {
                                AccountManager.getInstance().refreshLoginAccessToken();
                            }
                        } else if (ERT_TOTAL_DATA_ERROR == result.getRet()) {
                            QRomLog.i(TAG, "reportData 返回 失败  ERT_TOTAL_DATA_ERROR");
                            isReporting = false;
                            QRomLog.e(TAG, "reportData, fail code=" + ERT_TOTAL_DATA_ERROR);
                            long curMillis = System.currentTimeMillis();
                            // On a totals error, the full pull is repeated at most once per 24
                            // hours, so the stored totals come from the server again.
                            if ((curMillis - mLastPullTime) > (24 * 60 * 60 * 1000L)) {
                                QRomLog.e(TAG, "reportData cause by :" + ERT_TOTAL_DATA_ERROR);
                                mLastPullTime = System.currentTimeMillis();
                                pullData(true);
                            }
                        } else {
                            QRomLog.i(TAG, "reportData 返回 失败 other....");
                            isReporting = false;
                            TwsLog.d(TAG, String.format(" reportData fail errorCode=%d , ret=%d ,errorMsg = %s",
                                    result.getErrorCode(), result.getRet(), result.getErrorMsg()));
                        }
                    }
                });
            }
        });
    }

    /**
     * Looks up the device id only while none is cached. forgetDevice clears the cache.
     */
    private void checkDeviceId() {
        if (TextUtils.isEmpty(mDeviceId)) {
            mDeviceId = KronabyDeviceInfoManager.getInstance().getDeviceId();
        }
    }

    /**
     * Pulls server history once per install (the flag persists), only with a device id, and at
     * most once per five minutes.
     */
    public void pullHealthDataFromServer(boolean checkToken) {
        if (mHasSyncService) {
            QRomLog.i(TAG, "已经同步过");
            return;
        }
        checkDeviceId();
        if (TextUtils.isEmpty(mDeviceId)) {
            QRomLog.i(TAG, "设备ID为空，稍后等get到了再试pullHealthDataFromServer");
        } else {
            long curMillis = System.currentTimeMillis();
            // mLastPullTime starts at −1 and is stamped by pullData itself, so failed or offline
            // attempts are throttled too.
            if ((curMillis - mLastPullTime) < FREQUENCY_ACTION_INTERVAL) {
                QRomLog.e(TAG, "五分钟内不用重复调用trigger2PullHealthDataFromServer向服务器pull Data，return");
                return;
            }
            pullData(checkToken);
        }
    }

    public void trigger2PullHealthDataForTest() {//just for test
        QRomLog.i(TAG, "call trigger2PullHealthDataForTest");
        pullData(true);
    }

    /**
     * Pulls the last 30 days from the primary health service. An empty answer falls back to the
     * older step service, and every returned day is merged through updateOneDayStep.
     */
    private void pullData(final boolean checkToken) {
        if (!NetworkUitls.isNetConnected()) {
            QRomLog.i(TAG, String.format("trigger2PullHealthDataFromServer : net is not connect and return time=%s", TimeUtils.getInstance().formatTime(System.currentTimeMillis())));
            return;
        }
        // The stamp is taken before the request, so even a request with no answer blocks retries
        // for five minutes.
        mLastPullTime = System.currentTimeMillis();
        QRomLog.i(TAG, String.format("call pullData time=%s", TimeUtils.getInstance().formatTime(mLastPullTime)));
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                long endTime = System.currentTimeMillis();
                // Range from 30 days before now up to now, computed when the runnable runs, not at
                // call time.
                long startTime = TimeUtils.getInstance().get30DaysAgo(endTime);

                QRomLog.i(TAG, String.format("trigger2PullHealthDataFromServer : start pull all HealthData during startTime=%s , endTim=%s", TimeUtils.getInstance().formatTime(startTime), TimeUtils.getInstance().formatTime(endTime)));

                KronabyStepWupManager.getInstance().getHealthState(startTime, endTime, new HealthStateStubAndroid.IGetHealthStateCallback() {
                    @Override
                    public void onGetHealthStateCallback(HealthStateStubAndroid.GetHealthStateResult result) {
                        if ((result.getRet() == 0) && (result.getErrorCode() == 0)) {
                            QRomLog.i(TAG, "pullData 返回 成功");
                            // The pull counts as done as soon as the call succeeds, even if the
                            // data is empty and the fallback later fails.
                            mHasSyncService = true;
                            SharedPreferencesUtils.putBooleanWithApply(mContext, "health_band", SP_KEY_PULL_HEALTH_DATA_FROM_SERVER, true);
                            // A null body or an empty state list means this account has no data in
                            // the primary service, so the older service is asked for the same
                            // range.
                            if(result.getRsp() == null) {
                                pullDataFromOlderServer(checkToken, startTime, endTime);
                            } else {
                                RomAccountInfo accountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
                                String userId = accountInfo != null ? accountInfo.getSAccount() : null;
                                ArrayList<HealthDayState> listHealthDayState = result.getRsp().getVtStates();
                                if(listHealthDayState == null || listHealthDayState.size() == 0 ) {
                                    pullDataFromOlderServer(checkToken, startTime, endTime);
                                } else {
                                    int listHealthDayStateSize = listHealthDayState == null ? 0 : listHealthDayState.size();
                                    QRomLog.i(TAG, "pullData 返回 成功"
                                            + " Account:" + userId
                                            + (accountInfo != null ? (" sUnionId=" + accountInfo.sUnionId
                                            + " iTokenAppId=" + accountInfo.iTokenAppId) : " accountInfo is null")
                                            + " 获取的步数size=" + listHealthDayStateSize);

                                    boolean isDataChanged = false;

                                    int year;
                                    int month;
                                    int day;
                                    int hour;
                                    int min;
                                    // One Calendar in the device's local time zone is reused to
                                    // turn each server timestamp into year, zero-based month and
                                    // day.
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.clear();
                                    for(int index = 0; index < listHealthDayStateSize; ++ index) {
                                        StepDayState dayStepValues = listHealthDayState.get(index).getStStepState();
                                        int iSteps = dayStepValues.getISteps();
                                        long timestamp = listHealthDayState.get(index).getLDay();
                                        calendar.setTimeInMillis(timestamp);
                                        year = calendar.get(Calendar.YEAR);
                                        month = calendar.get(Calendar.MONTH);
                                        day = calendar.get(Calendar.DAY_OF_MONTH);
                                        hour = calendar.get(Calendar.HOUR);
                                        min = calendar.get(Calendar.MINUTE);
                                        QRomLog.i(TAG, "vtStepPerDaySize[" + index + "] "
                                                + year + "-" + (month + 1) + "-" + day + " " + hour + ":" + min
                                                + " steps：" + iSteps);
                                        // Each day is merged by date. Days outside the window are
                                        // written to the provider only when the user ids differ.
                                        boolean isSettl = updateOneDayStep(year, month, day, iSteps, userId);
                                        if (isSettl) {
                                            isDataChanged = true;
                                        }
                                    }
                                    // The server totals are saved for the next report. A missing
                                    // totals record keeps the old values.
                                    TotalStepRecord totalRecord = result.getRsp().getStStepRecord();
                                    if (totalRecord != null) {
                                        int totalSteps = totalRecord.getITotalSteps();
                                        float totalDistance = totalRecord.getFTotalDis();
                                        SharedPreferencesUtils.putIntWithApply(
                                                mContext,
                                                "health_band",
                                                SP_KEY_LAST_TOTAL_STEP,
                                                totalSteps);
                                        SharedPreferencesUtils.putFloatWithApply(
                                                mContext,
                                                "health_band",
                                                SP_KEY_LAST_TOTAL_DISTANCE,
                                                totalDistance);
                                        QRomLog.i(TAG, "pullData rlt isDataChanged:" + isDataChanged
                                                + ", totalStep = " + totalSteps + ", totalDistance = " + totalDistance);
                                    }
                                    QRomLog.i(TAG, "pullData rlt isDataChanged:" + isDataChanged);
                                    // Observers are notified once for the whole batch and only if
                                    // some day actually rose.
                                    if (isDataChanged) {
                                        notifyObservers();
                                    }
                                }
                            }
                        } else if (ERT_OPEN_TOKEN_TIMEOUT == result.getRet()
                                || ERT_ACCOUNT_AUTH_ERR == result.getRet()) {
                            QRomLog.i(TAG, "pullData 返回 失败");
                            QRomLog.e(TAG, "trigger2PullHealthStateFromServer, account token invalid code=" + result.getRet());
                            if(checkToken) {
                                AccountManager.getInstance().refreshLoginAccessToken();
                            }
                        } else {
                            TwsLog.d(TAG, String.format("trigger2PullHealthStateFromServer : pull healthState fail errorCode=%d ret=%d", result.getErrorCode(), result.getRet()));
                        }
                    }
                });
            }
        });
    }

    /**
     * Fallback download from the older step service for the same range. It uses the same merge
     * rule, and the token refresh here also depends on checkToken.
     */
    private void pullDataFromOlderServer(final boolean checkToken, final long startTime, final long endTime) {
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                QRomLog.i(TAG, "pullDataFromOlderServer........... ");
                PaceSportStepWupManager.getInstance().downloadStep(startTime, endTime, new PaceSportStepWupManager.DownloadStepCallBack() {
                    @Override
                    public void onGetMessageSuc(DownloadStepRsp downloadStepRsp) {
                        RomAccountInfo accountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
                        String userId = accountInfo != null ? accountInfo.getSAccount() : null;
                        // A null list is treated as empty, so nothing changes and no notification
                        // is sent.
                        ArrayList<StepPerDay> vtStepPerDay = downloadStepRsp.vtStepPerDay;
                        int vtStepPerDaySize = vtStepPerDay == null ? 0 : vtStepPerDay.size();
                        QRomLog.i(TAG, "pullDataFromOlderServer 返回 成功"
                                + " Account:" + userId
                                + (accountInfo != null ? (" sUnionId=" + accountInfo.sUnionId
                                + " iTokenAppId=" + accountInfo.iTokenAppId) : " accountInfo is null")
                                + " 获取的步数size=" + vtStepPerDaySize);

                        boolean isDataChanged = false;

                        Calendar calendar = Calendar.getInstance();
                        calendar.clear();
                        for(int index = 0; index < vtStepPerDaySize; ++ index) {
                            StepPerDay dayStepValues = vtStepPerDay.get(index);
                            // The older service's count for each day comes from its OtherTZStep
                            // field.
                            int iSteps = dayStepValues.OtherTZStep;
                            long timestamp = dayStepValues.timeStamp;
                            calendar.setTimeInMillis(timestamp);
                            int year = calendar.get(Calendar.YEAR);
                            int month = calendar.get(Calendar.MONTH);
                            int day = calendar.get(Calendar.DAY_OF_MONTH);
                            int hour = calendar.get(Calendar.HOUR);
                            int min = calendar.get(Calendar.MINUTE);
                            QRomLog.i(TAG, "pullDataFromOlderServer vtStepPerDaySize[" + index + "] "
                                    + year + "-" + (month + 1) + "-" + day + " " + hour + ":" + min
                                    + " steps：" + iSteps);
                            boolean isSettl = updateOneDayStep(year, month, day, iSteps, userId);
                            if (isSettl) {
                                isDataChanged = true;
                            }
                        }
                        QRomLog.i(TAG, "pullDataFromOlderServer rlt isDataChanged:" + isDataChanged);
                        if (isDataChanged) {
                            notifyObservers();
                        }

                    }

                    @Override
                    public void onGetMessageFail(int retCode, int reason) {
                        QRomLog.i(TAG, "pullDataFromOlderServer 返回 失败");
                        // Other failure reasons are only logged, and the pull is not retried
                        // because mHasSyncService is already set.
                        if (ERT_OPEN_TOKEN_TIMEOUT == reason || ERT_ACCOUNT_AUTH_ERR == reason) {
                            QRomLog.e(TAG, "pullDataFromOlderServer, account token invalid code = " + reason);
                            if(checkToken) {
                                AccountManager.getInstance().refreshLoginAccessToken();
                            }
                        }

                    }
                });
            }
        });
    }

    /**
     * Merges one server day into the window for the current user. Returns true only when the
     * server count is higher and was adopted. When the user ids differ, the count is written to
     * the provider under the given id and the window is not touched.
     */
    private boolean updateOneDayStep(int year, int month, int day, int steps, String userId) {
        // Any positive server count clears the novice flag, even if the day is not in the window.
        if (steps > 0) {
            mIsNovice = false;
        }
        // The login account id is compared with the stored id. A mismatch means the data belongs
        // to another account.
        if (TextUtils.equals(getUserId(), userId)) {
            for (int index = 0; index < MONTH_DAYS; ++index) {
                HealthData healthData = mStepsDataArray.get(index);
                boolean isEqualDay = healthData.isSameDay(year, month, day);
                if (isEqualDay) {
                    // Local is ahead: the day is marked unsynced so that the higher local value is
                    // reported back.
                    if (steps < healthData.stepsValue) {
                        QRomLog.i(TAG, "updateOneDayStep-index:" + index + " 01");
                        healthData.isSync = 0;
                        return false;
                    } else if (healthData.stepsValue == steps) {
                        QRomLog.i(TAG, "updateOneDayStep-index:" + index + " 02");
                        healthData.isSync = 1;
                        return false;
                    } else {
                        // Server is ahead: the local value is raised. For today, the watch is also
                        // corrected so it does not fall behind the shown count.
                        QRomLog.i(TAG, "updateOneDayStep-index:" + index + " 03");
                        if (index == 0) {
                            // An unset offset (−1) is treated as 0 so the subtraction below works
                            // in watch units.
                            if(mTodaySetpsOffset < 0){
                                mTodaySetpsOffset = 0;
                            }
                            int curWatchStepsValue = getWatchStepsFromShow(healthData.stepsValue);
                            	// Recovers the raw watch count from the shown value minus the
                            	// current offset. For example, 500 shown in watch units with
                            	// offset 0 gives a watch count of 500.
                            	mCurWatchSteps = curWatchStepsValue - mTodaySetpsOffset;
                                // The new offset is the server count in watch units minus the
                                // watch count. For example, a server value of 600 watch units
                                // gives offset 100, and dillOffsetSetps writes 600 to the watch.
                                mTodaySetpsOffset = getWatchStepsFromShow(steps) - mCurWatchSteps;
                                QRomLog.i(TAG, "updateOneDayStep mTodaySetpsOffset = " + mTodaySetpsOffset + "需要重新赋值，" + "steps=" + steps + " healthData.stepsValue=" + healthData.stepsValue + " mCurWatchSteps=" + mCurWatchSteps);
                                QRomLog.i(TAG, "updateOneDayStep 重新赋值 mTodaySetpsOffset = " + mTodaySetpsOffset);
                                dillOffsetSetps(mTodaySetpsOffset, mCurWatchSteps, day);

                            // Stored as "now" for today, without notifying. The caller notifies
                            // once after the batch.
                            assignmentsSteps(healthData, steps, true, false, userId);
                        } else {
                            assignmentsSteps(healthData, steps, false, false,userId);
                        }
                        // Set after assignmentsSteps, which marks the day unsynced, because the
                        // value came from the server.
                        healthData.isSync = 1;
                        return true;
                    }
                }
            }
        } else {
            // Other-account data goes straight to the provider under that account, with isSync 0.
            String dayString = year + "-" + (month + 1) + "-" + day;
            mStepsProvider.setStepsNow(userId, dayString,steps,0);
        }
        // Reached when the day is outside the window, or when the data belonged to another
        // account.
        QRomLog.e(TAG, "XXXXXXXXXXXXX updateStep:" + year + "-" + (month + 1) + "-" + day + " steps:" + steps + " no compare value");
        return false;
    }

    /**
     * Only-increase update: a higher count replaces the stored one, marks it unsynced and writes
     * it to the provider. Returns false and changes nothing for equal or lower counts.
     */
    private boolean assignmentsSteps(HealthData healthData, int steps, boolean isNow, boolean notifyObserver, String userId) {
        // Lower values from any source are ignored, so a watch reset or a stale server copy cannot
        // reduce a day.
        if (healthData.stepsValue < steps) {
            QRomLog.i(TAG, "call [赋值]assignmentsSteps 当前本地healthData：" + healthData.toString()
                    + " [赋值目标步数]steps=" + steps);
            healthData.stepsValue = steps;
            healthData.isSync = 0;
            if (steps > 0) {
                mIsNovice = false;
            }

            // isNow selects the provider's "now" write for today's live value, and the plain write
            // is used for history.
            if (isNow) {
                mStepsProvider.setStepsNow(userId, healthData.getDateString(),steps,healthData.isSync);
            } else {
                mStepsProvider.setSteps(userId, healthData.getDateString(),steps,healthData.isSync);
            }

            if (notifyObserver) {
                notifyObservers();
            }
            return true;
        }
        return false;
    }

    /**
     * Unpairing: clears the pairing date and device state, zeroes the watch's step record, and
     * clears the pull flag so the next pairing pulls again.
     */
    public void forgetDevice() {
        mIsUninitialized = true;
        // An empty pairing string makes the next init or rollover treat today as the pairing day.
        SharedPreferencesUtils.putStringWithApply(mContext, "health_band", "pair_first_time", "");
        SharedPreferencesUtils.putStringWithApply(mContext, "health_band", "after_pair_first_enter_home", "");
        RomAccountInfo accountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
        String userIdValue = accountInfo != null ? accountInfo.getSAccount() : "";
        SharedPreferencesUtils.putStringWithApply(mContext, "health_band", "health_sp_save_userid", userIdValue);

        //上一次的日期
        int dayOfMonth = mStepsDataArray.get(0).day;
        // The day 0 in the window may already be yesterday, so that day is zeroed, and the current
        // day is zeroed too when it differs.
        mStepsProvider.writeStepsDay(0, dayOfMonth);
        //当前日期
        int curDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        QRomLog.i(TAG, "call forgetDevice() - dayOfMonth:" + dayOfMonth + " curDay is " + curDay);
        if (dayOfMonth != curDay) {
            mStepsProvider.writeStepsDay(0, curDay);
        }

        // Device id and sync flag are cleared after the watch writes, which still use the current
        // provider and connection.
        KronabyDeviceInfoManager.getInstance().cleanDeviceInfo();
        HealthDeviceInfoHandler.getInstance(HostProxy.getApplication()).clearWXSportInfo();
        mDeviceId = null;
        mHasSyncService = false;
        SharedPreferencesUtils.putBooleanWithApply(mContext, "health_band", SP_KEY_PULL_HEALTH_DATA_FROM_SERVER, false);
    }

    //onResume时获取数据
    public void onResume() {
        // Registers the listeners, restarts the loop with the current connection state, and
        // rebuilds the window if the date changed while paused.
        QRomLog.i(TAG, "onResume()");

        // getInstance returns this same singleton, so the register and unregister calls in onPause
        // match.
        ProviderFactory.getStepProvider().registerStepsChangedListener(HealthDataProcessor.getInstance());
        ProviderFactory.getWatch().registerListener(mWatchProviderListener);

        setIsConnected(ProviderFactory.getWatch().isConnected());

        reInitDataForDateChangeIfNeed();
    }

    /**
     * Only checks for a date change, without touching listeners or the loop.
     */
    public void onHealthBaseResume() {
        QRomLog.i(TAG, "onHealthFragementResume()");
        reInitDataForDateChangeIfNeed();
    }

    //onPause时取消监听
    public void onPause() {
        // Listeners are removed, but the frequency runnable keeps rescheduling itself.
        QRomLog.i(TAG, "onPause()");
        ProviderFactory.getStepProvider().unregisterStepsChangedListener(HealthDataProcessor.getInstance());
        ProviderFactory.getWatch().unregisterListener(mWatchProviderListener);
    }

    /**
     * Self-rescheduling: each run does one round and posts itself again 30 s later on the main
     * looper.
     */
    private Runnable mFrequencyActionRunnable = new Runnable() {
        @Override
        public void run() {
            frequencyAction();

            // Rescheduled after the round. The round itself only starts asynchronous work, so the
            // delay is not pushed back by slow replies.
            mWorkHandler.postDelayed(this, REFRESH_INTERVAL_MS);
        }
    };

    /**
     * One round: request watch data from the last-sync index down to today, then, if online, maybe
     * report.
     */
    private void frequencyAction() {
        // The start index may move while callbacks arrive. The next round uses the updated marker.
        getStepsDataFromWatch(mLastSyncWatchDate.syncWatchIndex);

        if (!NetworkUitls.isNetConnected()) { //the Network isn't available
            QRomLog.i(TAG, "frequencyAction() return for 网络不可用");
            return;
        }
        reportSteps();
    }

    /**
     * Reports and uploads to the other health service only when five minutes have passed since the
     * last push attempt.
     */
    private void reportSteps() {
        if (FREQUENCY_ACTION_INTERVAL <= System.currentTimeMillis() - mLastPushTime) {
            QRomLog.i(TAG, String.format("call reportSteps() time=%s", TimeUtils.getInstance().formatTime(System.currentTimeMillis())));
            trigger2ReportHealth(true, true, false);
            HealthKitQQManager.getInstance().uploadSteps(null);
        }
    }

    /**
     * Inner, non-static receiver, so it reaches the singleton's report state. The parameter hides
     * the outer mContext field.
     */
    private class NetworkBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context mContext, Intent intent) {
            // Regaining the network only triggers a report if the five-minute gap has passed.
            if (NetworkUitls.isNetConnected()) { //the Network is available
                QRomLog.i(TAG, String.format("NetworkBroadcastReceiver : net is connected and start to push at time=%s", TimeUtils.getInstance().formatTime(System.currentTimeMillis())));
                reportSteps();
            } else {
                QRomLog.i(TAG, "NetworkBroadcastReceiver : net is not connected");
            }
        }
    }

    /**
     * Registered on the application context from the constructor, and removed only through
     * unRegisterAllBroadcastReceiver.
     */
    private void registerNetBroadcastReciver() {
        if (mNetworkReceiver == null) {
            mNetworkReceiver = new NetworkBroadcastReceiver();
        }
        IntentFilter iF = new IntentFilter();
        iF.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mContext.registerReceiver(mNetworkReceiver, iF);
    }

    /**
     * Nulling the field lets a later registerNetBroadcastReciver create a fresh receiver.
     */
    private void unRegisterNetBroadcastReciver() {
        if (mNetworkReceiver != null) {
            mContext.unregisterReceiver(mNetworkReceiver);
            mNetworkReceiver = null;
        }
    }

    public void unRegisterAllBroadcastReceiver() {
        unRegisterNetBroadcastReciver();
    }

    /**
     * Opens the sports binding screen through an implicit intent. NEW_TASK is needed because it
     * starts from the application context.
     */
    public void showBindWeixinActivity() {
        Intent intent = new Intent("com.tencent.tws.gdevicemanager.healthkit.sports");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_account_type", 0);
        intent.putExtra("extra_ui_type", 0);
        HostProxy.getApplication().startActivity(intent);
    }


    /**
     * Expects a one-based month, as returned by HealthData.getMonth. Chinese locales get
     * month-day, and others get day then the English month name.
     */
    public String getDateDes(int month, int day) {
        return isZh() ? month + "月" + day + "日" : day + " " + getEnMonth(month);
    }

    /**
     * Months 1 to 12 map to English names. Anything else, such as a zero-based 0, returns "-".
     */
    private String getEnMonth(int month) {
        String str = "-";
        switch (month) {
            case 1:
                str = "January";
                break;
            case 2:
                str = "February";
                break;
            case 3:
                str = "March";
                break;
            case 4:
                str = "April";
                break;
            case 5:
                str = "May";
                break;
            case 6:
                str = "June";
                break;
            case 7:
                str = "July";
                break;
            case 8:
                str = "August";
                break;
            case 9:
                str = "September";
                break;
            case 10:
                str = "October";
                break;
            case 11:
                str = "November";
                break;
            case 12:
                str = "December";
                break;
            default:
                break;
        }
        return str;
    }

    /**
     * True when the locale's language code ends with "zh".
     */
    private boolean isZh() {
        String language = HostProxy.getApplication().getResources().getConfiguration().locale.getLanguage();
        // An empty language code counts as not Chinese.
        return !TextUtils.isEmpty(language) && language.endsWith("zh");
    }

    /**
     * Time last written to the watch, kept so that logReadWatchTime can compare the watch clock
     * with it. −1 means nothing written yet.
     */
    private int writeYear = -1, writeMonth = -1, writeDay = -1, writeHour = -1, writeMinute = -1, writeSecond = -1;

    /**
     * Records the written time and shows it in a long toast.
     */
    public void logWriteWatchTime(int year, int month, int day, int hour, int minute, int sec) {
        writeYear = year;
        writeMonth = month;
        writeDay = day;
        writeHour = hour;
        writeMinute = minute;
        writeSecond = sec;
        Toast.makeText(HostProxy.getApplication(), "writeWatchTime " + year + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + sec, Toast.LENGTH_LONG).show();
    }

    /**
     * Checks a time read back from the watch against the last written one and shows it in a toast.
     * Lists shorter than six values are only listed.
     */
    public void logReadWatchTime(List<Integer> curWatchTime) {
        String deString;
        // Fewer than six values cannot hold year through seconds, so they are just joined with
        // "-".
        if (curWatchTime.size() < 6) {
            deString = "返回结果长度不足6~ : ";
            for (Integer info : curWatchTime) {
                deString += info + "-";
            }
        } else {
            int year = curWatchTime.get(0);
            int month = curWatchTime.get(1);
            int day = curWatchTime.get(2);
            int hour = curWatchTime.get(3);
            int minute = curWatchTime.get(4);
            int sec = curWatchTime.get(5);

            // Year, month, day and hour must match exactly, and minutes may differ by up to 3
            // within the same hour. For example, written 10 and read 14 gives 10 + 3 < 14, which
            // is logged. Seconds are not compared.
            if (year != writeYear
                    || month != writeMonth
                    || day != writeDay
                    || hour != writeHour
                    || minute + 3 < writeMinute
                    || writeMinute + 3 < minute) {
                QRomLog.e(TAG, "The time deviation of phone and watch is more than 3 minutes~~");
            }
            deString = "ReadWatchTime is " + year + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + sec;
        }
        QRomLog.d(TAG, deString);
        Toast.makeText(HostProxy.getApplication(), (deString), Toast.LENGTH_LONG).show();
    }

    /**
     * One day of the window. Inner class, so each entry is tied to the processor instance.
     * stepsValue is in shown units, and isSync is 1 once the value is on the server, 0 otherwise.
     */
    public class HealthData {
        public int stepsValue;
        public int isSync;
        private int year;
        private int month; // 0 -- 11
        private int day; // 1 -- 31

        public HealthData() {
            stepsValue = 0;
            isSync = 0;
        }

        /**
         * Local 10:30 on this day. Reports use it as the timestamp for past days.
         */
        public long getDayTime()
        {
            Calendar ca = Calendar.getInstance();
            ca.clear();
            // clear() drops seconds and milliseconds, so the value is exactly 10:30:00.000 local
            // time.
            ca.set(year, month, day, 10, 30);
            return ca.getTimeInMillis();
        }

        public String getDateString() {
            return year + "-" + (month + 1) + "-" + day;
        }

        public String getMonthString() {
            return Integer.toString(month + 1);
        }

        /**
         * One-based month for display, while the stored month stays zero-based.
         */
        public int getMonth() {
            return month + 1;
        }
        public int getDay() {
            return day;
        }
        public String getDayString() {
            return Integer.toString(day);
        }

        /**
         * Takes a zero-based month, as Calendar.MONTH gives it.
         */
        public void setDate(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }



        /**
         * The month compared is zero-based, as in setDate.
         */
        public boolean isSameDay(int year, int month, int day) {
            return this.year == year && this.month == month && this.day == day;
        }

        public String toString() {
            return year + "-" + (month + 1) + "-" + day + " steps[" + stepsValue + "] isSync:" + isSync;
        }
    }

    /**
     * Marker of a day in the window plus its index. It is used for the last successful watch read
     * and for the oldest failed one.
     */
    private class LastSyncWatchDate {
        public int year;
        public int month;
        public int day;

        public boolean syncSuccess = true;
        /**
         * Default 29, the oldest index, until initData or updateSyncWatchDate set the real one.
         */
        public int syncWatchIndex = 29;

        public void setDate(int fYear, int fMonth, int fDay) {
            year = fYear;
            month = fMonth;
            day = fDay;
            QRomLog.i(TAG, "LastSyncWatchDate::setDate(" + year + ", " + month + ", " + day + ")");
        }

        /**
         * Copies the date from a window entry. A null entry leaves the old date as it was.
         */
        public void setDate(HealthData data){
            if(null != data) {
                year = data.year;
                month = data.month;
                day = data.day;
                QRomLog.i(TAG, "LastSyncWatchDate::setDate(" + year + ", " + month + ", " + day + ")");
            }
        }

        public boolean isSameDay(int fYear, int fMonth, int fDay) {
            return year == fYear && month == fMonth && day == fDay;
        }

        public String toString() {
            String str = "LastSyncWatchDate info:" + year + "-" + (month + 1) + "-" + day
                    + " syncSuccess is " + syncSuccess
                    + " syncWatchIndex=" + syncWatchIndex;
            return str;
        }
    }

}
