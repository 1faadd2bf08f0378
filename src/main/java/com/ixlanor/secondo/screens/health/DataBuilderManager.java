/*
 * Builds the request objects sent to the health and step server: step downloads over a time range,
 * uploads of one or many days of steps, account requests, health-state queries and health-state
 * reports. Each builder first re-reads the device info and the logged-in account, passes the
 * device info through convert2NewRomInfo to attach the watch identifier, stores both in the shared
 * fields and then wraps them with its own arguments. The class is reached as a lazily created
 * singleton, although its constructor is also public.
 */
package com.ixlanor.secondo.screens.health;

import TRom.GetHealthStateReq;
import TRom.HealthDayState;
import TRom.ReportHealthStateReq;
import TRom.RomAccountInfo;
import TRom.RomAccountReq;
import TRom.RomBaseInfo;
import TRom.TotalStepRecord;
import TRom.pacesportstep.DownloadStepReq;
import TRom.pacesportstep.HealthStateByDay;
import TRom.pacesportstep.StepPerDay;
import TRom.pacesportstep.StepPerMin;
import TRom.pacesportstep.UploadStepReq;

import android.annotation.SuppressLint;
import android.util.Log;

import com.tencent.tws.framework.common.KronabyDeviceInfoManager;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.account.RomBaseInfoHelper;
import com.tencent.tws.util.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import qrom.component.log.QRomLog;

/**
 * 网络请求数据参数类，用于组装向服务器发起的请求参数
 *
 */
public class DataBuilderManager {

    private static final String TAG = DataBuilderManager.class.getSimpleName();

    /**
     * volatile so that a thread which sees a non-null instance in the unlocked first check also
     * sees the fully constructed object.
     */
    private static volatile DataBuilderManager instance;
    /**每批服务器协议返回记录最大条数*/
    private final static int DEFAULT_BATCH_SIZE = 30;
    /**
     * Keys of the extension map built in convert2NewRomInfo; the first is always put with an empty
     * string, the second with the watch's device id.
     */
    private final static String HEARTRATE_WATCH_INFO_KEY = "W-QUA";
    private final static String HEARTRATE_ERDT_WATCH_KEY = "WID";

    /**
     * Guards only the creation step in getInstance.
     */
    private static Object lock = new Object();

    /**
     * Device info of the most recent build or refresh, overwritten by every builder; it is null
     * when the helper returns no device info.
     */
    RomBaseInfo romBaseInfo;
    RomAccountInfo romAccountInfo;

