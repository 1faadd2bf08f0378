/*
 * Keeps one process-wide manager that watches connectivity changes and schedules two repeating
 * broadcast alarms for health data. Creating the instance registers a connectivity receiver. When
 * a broadcast finds a usable network, that receiver asks for a missing device code and resends
 * device info unless the band's fresh-binding flag is set. setSendSrvAlarm must run before
 * setSendHeartRateAlarm, because only it obtains the AlarmManager that both alarms share.
 * cancelAlarm clears both pending intents and the isStartSendSrv flag, and that flag decides
 * whether updateSendLastTime stores the latest send timestamp in private shared preferences.
 */
package com.ixlanor.secondo.screens.health;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;

import com.tencent.tws.sharelib.util.HostProxy;
import com.tencent.tws.util.SharedPreferencesUtils;

import qrom.component.log.QRomLog;

public class HealthSendSvrReceiversManager{

	private static final String TAG = "HealthSendSvrReceiversManager";
	
	/**
	 * Volatile so that the double-checked locking in getInstance cannot publish a partly
	 * constructed instance to another thread.
	 */
	private static volatile HealthSendSvrReceiversManager mHealthSendSvrReceiversManager ;
	private Context mContext;
    /**
     * Repeat interval of the data alarm: 300000 ms is five minutes.
     */
    private static final Long           SEND_TO_SRV_PERIOD = Long.valueOf(300000);//300000
    private static final Long           SEND_TO_DM_DELAY = Long.valueOf(1000);
    private static final Long           SEND_TO_SERVER_DELAY = Long.valueOf(5000);//5000ms
    private static final Long           SEND_HEARTRATE_DATA_DELAY_1MINS = Long.valueOf(60000);//60000ms
    /**
     * 24 * 3600 * 1000 = 86400000 ms, one day, which still fits in an int before it is boxed into
     * a Long.
     */
    private static final Long           SEND_HEARTRATE_DATA_PERIOD_24HOURS = Long.valueOf(24*3600*1000);//24Hours
	
    public static final String SP_HEALTH_LAST_SEND_NAME = "sp_health_last_send";
	public static final String SP_HEALTH_LAST_SEND_KEY = "sp_health_last_send_key";
	
    private AlarmManager mAlarmManager;
    /**
     * These keep the exact pending intents that were scheduled so cancelAlarm can cancel them;
     * null means this instance has nothing scheduled.
     */
    private PendingIntent mOperation;
    private PendingIntent mHeartRateOperation;
    private HealthDataNetStateReceiver mNetStateReceiver;
    private HealthSendDataAlarmReceiver mAlarmReceiver;

    private static final String ACTION_ALARM_SEND_DATA = "android.alarm.send.data";
	private static final String ACTION_ALARM_SEND_HEARTRATE_DATA = "android.alarm.send.heartrate.data";
    
    private static final String ACTION_NET_CHANGED = "android.net.conn.CONNECTIVITY_CHANGE";

	/**
	 * True from setSendSrvAlarm until the next cancelAlarm; updateSendLastTime writes nothing
	 * while it is false.
	 */
	private boolean isStartSendSrv = false;
	
	private HealthSendSvrReceiversManager(Context context){
		mContext = context;
		// Registration happens at construction, so every new instance, including one built after
		// unInit, starts listening at once.
		registerAllReceiver();
	}
	
	private void registerNetChangedReceiver(){
		// An existing receiver object is reused; only the registration is repeated.
		if(mNetStateReceiver == null){
			mNetStateReceiver = new HealthDataNetStateReceiver();
		}
		IntentFilter interFilter = new IntentFilter();
        interFilter.addAction(ACTION_NET_CHANGED);
        mContext.registerReceiver(mNetStateReceiver, interFilter);
	}
	
	private void unregisterNetChangedReceiver(){
		if(mNetStateReceiver != null){
			mContext.unregisterReceiver(mNetStateReceiver);
			// Clearing the field turns a second unregister call into a no-op, since unregistering
			// a receiver that is not registered throws IllegalArgumentException.
			mNetStateReceiver = null;
		}
	}
	
