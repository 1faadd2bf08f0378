/*
 * Sends step data to and fetches it from the "pacesportstepsvr" service through one shared
 * asynchronous stub, and builds the account request that identifies the user. Each upload or
 * download asks DataBuilderManager for a request object, logs it, and hands it to the stub. The
 * stub's result then goes to the caller's callback: onGetMessageSuc only when both the error code
 * and the server return value are zero, otherwise onGetMessageFail. Base ROM info is built once
 * and cached, while account info is read fresh from AccountManager on every call.
 */
package com.ixlanor.secondo.screens.health;

import TRom.RomAccountInfo;
import TRom.RomAccountReq;
import TRom.RomBaseInfo;
import TRom.pacesportstep.DownloadStepReq;
import TRom.pacesportstep.DownloadStepRsp;
import TRom.pacesportstep.PaceSportStubAndroid;
import TRom.pacesportstep.StepPerDay;
import TRom.pacesportstep.StepPerMin;
import TRom.pacesportstep.UploadStepReq;
import TRom.pacesportstep.UploadStepRsp;

import android.os.RemoteException;

import com.tencent.running.aidl.AccountInfo;
import com.tencent.tws.phoneside.account.AccountManager;

import java.util.ArrayList;

import qrom.component.log.QRomLog;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.RomBaseInfoBuilder;
import qrom.component.wup.apiv2.WupException;
import qrom.component.wup.apiv2.WupOption;
import qrom.component.wup.base.RunEnvType;

import tws.component.log.TwsLog;

public class PaceSportStepWupManager {
    protected String TAG = "PaceSportStepWupManager";
    private static final boolean IS_TEST = false;
    /**
     * Created on the first getInstance call and reused afterwards, so every caller shares one stub
     * and one cached base info.
     */
    private static PaceSportStepWupManager mInstance;
    /**
     * Filled on first use by getRomBaseInfo and returned unchanged after that.
     */
    private RomBaseInfo mInfo;
    //提供server服务的名字
    private static final String SERVER_NAME = "pacesportstepsvr";
    //用于处理异步请求
    private AsyncWupOption mAsyncWupOption;

    //获取一个Server的句柄
    private PaceSportStubAndroid mPaceSportStubAndroid;