    /** Returns the singleton instance */
    public static DataBuilderManager getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from each creating one.
        if(instance == null){
            synchronized (lock){
                if(instance == null){
                    instance = new DataBuilderManager();
                }
            }
        }
        return instance;
    }

    /** Constructor */
    public DataBuilderManager() {
        // Same loading as refreshAuthInfo, so the fields are filled before any builder runs.
        romBaseInfo = convert2NewRomInfo(RomBaseInfoHelper.getRomBaseInfo());
        romAccountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
    }

    /**
     * 刷新用户和手表信息
     */
    public void refreshAuthInfo() {
        romBaseInfo =convert2NewRomInfo(RomBaseInfoHelper.getRomBaseInfo());
        romAccountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
    }

    /**
     * 利用时间压排序
     * @param listHealthDayState
     */
    private void sortByDayTimeAsc(ArrayList<HealthStateByDay> listHealthDayState) {
        // Sorts the list in place by lDay, earliest first; Long.compare avoids the overflow that
        // casting a difference of two longs to int could cause.
        Collections.sort(listHealthDayState, new Comparator<HealthStateByDay>() {
            // Long.compare needs API level 19, hence the lint suppression.
            @SuppressLint("NewApi")
            @Override
            public int compare(HealthStateByDay lhs, HealthStateByDay rhs) {
                return Long.compare(lhs.lDay, rhs.lDay);
            }
        });
    }

    /**
     * 构建下载步数数据请求参数
     *
     * @param fromtime 开始时间
     * @param endtime 结束时间
     *
     * @return 请求参数
     */
    public DownloadStepReq buildDownloadStepReq(long fromtime, long endtime) {
        // Re-read just before building, so the request carries the current login rather than the
        // one loaded at construction.
        romBaseInfo =convert2NewRomInfo(RomBaseInfoHelper.getRomBaseInfo());
        romAccountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
        QRomLog.i("rick_Print:" + TAG,
            "buildDownloadStepReq new DownloadStepReq(" + romBaseInfo + ", " + romAccountInfo + ", " + fromtime + "," + endtime);

        if (romBaseInfo != null) {
            QRomLog.i("rick_Print:" + TAG,
                "RomBaseInfo:vGUID=" + romBaseInfo.vGUID + " sQUA=" + romBaseInfo.sQUA + " sIMEI=" + romBaseInfo.sIMEI
                    + " sQIMEI=" + romBaseInfo.sQIMEI + " sLC=" + romBaseInfo.sLC + " iRomId=" + romBaseInfo.iRomId
                    + " sPackName=" + romBaseInfo.sPackName);
        }

        if (romAccountInfo != null) {
            // 令牌不写入日志，只记录是否存在
            QRomLog.i("rick_Print:" + TAG,
                "RomAccountInfo:sAccount=" + romAccountInfo.sAccount + " sAccountToken="
                    + (romAccountInfo.sAccountToken == null ? "null" : "***")
                    + " eRomAccountType=" + romAccountInfo.eRomAccountType + " eRomTokenType="
                    + romAccountInfo.eRomTokenType + " iTokenAppId=" + romAccountInfo.iTokenAppId + " sUnionId="
                    + romAccountInfo.sUnionId);
        }

        // The request is still built when either info object is null; only the logging above is
        // skipped.
        DownloadStepReq req = new DownloadStepReq(romBaseInfo, romAccountInfo, fromtime, endtime);
        return req;
    }

    public void modifyUserId() {
        // Clears the stored info; every builder below re-reads both fields before use, so these
        // nulls are never sent by them.
        romBaseInfo =null;
        romAccountInfo = null;
    }
    /**
     * 构建上传步数数据请求参数
     */
    public UploadStepReq builduploadStepReq(long stepRecordDay, int baseTotalSteps, int sportTotalSteps,
            ArrayList<StepPerMin> listStepPerMin) {
        romBaseInfo =convert2NewRomInfo(RomBaseInfoHelper.getRomBaseInfo());
        romAccountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
        ArrayList<StepPerDay> listStepPerDay = new ArrayList<StepPerDay>();
        // The single day, with its base and sport totals and per-minute steps, is wrapped in a
        // one-element list so the request has the same shape as the list overload builds.
        StepPerDay stepPerDay = new StepPerDay(stepRecordDay, baseTotalSteps, sportTotalSteps, listStepPerMin);
        listStepPerDay.add(stepPerDay);
        UploadStepReq req = new UploadStepReq(romBaseInfo, romAccountInfo, listStepPerDay);
        return req;
    }

    /**
     * 构建上传步数数据请求参数
     *
     * @param listStepPerDay 需要上传的每天数据，其中包括那天的步数，及每分钟的步数
     *
     * @return 请求参数
     */
    public UploadStepReq builduploadStepReq(ArrayList<StepPerDay> listStepPerDay) {
        romBaseInfo = convert2NewRomInfo(RomBaseInfoHelper.getRomBaseInfo());
        romAccountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
        UploadStepReq req = new UploadStepReq(romBaseInfo, romAccountInfo, listStepPerDay);
        return req;
    }
    /**
     * build RomAccountReq
     */
    public RomAccountReq buildRomAccountReq(){
        romBaseInfo = convert2NewRomInfo(RomBaseInfoHelper.getRomBaseInfo());
        romAccountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
        RomAccountReq req = new RomAccountReq();
        req.setStRomAccountInfo(romAccountInfo);
        req.setStRomBaseInfo(romBaseInfo);
        return req;
    }
    /**
     * 构建获取健康数据请求参数
     * @param fromtime 开始时间
     * @param endtime 结束时间
     *
     * @return 请求参数
     */
    public GetHealthStateReq buildGetHealthStateReq(long fromtime, long endtime) {
        romBaseInfo =convert2NewRomInfo(RomBaseInfoHelper.getRomBaseInfo());
        romAccountInfo = AccountManager.getInstance().getLoginAccountIdInfo();

        // DEFAULT_BATCH_SIZE caps the records returned per batch at 30.
        GetHealthStateReq req = new GetHealthStateReq(romBaseInfo, romAccountInfo, fromtime, endtime, DEFAULT_BATCH_SIZE);
        return req;
    }

    /**
     * 构建上报健康数据请求参数
     *
     * @param listHealthDayState 需要上报的健康数据，具体详见协议
     * @param totalStepRecord 每日总步数的记录
     *
     * @return 构建上报健康数据请求参数
     */
    public ReportHealthStateReq buildReportHealthStateReq(ArrayList<HealthDayState> listHealthDayState,
            TotalStepRecord totalStepRecord) {
        romBaseInfo =convert2NewRomInfo(RomBaseInfoHelper.getRomBaseInfo());
        romAccountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
        // A null or empty list yields null instead of a request, so callers must check the result
        // before sending it.
        if (listHealthDayState != null && listHealthDayState.size() != 0) {
            ReportHealthStateReq req =
                new ReportHealthStateReq(romBaseInfo, romAccountInfo, listHealthDayState, totalStepRecord);
            return req;
        }
        return null;
    }

    /**
     * Adapts the device info in place and returns the same object, or null for null input. It
     * always sets eExtDataType to 1, but attaches the map holding both keys only when the watch
     * reports a device id; with no id the object keeps whatever ext data it already had.
     */
    public static RomBaseInfo convert2NewRomInfo(RomBaseInfo romInfo){
        if (romInfo == null) {
            return null;
        }
        romInfo.eExtDataType = 1;
        Map<String, String> initMap = new HashMap<String, String>();
        String watchQua = "";
        //手表userid
        String deviceId= KronabyDeviceInfoManager.getInstance().getDeviceId();
        initMap.put(HEARTRATE_WATCH_INFO_KEY, watchQua);
        // An empty or null id is only logged, so the WID entry is sent only when an id is known.
        if (TextUtils.isEmpty(deviceId)) {
            Log.i(TAG, "deviceId is null,checkout blue device, so emulated deviceid = " + deviceId + ", watchQua = "
                + watchQua);
        } else {
            Log.i(TAG, "convert2NewRomInfo deviceid(DeviceAddress) = " + deviceId + ", watchQua = " + watchQua);
            initMap.put(HEARTRATE_ERDT_WATCH_KEY, deviceId);
            romInfo.setMExtData(initMap);
        }
        return romInfo;
    }

}