	/**
	 * Only the context passed on the first call is kept; contexts passed on later calls are
	 * ignored while the instance lives.
	 */
	public static HealthSendSvrReceiversManager getInstance(Context context){
    	if (mHealthSendSvrReceiversManager == null) {
        	synchronized (HealthSendSvrReceiversManager.class) {
        		if(mHealthSendSvrReceiversManager == null){
        			mHealthSendSvrReceiversManager = new HealthSendSvrReceiversManager(context);
        		}
			}
        }
        return mHealthSendSvrReceiversManager;
    }
	
	/**
	 * Safe to call with nothing scheduled: it then only resets the flag.
	 */
	public void cancelAlarm(){		
		isStartSendSrv = false;
        if(mAlarmManager != null){
            if (mOperation != null) {
                QRomLog.d(TAG,"healthsend2weixin cancelAlarm time:" + DateUtil.getTimeDayString(System.currentTimeMillis()));
                mAlarmManager.cancel(mOperation);
                mOperation = null;
            }
			
			if(mHeartRateOperation != null){
				mAlarmManager.cancel(mHeartRateOperation);
				mHeartRateOperation = null;
				QRomLog.d(TAG,"heartratesend2back cancelAlarm time:" + DateUtil.getTimeDayString(System.currentTimeMillis()));
			}
        }
	}
	
	public boolean isNetConnect(){
        boolean isConnect = false;
        ConnectivityManager manager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        State wifiState = null;
        NetworkInfo info = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (info != null) {
            wifiState = info.getState();
        }
        State mobileState = null;

        info = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        if (info != null) {
            mobileState = info.getState();
        }

        // Outcomes: Wi-Fi CONNECTED gives true; Wi-Fi present but not connected gives true only if
        // mobile is CONNECTED. Every other case, including missing Wi-Fi info with mobile
        // connected, gives false.
        if ((wifiState != null) && (mobileState != null)
                && State.CONNECTED != wifiState
                && State.CONNECTED == mobileState) {
            isConnect = true;
        } else if ((wifiState != null) && (mobileState != null)
                && State.CONNECTED != wifiState
                && State.CONNECTED != mobileState) {
            isConnect = false;
        } else if (wifiState != null && State.CONNECTED == wifiState) {
            isConnect = true;
        }

        return isConnect;
    }
	
