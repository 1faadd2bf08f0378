/*
 * Fetches a one-shot location through the AMap client and hands it to one caller-supplied
 * listener. getInstance builds the shared instance, whose constructor creates a main-looper
 * handler and the configured client. A request stores the listener, lazily starts a worker
 * HandlerThread and posts a runnable there that starts the client. The result comes back through
 * onLocationChanged. If startLocation throws, a main-thread message stops the client and reports
 * null instead. isFinished tracks whether a request is outstanding.
 */
package com.ixlanor.lbs;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.tencent.tws.framework.global.GlobalObj;

import qrom.component.log.QRomLog;

public class LocationManager implements Handler.Callback, AMapLocationListener {
    /**
     * The worker posts this to the main handler when startLocation throws; handleMessage turns it
     * into a null result.
     */
    private final static int MSG_NOTIFY_LOCATION_RESULT = 1;

    private static final String TAG = "LocationManager";
    private static LocationManager sInstance;

    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    private HandlerThread mWorkerThread;
    private Handler mThreadHandler;
    /**
     * Only the latest request's listener is kept, so an earlier caller gets nothing once another
     * request replaces it.
     */
    private AMapLocationListener mLocationListener;
    /**
     * Bound to the main looper, so failure reports and the null callback run on the main thread.
     */
    private Handler mHandler;

    /**
     * Runs on the worker thread. If startLocation throws, the failure is handed to the main
     * handler rather than reported here.
     */
    private Runnable mLocationRunnable = new Runnable() {
        @Override
        public void run() {
            QRomLog.d(TAG, "Getting location info");
            try {
                locationClient.startLocation();
            } catch (Exception e) {
                QRomLog.e(TAG, "LBS get location failed");
                Message msg = mHandler.obtainMessage(MSG_NOTIFY_LOCATION_RESULT);
                msg.arg1 = 13;
                msg.obj = false;
                mHandler.sendMessage(msg);
                e.printStackTrace();
            }
        }
    };

    /**
     * True means no request is pending. Each request sets it false; a result, a stop or an unknown
     * message sets it true again.
     */
    private boolean isFinished = true;

    private LocationManager() {
        // Created before initLocation so the handler exists before any request can post a failure.
        mHandler = new Handler(Looper.getMainLooper(), this);
        initLocation();
    }

    /**
     * synchronized so concurrent first calls build only one instance and one location client.
     */
    public static synchronized LocationManager getInstance() {
        if (sInstance == null) {
            sInstance = new LocationManager();
        }
        return sInstance;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_NOTIFY_LOCATION_RESULT:
                // Stops the client, which also sets isFinished, and then reports the failure as a
                // null location.
                stopGetLocation();
                if (mLocationListener != null) {
                    mLocationListener.onLocationChanged(null);
                }
                break;
            default:
                // Any other message only clears the pending flag.
                isFinished = true;
                break;
        }
        // Returning false lets Handler also run its own handleMessage, which a plain Handler
        // leaves empty.
        return false;
    }

    public void requestLocationInfoOnline(AMapLocationListener listener) {
        isFinished = false;
        mLocationListener = listener;
        QRomLog.d(TAG, "Start get location info");

        // The worker thread and its handler are created on the first request and reused
        // afterwards.
        if (mWorkerThread == null) {
            mWorkerThread = new HandlerThread("wear_location_service");
            mWorkerThread.start();
        }
        if (mThreadHandler == null) {
            mThreadHandler = new Handler(mWorkerThread.getLooper());
        } else {
            // Drops any start still queued from an earlier request, so repeated calls post only
            // one startLocation.
            mThreadHandler.removeCallbacksAndMessages(null);
        }
        mThreadHandler.post(mLocationRunnable);
    }

    /**
     * Follows the same steps as requestLocationInfoOnline; only the log line differs.
     */
    public void requestAMapLocationInfoOnline(AMapLocationListener listener) {
        isFinished = false;
        mLocationListener = listener;
        QRomLog.d(TAG, "Start get amap location info");

        if (mWorkerThread == null) {
            mWorkerThread = new HandlerThread("wear_location_service");
            mWorkerThread.start();
        }
        if (mThreadHandler == null) {
            mThreadHandler = new Handler(mWorkerThread.getLooper());
        } else {
            mThreadHandler.removeCallbacksAndMessages(null);
        }
        mThreadHandler.post(mLocationRunnable);
    }

    private void initLocation() {
        // Reads GlobalObj.g_appContext at this point, so it must be set before the first
        // getInstance call.
        locationClient = new AMapLocationClient(GlobalObj.g_appContext);
        locationOption = getDefaultOption();
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(this);
    }

    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mOption.setGpsFirst(false);
        // HTTP timeout in milliseconds: 30000 is 30 seconds.
        mOption.setHttpTimeOut(30000);
        mOption.setNeedAddress(true);
        // One-shot mode: each start yields a single result rather than continuous updates.
        mOption.setOnceLocation(true);
        mOption.setWifiScan(true);
        mOption.setLocationCacheEnable(true);
        return mOption;
    }

    public void stopGetLocation() {
        isFinished = true;
        locationClient.stopLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // The location is forwarded unchanged; its error state is not checked here.
        isFinished = true;
        if (mLocationListener != null) {
            mLocationListener.onLocationChanged(aMapLocation);
        }
    }

    public boolean isFinished() {
        return isFinished;
    }

    /**
     * Overrides the pending flag directly without touching the client.
     */
    public void setFinished(boolean finished) {
        isFinished = finished;
    }
}
