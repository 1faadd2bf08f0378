/*
 * Sends health-state reports and queries asynchronously through one stub bound to the
 * pacewearhealthstate servant, reusing a single normal-request AsyncWupOption for every call. Each
 * call first logs the request's display text. A WupException is printed and swallowed, and nothing
 * further happens here. buildRomAccountReq pairs device base info, built once and cached, with the
 * logged-in account, which is copied field by field from AccountManager's record into an
 * AccountInfo and back into a fresh RomAccountInfo.
 */
package com.ixlanor.secondo.screens.health;

import TRom.GetHealthStateReq;
import TRom.HealthStateStubAndroid;
import TRom.ReportHealthStateReq;
import TRom.RomAccountInfo;
import TRom.RomAccountReq;
import TRom.RomBaseInfo;

import android.os.RemoteException;

import com.tencent.running.aidl.AccountInfo;
import com.tencent.tws.phoneside.account.AccountManager;

import qrom.component.log.QRomLog;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.RomBaseInfoBuilder;
import qrom.component.wup.apiv2.WupException;
import qrom.component.wup.apiv2.WupOption;

import tws.component.log.TwsLog;

public class KronabyStepWupManager {
	
	private static final boolean IS_TEST = false;
	
	private RomBaseInfo mInfo;//最终上报的基础信息
	
	private HealthStateStubAndroid mHealthStateStub;
	private AsyncWupOption mAsyncWupOption;
	/**
	 * Set lazily in getInstance and never cleared in this class, so the instance lasts for the
	 * process.
	 */
	private static KronabyStepWupManager mInstance = null;
	
	private static final String HEALTH_DATA_SERVER_NAME = "pacewearhealthstate";
	protected String TAG = "KronabyStepWupManager";
	
	private KronabyStepWupManager(){
		// The servant name is bound once here; every report and query goes through this stub.
		mHealthStateStub = new HealthStateStubAndroid(HEALTH_DATA_SERVER_NAME);
		//异步请求的WupOption,参数1填WUP_NORMAL_REQUEST
		mAsyncWupOption = new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST,null);
	}
	
	public static KronabyStepWupManager getInstance(){
        if (mInstance == null) {
            synchronized (KronabyStepWupManager.class) {
                if (mInstance == null) {
                   mInstance = new KronabyStepWupManager();
                }
            }
        }
        return mInstance;
    }
	
	/**
	 * 上报健康数据
	 * @param reportHealthStateReq
	 * @param callback
	 */
	public void reportHeath(ReportHealthStateReq reportHealthStateReq,
    		HealthStateStubAndroid.IReportHeathStateCallback callback){
		try{	
			
			TwsLog.d(TAG, String.format("reportHeath health_history : reportHeath at Time=%s",TimeUtils.getInstance().formatTime(System.currentTimeMillis())));
			
			StringBuilder builder = new StringBuilder();
			// The display text is built only to log the request; it is not sent.
			if(reportHealthStateReq != null){    		
	    		reportHealthStateReq.display(builder, 1);
	    		TwsLog.d(TAG, "reportHealthStateReq=" + builder.toString());
			}
			
			// A null request is only logged; no network call is made and the callback is not
			// handed to the stub.
			if(reportHealthStateReq!=null){
				mHealthStateStub.asyncReportHeathState(reportHealthStateReq, callback, mAsyncWupOption);

			}else{
				TwsLog.d(TAG,"reportHeath health_history : nothing to report");
			}
			
		}catch(WupException e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取健康数据
	 * @param startTime
	 * @param endTime
	 * @param callback
	 */
	public void getHealthState(long startTime,long endTime,
    		HealthStateStubAndroid.IGetHealthStateCallback callback){
		try{
			
			TwsLog.d(TAG, String.format("getHealthState health_history : getHealthState time=%s",TimeUtils.getInstance().formatTime(System.currentTimeMillis())));

			// The query window is the startTime to endTime pair passed straight to the builder.
			GetHealthStateReq getHealthStateReq = DataBuilderManager.getInstance().buildGetHealthStateReq(startTime, endTime);
			
			StringBuilder builder = new StringBuilder();
			if(getHealthStateReq != null){
				getHealthStateReq.display(builder, 1);
				TwsLog.d(TAG, "getHealthStateReq=" + builder.toString());
			}
			
			// The request is sent whether or not the builder returned null; the null check above
			// only gates logging.
			mHealthStateStub.asyncGetHealthState(getHealthStateReq, callback, mAsyncWupOption);
		}catch(WupException e){
			e.printStackTrace();
		}
	}
	
	
	
	/**
	 * The account part may be null when no account is logged in or the account lookup fails.
	 */
	public RomAccountReq buildRomAccountReq() {
        RomBaseInfo romBaseInfo = getRomBaseInfo();
        RomAccountInfo romAccountInfo = getRomAccountInfo();
        RomAccountReq req = new RomAccountReq();
        req.setStRomBaseInfo(romBaseInfo);
        req.setStRomAccountInfo(romAccountInfo);
        return req;
    }
	
	public RomBaseInfo getRomBaseInfo() {
        // Built on the first call and cached, so later requests reuse the same base info.
        if(mInfo == null) {
            RomBaseInfoBuilder romBaseInfoBuilder = new RomBaseInfoBuilder();
            mInfo = romBaseInfoBuilder.build();
        }
        return mInfo;
    }
	
	private AccountInfo getAccountInfo() throws RemoteException {
        RomAccountInfo accountIdInfo = AccountManager.getInstance().getLoginAccountIdInfo();
        AccountInfo info = null;
        // No logged-in account leaves info null, and callers fall back to a null account.
        if(accountIdInfo != null) {
            info = new AccountInfo();
            info.seteRomAccountType(accountIdInfo.getERomAccountType());
            info.seteRomTokenType(accountIdInfo.getERomTokenType());
            info.setiTokenAppId(accountIdInfo.getITokenAppId());
            info.setsAccount(accountIdInfo.getSAccount());
            info.setsUnionId(accountIdInfo.getSUnionId());
            info.setsAccountToken(accountIdInfo.getSAccountToken());
        }
        return info;
    }
	
	private RomAccountInfo getRomAccountInfo() {
        AccountInfo info = null;
        try {
            info = getAccountInfo();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Returns null rather than an empty RomAccountInfo when no account could be read.
        if(info == null) {
            QRomLog.d(TAG, "AccountInfo is null");
            return null;
        }
        RomAccountInfo romAccountInfo = new RomAccountInfo();
        romAccountInfo.setERomAccountType(info.geteRomAccountType());
        romAccountInfo.setERomTokenType(info.geteRomTokenType());
        romAccountInfo.setSAccount(info.getsAccount());
        romAccountInfo.setSUnionId(info.getsUnionId());
        romAccountInfo.setITokenAppId(info.getiTokenAppId());
        romAccountInfo.setSAccountToken(info.getsAccountToken());
        return romAccountInfo;
    }
}