	public void setSendSrvAlarm(){
        if(mAlarmManager != null){
            // Tears down any earlier schedule first, so both pending intents and the flag are
            // reset before they are set again.
            cancelAlarm();
        }
        Intent i = new Intent();
        i.setAction(ACTION_ALARM_SEND_DATA);
        // Request code 0 is also used for the heart-rate intent, but the two stay distinct because
        // their actions differ.
        mOperation = PendingIntent.getBroadcast(mContext, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
        mAlarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);

        // Wakes the device: first firing 5000 ms from now, then every 300000 ms.
        mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                                   System.currentTimeMillis() + SEND_TO_SERVER_DELAY,
                                   SEND_TO_SRV_PERIOD, mOperation);
        isStartSendSrv = true;
		QRomLog.d(TAG,"healthsend2weixin HealthSendDataAlarmReceiver setSendSrvAlarm time:" + DateUtil.getTimeDayString(System.currentTimeMillis()));
        setSendHeartRateAlarm();
    }

	/**
	 * Needs mAlarmManager, which only setSendSrvAlarm assigns, so call it after that method.
	 */
	public void setSendHeartRateAlarm(){
        Intent i = new Intent();
        i.setAction(ACTION_ALARM_SEND_HEARTRATE_DATA);
        mHeartRateOperation = PendingIntent.getBroadcast(mContext, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);

        // Plain RTC does not wake the device; a due alarm is delivered at the next wake. First
        // firing is 60000 ms from now, then every 86400000 ms.
        mAlarmManager.setRepeating(AlarmManager.RTC,
                                   System.currentTimeMillis() + SEND_HEARTRATE_DATA_DELAY_1MINS,
                                   SEND_HEARTRATE_DATA_PERIOD_24HOURS, mHeartRateOperation);
		QRomLog.d(TAG,"heartratesend2back HealthSendDataAlarmReceiver setSendHeartRateAlarm time:" + DateUtil.getTimeDayString(System.currentTimeMillis()));
	}
	
	public void registerAllReceiver(){
		registerNetChangedReceiver();
	}
	
	public void unregisterAllReceiver(){
		unregisterNetChangedReceiver();
	}
	
	public void updateSendLastTime(){
		// The timestamp is recorded only while sending is scheduled.
		if(isStartSendSrv == true){
			SharedPreferences mClockSharedPreferences = mContext.getSharedPreferences(SP_HEALTH_LAST_SEND_NAME, Context.MODE_PRIVATE);
			// commit writes synchronously, so the value is on disk when this returns.
			mClockSharedPreferences.edit().putLong(SP_HEALTH_LAST_SEND_KEY, DateUtil.getCurrentTimestamp()).commit();
		}
	}
	
	public void unInit(){
		unregisterAllReceiver();
		// Clearing the static lets the next getInstance build a new instance and register again.
		// Scheduled alarms stay in place unless cancelAlarm is called.
		mHealthSendSvrReceiversManager = null;
	}
	
	public boolean isStartSendSrv(){
		return isStartSendSrv;
	}

    private class HealthDataNetStateReceiver extends BroadcastReceiver {
    	private static final String TAG = "HealthDataNetStateReceiver";
 
        @Override
        public void onReceive(Context context, Intent intent) {
            // Uses the same rule as isNetConnect, so a mobile-only connection with no Wi-Fi info
            // counts as offline here.
            if (isNetConnect()) {
				QRomLog.d(TAG,"healthsend2weixin HealthDataNetStateReceiver net on time:" + DateUtil.getTimeDayString(System.currentTimeMillis()));

				SharedPreferences banding_sp;
				banding_sp = SharedPreferencesUtils.getHealthBandSP(HostProxy.getApplication());
				String qcode = banding_sp.getString("health_sp_sdevicetype", null);
		
				// A missing stored device type triggers a fresh device code request.
				if(qcode == null){
					HealthDeviceInfoHandler.getInstance(mContext).sendGetDeviceQCodeReq();			
				}

				QRomLog.d(TAG, "healthsend2weixin flag:" +banding_sp.getBoolean("health_sp_fresh_banding_flag", false) );
				// When the flag is absent or false, the overflow count flag is reset before device
				// info is sent again.
				if(!banding_sp.getBoolean("health_sp_fresh_banding_flag", false)){
					QRomLog.d(TAG,"healthsend2weixin HealthDataNetStateReceiver net on resend");
					HealthDataWupManager.getInstance().clearOverFlowCountFlag(false);
					HealthDeviceInfoHandler.getInstance(mContext).sendDeviceInfo();
				}
            }else{
            	QRomLog.d(TAG,"healthsend2weixin HealthDataNetStateReceiver net off time:" + DateUtil.getTimeDayString(System.currentTimeMillis()));
        	}
        }
    }
	
	private class HealthSendDataAlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
			// Both alarm actions are only logged; any other action is ignored.
			if (ACTION_ALARM_SEND_DATA.equals(intent.getAction())) {
				QRomLog.d(TAG,"healthsend2weixin HealthSendDataAlarmReceiver time:" + DateUtil.getTimeDayString(System.currentTimeMillis()));
            }else if(ACTION_ALARM_SEND_HEARTRATE_DATA.equals(intent.getAction())){
				QRomLog.d(TAG,"heartratesend2back HealthSendDataAlarmReceiver receive time:" + DateUtil.getTimeDayString(System.currentTimeMillis()));
			}
    	}
    }
}