    /**
     * Private so that instances come only from getInstance; the option is set for normal WUP
     * requests in the IDC run environment.
     */
    private PaceSportStepWupManager() {
        mPaceSportStubAndroid = new PaceSportStubAndroid(SERVER_NAME);
        mAsyncWupOption = new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST, null);
        mAsyncWupOption.setRequestEnvType(RunEnvType.IDC);
    }

    /**
     * Double-checked creation: the outer check avoids taking the lock once the instance exists,
     * and the inner check stops a second thread that passed the outer check from building another
     * instance.
     */
    public static PaceSportStepWupManager getInstance() {
        if(mInstance == null) {
            synchronized (PaceSportStepWupManager.class) {
                if(mInstance == null)
                    mInstance = new PaceSportStepWupManager();
            }
        }
        return mInstance;
    }

    //上传step信息的接口
    public void uploadSingleStep(long timeStamp, int bgStep, int curStep, ArrayList<StepPerMin> strLemPerMin, final UploadStepCallBack uploadStepCallBack) {

        // Uploads one timestamped record with background and current step counts and the
        // per-minute list; the result arrives later through uploadStepCallBack.
        try {
            UploadStepReq inReq = DataBuilderManager.getInstance().builduploadStepReq(timeStamp, bgStep, curStep, strLemPerMin);

            StringBuilder builder = new StringBuilder();
            // Dumps the whole request at indent level 1 into the debug log before it is sent.
            inReq.display(builder, 1);
            TwsLog.d(TAG, "UploadStepReq = " + builder.toString());
            // asynchronous request
            mPaceSportStubAndroid.asyncUploadStep(inReq, new PaceSportStubAndroid.IUploadStepCallback() {
                @Override
                public void onUploadStepCallback(PaceSportStubAndroid.UploadStepResult uploadStepResult) {
                    int retValue = uploadStepResult.getRet();
                    int errCode = uploadStepResult.getErrorCode();
                    TwsLog.d(TAG, "uploadStep errorCode:" + errCode + " ret:" + retValue);

                    // A nonzero value in either field counts as failure; for example errCode 0
                    // with ret 5 is a server-side rejection and reaches onGetMessageFail(0, 5).
                    if(errCode != 0 || retValue != 0) {
                        // do something when error invoke or server return error data
                        String errorMsg = uploadStepResult.getErrorMsg();
                        // The callback gets only the two codes; the error message is written to
                        // the log and never passed on.
                        uploadStepCallBack.onGetMessageFail(errCode, retValue);
                        TwsLog.d(TAG, "uploadStep errorCode:" + errCode + " errorMsg:" + errorMsg);
                        return;
                    } else {
                        UploadStepRsp uploadStepRsp = uploadStepResult.getRsp();
                        uploadStepCallBack.onGetMessageSuc(uploadStepRsp);
                    }
                }
            });
        } catch (WupException e) {
            // If building or sending throws WupException, only the stack trace is printed and
            // neither callback method is called, so the caller gets no result.
            e.printStackTrace();
        }
    }

    //上传数据信息的接口
    public void uploadAllStep(ArrayList<StepPerDay> strLemPerDay, final UploadStepCallBack uploadStepCallBack) {

        // Same flow as uploadSingleStep, but the request is built from a list of per-day records.
        try {
            UploadStepReq inReq = DataBuilderManager.getInstance().builduploadStepReq(strLemPerDay);

            StringBuilder builder = new StringBuilder();
            inReq.display(builder, 1);
            TwsLog.d(TAG, "uploadAllStep UploadStepReq = " + builder.toString());
            // asynchronous request
            mPaceSportStubAndroid.asyncUploadStep(inReq, new PaceSportStubAndroid.IUploadStepCallback() {
                @Override
                public void onUploadStepCallback(PaceSportStubAndroid.UploadStepResult uploadStepResult) {
                    int retValue = uploadStepResult.getRet();
                    int errCode = uploadStepResult.getErrorCode();
                    TwsLog.d(TAG, "uploadStep errorCode:" + errCode + " ret:" + retValue);

                    // Same success rule as the single upload: both codes must be zero.
                    if(errCode != 0 || retValue != 0) {
                        // do something when error invoke or server return error data
                        String errorMsg = uploadStepResult.getErrorMsg();
                        uploadStepCallBack.onGetMessageFail(errCode, retValue);
                        TwsLog.d(TAG, "uploadStep errorCode:" + errCode + " errorMsg:" + errorMsg);
                        return;
                    } else {
                        UploadStepRsp uploadStepRsp = uploadStepResult.getRsp();
                        uploadStepCallBack.onGetMessageSuc(uploadStepRsp);
                    }
                }
            });
        } catch (WupException e) {
            // As in uploadSingleStep, the callback is skipped when WupException is thrown.
            e.printStackTrace();
        }
    }

    //下载Step信息的接口
    public void downloadStep(long startTime, long endTime, final DownloadStepCallBack downloadStepCallBack) {
        try {
            // The request covers the range from startTime to endTime, in the units
            // DataBuilderManager expects.
            DownloadStepReq inReq = DataBuilderManager.getInstance().buildDownloadStepReq(startTime, endTime);

            // asynchronous request
            mPaceSportStubAndroid.asyncDownloadStep(inReq, new PaceSportStubAndroid.IDownloadStepCallback() {
                @Override
                public void onDownloadStepCallback(PaceSportStubAndroid.DownloadStepResult downloadStepResult) {
                    int retValue = downloadStepResult.getRet();
                    int errCode = downloadStepResult.getErrorCode();
                    TwsLog.d(TAG, "downloadStep errorCode:" + errCode + " ret:" + retValue);

                    if(errCode != 0 || retValue != 0) {
                        // do something when error invoke or server return error data
                        String errorMsg = downloadStepResult.getErrorMsg();
                        downloadStepCallBack.onGetMessageFail(errCode, retValue);
                        TwsLog.d(TAG, "downloadStep errorCode:" + errCode + " errorMsg:" + errorMsg);
                        return;
                    } else {
                        DownloadStepRsp downloadStepRsp = downloadStepResult.getRsp();
                        StringBuilder builder2 = new StringBuilder();
                        // The null check only guards the log dump; a null response is still passed
                        // to onGetMessageSuc.
                        if (downloadStepRsp != null) {
                            downloadStepRsp.display(builder2, 1);
                            TwsLog.d(TAG, "downloadStep DownloadStepRsp = " + builder2.toString());
                        }

                        downloadStepCallBack.onGetMessageSuc(downloadStepRsp);
                    }
                }
            });
        } catch (WupException e) {
            e.printStackTrace();
        }
    }

    //构建Rom使用的认证信息
    public RomAccountReq buildRomAccountReq() {
        // The base info comes from the cache, but the account info is read again each time and can
        // be null when no account is logged in or the remote call fails.
        RomBaseInfo romInfo = getRomBaseInfo();
        RomAccountInfo accountInfo = getRomAccountInfo();
        RomAccountReq inAuth = new RomAccountReq();
        inAuth.setStRomBaseInfo(romInfo);
        inAuth.setStRomAccountInfo(accountInfo);
        return inAuth;
    }

    //获取Rom认证的基础信息
    public RomBaseInfo getRomBaseInfo(){
        // Builds the base info only on the first call; later calls return that same object.
        if (mInfo == null) {
            mInfo = new RomBaseInfoBuilder().build();
        }
        return mInfo;
    }

    //用于获取账户信息
    private AccountInfo getAccountInfo() throws RemoteException {
        // A null login account gives null here; any RemoteException goes to the caller.
        RomAccountInfo accountAIDLInfo = AccountManager.getInstance().getLoginAccountIdInfo();
        if (accountAIDLInfo == null)
            return null;
        // Copies the same six fields the login account has into the AIDL account type.
        AccountInfo accountInfo = new AccountInfo();
        accountInfo.seteRomAccountType(accountAIDLInfo.getERomAccountType());
        accountInfo.seteRomTokenType(accountAIDLInfo.getERomTokenType());
        accountInfo.setiTokenAppId(accountAIDLInfo.getITokenAppId());
        accountInfo.setsAccount(accountAIDLInfo.getSAccount());
        accountInfo.setsUnionId(accountAIDLInfo.getSUnionId());
        accountInfo.setsAccountToken(accountAIDLInfo.getSAccountToken());
        return accountInfo;
    }

    //获取Rom的安全认证信息
    private RomAccountInfo getRomAccountInfo(){
        // Converts the AIDL account back into a RomAccountInfo with the same six fields, so the
        // result mirrors the login account.
        AccountInfo accountInfo = null;
        try {
            accountInfo = getAccountInfo();
        } catch (RemoteException e) {
            // A RemoteException is treated like a missing account: accountInfo stays null and null
            // is returned below.
            e.printStackTrace();
        }
        if (accountInfo == null) {
            QRomLog.d(TAG, "AccountInfo is null");
            return null;
        }
        RomAccountInfo romAccountInfo = new RomAccountInfo();
        romAccountInfo.setERomAccountType(accountInfo.geteRomAccountType());
        romAccountInfo.setERomTokenType(accountInfo.geteRomTokenType());
        romAccountInfo.setSAccount(accountInfo.getsAccount());
        romAccountInfo.setSUnionId(accountInfo.getsUnionId());
        romAccountInfo.setITokenAppId(accountInfo.getiTokenAppId());
        romAccountInfo.setSAccountToken(accountInfo.getsAccountToken());
        return romAccountInfo;
    }

    /**
     * For each request that is sent without an exception, exactly one of these methods is called.
     */
    public interface DownloadStepCallBack {
        void onGetMessageSuc(DownloadStepRsp data);
        void onGetMessageFail(int errCode, int retValue);
    }

    public interface UploadStepCallBack {
        void onGetMessageSuc(UploadStepRsp data);
        void onGetMessageFail(int errCode, int retValue);
    }
}
