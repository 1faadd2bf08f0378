/*
 * Keeps the watch's notification settings (messages, calls, special callers, imported apps,
 * calendar, step goal, alarms and stillness reminders) as static preferences read and written
 * through SharedPreferencesUtil with one shared application context. Every save method writes its
 * value first and then calls updateConfig, which asks the criteria provider to refresh
 * asynchronously; the alarm and stillness saves also push their state to the watch afterwards.
 * Getters fall back to fixed defaults when a key has never been stored. getClockList turns up to
 * four stored alarm slots into DeviceAlarm objects, and getSharkWayString maps an alert code to
 * its display text.
 */
package com.ixlanor.secondo.screens.notification;

import android.content.Context;
import android.util.Log;

import com.ixlanor.bluetooth.device.DeviceAlarm;
import com.ixlanor.secondo.KronabyApplication;
import com.ixlanor.secondo.R;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import qrom.component.log.QRomLog;

public class NotificationConfig {

    public static String TAG = NotificationConfig.class.getName();

    /**
     * Read once, when the class is first loaded, and shared by every preference read and write
     * below.
     */
    private static Context mContext = KronabyApplication.getContext();

    /**
     * ALERT_0 and ALERT_1 both hold 0, so a check against either one matches the other; ALERT_2 is
     * 1 and ALERT_3 is 2.
     */
    public static int ALERT_0 = 0;
    public static int ALERT_1 = 0;
    public static int ALERT_2 = 1;
    public static int ALERT_3 = 2;

    /**
     * Preview codes run from 1 to 3, one higher than ALERT_1 to ALERT_3, which run from 0 to 2, so
     * the two sets cannot be compared directly.
     */
    public static int PREVIEW_ALERT_1 = 1;
    public static int PREVIEW_ALERT_2 = 2;
    public static int PREVIEW_ALERT_3 = 3;

    //首页App消息提醒设置————Start

    public static String MESSAGE_NOTIFICATION = "MESSAGE_NOTIFICATION";
    /**
     * Preference keys for the message switch and its vibration code, used by the save and get
     * methods below.
     */
    public static String MESSAGE_NOTIFICATION_SWITCH = "MESSAGE_NOTIFICATION_SWITCH";
    public static String MESSAGE_NOTIFICATION_ALERT_TYPE = "MESSAGE_NOTIFICATION_ALERT_TYPE";

    /**
     * 保存消息通知开关设置
     */
    public static void saveMessageConfig(boolean isOpen){
        SharedPreferencesUtil.saveBooleanData(mContext, MESSAGE_NOTIFICATION_SWITCH, isOpen);
        updateConfig();
    }

    /**
     * 保存消息对应震动配置
     */
    public static void saveMessageAlert(int alertType){
        SharedPreferencesUtil.saveIntData(mContext, MESSAGE_NOTIFICATION_ALERT_TYPE, alertType);
        updateConfig();
    }

    /**
     * 获取是否消息开关
     */
    public static boolean getMessageSwitchConfig(){
        // Reads false until saveMessageConfig has stored a value.
        return SharedPreferencesUtil.getBooleanData(mContext, MESSAGE_NOTIFICATION_SWITCH, false);
    }

    /**
     * 获取是否消息对应的震动配置
     */
    public static int getMessageAlertConfig(){
        // With nothing stored this returns ALERT_2, which is 1.
        return SharedPreferencesUtil.getIntData(mContext, MESSAGE_NOTIFICATION_ALERT_TYPE, ALERT_2);
    }
    //首页App消息提醒设置————End


    //首页来电提醒设置————Start

    public static String CALL_NOTIFICATION = "CALL_NOTIFICATION";
    /**
     * Preference keys for the incoming-call switch and its vibration code.
     */
    public static String CALL_NOTIFICATION_SWITCH = "CALL_NOTIFICATION_SWITCH";
    public static String CALL_NOTIFICATION_ALERT_TYPE = "CALL_NOTIFICATION_ALERT_TYPE";

    /**
     * 保存来电提醒开关设置
     */
    public static void saveCallConfig(boolean isOpen){
        SharedPreferencesUtil.saveBooleanData(mContext, CALL_NOTIFICATION_SWITCH, isOpen);
        updateConfig();
    }

    /**
     * 保存来电提醒对应震动的配置
     */
    public static void saveCallAlert(int alertType){
        SharedPreferencesUtil.saveIntData(mContext, CALL_NOTIFICATION_ALERT_TYPE, alertType);
        updateConfig();
    }

    /**
     * 获取来电提醒开关设置
     */
    public static boolean getCallSwitchConfig(){
        return SharedPreferencesUtil.getBooleanData(mContext, CALL_NOTIFICATION_SWITCH,false);
    }

    /**
     * 获取来电提醒对应震动的配置
     */
    public static int getCallAlertConfig(){
        // The default is ALERT_1, which is 0, unlike the message default of 1.
        return SharedPreferencesUtil.getIntData(mContext, CALL_NOTIFICATION_ALERT_TYPE,ALERT_1);
    }

    //首页来电提醒设置————End


    //首页特别来电提醒设置————Start

    public static String SPECIAL_NOTIFICATION = "SPECIAL_NOTIFICATION";
    /**
     * Keys for the special-caller switch, its vibration code and the stored list of caller maps.
     */
    public static String SPECIAL_NOTIFICATION_SWITCH = "SPECIAL_NOTIFICATION_SWITCH";
    public static String SPECIAL_NOTIFICATION_ALERT_TYPE = "SPECIAL_NOTIFICATION_ALERT_TYPE";
    public static String SPECIAL_NOTIFICATION_LIST = "SPECIAL_NOTIFICATION_LIST";
    public static String NAME = "NAME";
    public static String PHONENUMBER = "PHONENUMBER";

    /**
     * 保存特别来电提醒开关配置
     */
    public static void saveSpecialCallConfig(boolean isOpen){
        SharedPreferencesUtil.saveBooleanData(mContext, SPECIAL_NOTIFICATION_SWITCH, isOpen);
        updateConfig();
    }

    /**
     * 保存特别来电提醒对应震动的配置
     */
    public static void saveSpecialAlert(int alertType){
        SharedPreferencesUtil.saveIntData(mContext, SPECIAL_NOTIFICATION_ALERT_TYPE, alertType);
        updateConfig();
    }

    /**
     * 获取特别来电提醒开关配置
     */
    public static boolean getSpecialCallConfig(){
        return SharedPreferencesUtil.getBooleanData(mContext, SPECIAL_NOTIFICATION_SWITCH,false);
    }

    /**
     * 获取特别来电提醒对应震动的配置
     */
    public static int getSpecialCallAlertConfig(){
        // Defaults to ALERT_2 (1) when nothing has been stored.
        return SharedPreferencesUtil.getIntData(mContext, SPECIAL_NOTIFICATION_ALERT_TYPE,ALERT_2);
    }

    /**
     * 保存特别来电列表配置
     */
    public static void saveSpecialCallList(List<Map<String,String>> calllist){
        // The whole list replaces what was stored under SPECIAL_NOTIFICATION_LIST, and then the
        // provider is asked to refresh.
        SharedPreferencesUtil.saveListMapData(mContext, SPECIAL_NOTIFICATION_LIST, calllist);
        updateConfig();
    }

    /**
     * 获取特别来电列表配置
     */
    public static CopyOnWriteArrayList<Map<String,String>> getSpecialCallList(){
        // A new empty CopyOnWriteArrayList is passed as the default for when nothing is stored
        // under the key.
        return SharedPreferencesUtil.getListMapData(mContext, SPECIAL_NOTIFICATION_LIST, new CopyOnWriteArrayList<>());
    }

    //首页特别来电提醒设置————End


    //首页导入应用提醒设置————Start
    public static final String APP_NOTIFICATION = "APP_NOTIFICATION";
    public static final String APP_NOTIFICATION_DATA_LIST = "APP_NOTIFICATION_DATA_LIST";
    public static final String APP_NOTIFICATION_ALERT = "APP_NOTIFICATION_ALERT";


    /**
     * 导入的应用 包名、应用名称
     * */
    public static final String APP_QQ_NAME      = "QQ";
    public static final String APP_QQ_PACKAGENAME= "com.tencent.mobileqq";       //QQ

    public static final String APP_WECHAT_NAME      = "微信";
    public static final String APP_WECHAT_PACKAGENAME = "com.tencent.mm";       //微信


    /**
     * Built by double-brace initialisation, which makes an anonymous ArrayList subclass. It holds
     * nine package names, the first two taken from the QQ and WeChat constants. The list is
     * public, static and mutable, so any caller can change it for the whole process.
     */
    public static ArrayList<String> APP_PKGNAME_LIST = new ArrayList<String>(){{
        add(APP_QQ_PACKAGENAME);
        add(APP_WECHAT_PACKAGENAME);
        add("com.netease.mobimail");//网易邮箱
        add("com.sina.weibo");//新浪微博
        add("com.alibaba.android.rimet");//钉钉
        add("com.zhihu.android");//知乎
        add("com.tencent.androidqqmail");//QQ邮箱
        add("im.yixin");//易信
        add("com.sina.mail");//新浪邮箱
    }};

    public static final String APP_QQ_NOTIFICATION_SWITCH = "APP_QQ_NOTIFICATION_SWITCH";
    public static final String APP_QQ_NOTIFICATION_ALERT_TYPE = "APP_QQ_NOTIFICATION_ALERT_TYPE";

    public static final String APP_WECHAT_NOTIFICATION_SWITCH = "APP_WECHAT_NOTIFICATION_SWITCH";
    public static final String APP_WECHAT_NOTIFICATION_ALERT_TYPE = "APP_WECHAT_NOTIFICATION_ALERT_TYPE";

    /**
     * Holds the name, package name and switch of one imported app. getAppConfig passes this class
     * to getDataList to rebuild stored entries. The fields start as empty strings and false, so a
     * new instance has no null names until a setter puts one in.
     */
    public static class ImportAppInfo {

        public ImportAppInfo(){

        }

        private String mAppName = "";
        private String mAppPkgName = "";
        private boolean mSwitch = false;

        public String getAppName() {
            return mAppName;
        }

        public String getAppPkgName() {
            return mAppPkgName;
        }

        public boolean isSwitch() {
            return mSwitch;
        }

        public void setAppName(String mAppName) {
            this.mAppName = mAppName;
        }

        public void setAppPkgName(String mAppPkgName) {
            this.mAppPkgName = mAppPkgName;
        }

        public void setSwitch(boolean mSwitch) {
            this.mSwitch = mSwitch;
        }
    }

    /**
     * 保存导入应用的配置
     */
    public static void saveAppConfig(ArrayList<ImportAppInfo> AppConfig){
        // The full list is stored under APP_NOTIFICATION_DATA_LIST, replacing the previous one,
        // before the provider refresh is requested.
        SharedPreferencesUtil.saveDataList(mContext, APP_NOTIFICATION_DATA_LIST, AppConfig);
        updateConfig();
    }

    /**
     * 获取导入应用的配置
     */
    public static ArrayList<ImportAppInfo> getAppConfig(){
        // Rebuilds the stored entries as ImportAppInfo objects of the class passed in.
        return SharedPreferencesUtil.getDataList(mContext, APP_NOTIFICATION_DATA_LIST, ImportAppInfo.class);
    }

    /**
     * 保存导入应用通知的的震动配置
     */
    public static void saveAppAlert(int alertType){
        // One vibration code is shared by all imported apps rather than kept per app.
        SharedPreferencesUtil.saveIntData(mContext, APP_NOTIFICATION_ALERT, alertType);
        updateConfig();
    }

    /**
     * 获取导入应用通知的的震动配置
     */
    public static int getAppAlert(){
        // Defaults to ALERT_1 (0).
        return SharedPreferencesUtil.getIntData(mContext, APP_NOTIFICATION_ALERT, ALERT_1);
    }


    /**
     * ArrayList<NotificationImportAppFragment.AppInfo>转ArrayList<ImportAppInfo>
     */
    public static ArrayList<ImportAppInfo> convertAppInfoList(ArrayList<NotificationImportAppFragment.AppInfo> list){
        // The result is never null: if the input is null the method logs an error and returns this
        // empty list.
        ArrayList<ImportAppInfo> Applist = new ArrayList<ImportAppInfo>();
        if(list == null){
            Log.e(TAG, "saveAppConfig list is null");
        } else {
            // Each AppInfo becomes one ImportAppInfo with its name, package name and switch copied
            // across, in input order. For example, a two-element input gives a two-element output.
            for (NotificationImportAppFragment.AppInfo appInfo : list) {
                ImportAppInfo impoertantApp = new ImportAppInfo();
                impoertantApp.setAppName(appInfo.getAppName());
                impoertantApp.setAppPkgName(appInfo.getPkgName());
                impoertantApp.setSwitch(appInfo.isSwitch());
                Applist.add(impoertantApp);
            }
        }
        return Applist;
    }

    //首页导入应用提醒设置————End

    //首页日程提醒设置————Start
    public static String CALENDAR_NOTIFICATION = "CALENDAR_NOTIFICATION";
    /**
     * Keys for the calendar switch and its vibration code.
     */
    public static String CALENDAR_NOTIFICATION_SWITCH = "CALENDAR_NOTIFICATION_SWITCH";
    public static String CALENDAR_NOTIFICATION_ALERT_TYPE = "CALENDAR_NOTIFICATION_ALERT_TYPE";
    public static ArrayList<String> mCalendarList = new ArrayList<String>();


    /**
     * 保存日程开关
     */
    public static void saveCalendarConfig( boolean isOpen){
        // The switch is written before updateConfig, so the refresh reads the new value.
        SharedPreferencesUtil.saveBooleanData(mContext, CALENDAR_NOTIFICATION_SWITCH, isOpen);
        updateConfig();
    }

    /**
     * 保存日程通知对应的震动
     */
    public static void saveCalendarAlert(int alertType){
        SharedPreferencesUtil.saveIntData(mContext, CALENDAR_NOTIFICATION_ALERT_TYPE, alertType);
        updateConfig();
    }

    /**
     * 获取日程开关
     */
    public static boolean getCalendarSwitchConfig(){
        return SharedPreferencesUtil.getBooleanData(mContext, CALENDAR_NOTIFICATION_SWITCH, false);
    }

    /**
     * 获取日程对应震动
     */
    public static int getCalendarAlertConfig(){
        // Defaults to ALERT_1 (0) when unset.
        return SharedPreferencesUtil.getIntData(mContext, CALENDAR_NOTIFICATION_ALERT_TYPE, ALERT_1);
    }

    //首页日程提醒设置————End

    //目标步数提醒————Start
    public static String STEPS_NOTIFICATION_ALERT_TYPE =  "STEPS_NOTIFICATION_ALERT_TYPE";


    /**
     * 保存目标步数通知的的震动配置
     */
    public static void saveStepsConfig(int alertType){
        // Only a vibration code is stored for the step goal; there is no separate switch key.
        SharedPreferencesUtil.saveIntData(mContext, STEPS_NOTIFICATION_ALERT_TYPE, alertType);
        updateConfig();
    }

    /**
     * 获取目标步数通知的的震动配置
     */
    public static int getStepsAlertConfig(){
        // The default ALERT_0 is 0, the same value as ALERT_1.
        return SharedPreferencesUtil.getIntData(mContext, STEPS_NOTIFICATION_ALERT_TYPE, ALERT_0);
    }

    //目标步数提醒————End

    //闹钟提醒————Start
    public static String CLOCK_NOTIFICATION =  "CLOCK_NOTIFICATION";
    /**
     * Keys for the alarm vibration code and the day values of the two morning and two afternoon
     * slots.
     */
    public static String CLOCK_NOTIFICATION_ALERT_TYPE = "CLOCK_NOTIFICATION_ALERT_TYPE";
    public static String CLOCK_NOTIFICATION_AM_DATYS = "CLOCK_NOTIFICATION_AM_DATYS";
    public static String CLOCK_NOTIFICATION_AM_DATYS_2 = "CLOCK_NOTIFICATION_AM_DATYS_2";
    public static String CLOCK_NOTIFICATION_PM_DATYS = "CLOCK_NOTIFICATION_PM_DATYS";
    public static String CLOCK_NOTIFICATION_PM_DATYS_2 = "CLOCK_NOTIFICATION_PM_DATYS_2";

    /**
     * One on/off key per alarm slot; getClockList includes a slot only when its key is true.
     */
    public static final String AM_CLOCK_SWITCH = "AM_CLOCK_SWITCH";
    public static final String AM_CLOCK_SWITCH_2 = "AM_CLOCK_SWITCH_2";
    public static final String PM_CLOCK_SWITCH = "PM_CLOCK_SWITCH";
    public static final String PM_CLOCK_SWITCH_2 = "PM_CLOCK_SWITCH_2";


    /**
     * Day value used for any slot whose days were never saved.
     */
    public static int CLOCK_NOTIFICATION__DEFAULT_DATYS = 0;


    /**
     * 保存闹钟提醒的震动配置
     */
    public static void saveClockConfig(int alertTYpe){
        // The alert code is written and the provider refresh is requested before setClockActivity
        // is called on the watch, so anything read from preferences after that point sees the new
        // code.
        QRomLog.i("devtag","saveClockConfig");
        SharedPreferencesUtil.saveIntData(mContext, CLOCK_NOTIFICATION_ALERT_TYPE, alertTYpe);
        updateConfig();
        ProviderFactory.getWatch().setClockActivity();
        return;
    }

    /**
     * 获取已开启的闹钟列表（上午两个、下午两个）
     */
    public static List<DeviceAlarm> getClockList(){
        // Four fixed slots, two in the morning and two in the afternoon, each turned on by its own
        // switch key and each read only when that switch is set.
        DeviceAlarm amAlarm = null,amAlarm_2 = null,pmAlarm = null,pmAlarm_2 = null;
        boolean AMSwitch = false, AMSwitch_2 =false,PMSwitch = false, PMSwitch_2 =false;

        AMSwitch = SharedPreferencesUtil.getBooleanData(mContext,AM_CLOCK_SWITCH,false);
        AMSwitch_2 = SharedPreferencesUtil.getBooleanData(mContext,AM_CLOCK_SWITCH_2,false);
        PMSwitch = SharedPreferencesUtil.getBooleanData(mContext,PM_CLOCK_SWITCH,false);
        PMSwitch_2 = SharedPreferencesUtil.getBooleanData(mContext,PM_CLOCK_SWITCH_2,false);


        if(AMSwitch) {
            // Hour and minute use literal keys rather than constants. Unset values give 7:00 for
            // this slot, 10:00 for the second morning slot, 14:00 for the first afternoon slot and
            // 17:00 for the second.
            int clock_am_hour = SharedPreferencesUtil.getIntData(mContext, "clock_am_edit_hour_tag", 7);
            int clock_am_minute = SharedPreferencesUtil.getIntData(mContext, "clock_am_edit_minute_tag", 0);
            int daysAmByte = SharedPreferencesUtil.getIntData(mContext,CLOCK_NOTIFICATION_AM_DATYS,CLOCK_NOTIFICATION__DEFAULT_DATYS);
            // getClockAlertConfig is called for each enabled slot, so all alarms share one
            // vibration code.
            amAlarm = new DeviceAlarm(clock_am_hour,clock_am_minute,daysAmByte,getClockAlertConfig());
        }

        if(AMSwitch_2){
            int clock_am_hour = SharedPreferencesUtil.getIntData(mContext,"clock_am_edit_hour_tag_2",10);
            int clock_am_minute = SharedPreferencesUtil.getIntData(mContext,"clock_am_edit_minute_tag_2",0);
            int daysAmByte = SharedPreferencesUtil.getIntData(mContext,CLOCK_NOTIFICATION_AM_DATYS_2,CLOCK_NOTIFICATION__DEFAULT_DATYS);
            amAlarm_2 = new DeviceAlarm(clock_am_hour,clock_am_minute,daysAmByte,getClockAlertConfig());
        }

        if(PMSwitch) {
            int clock_pm_hour = SharedPreferencesUtil.getIntData(mContext, "clock_pm_edit_hour_tag", 14);
            int clock_pm_minute = SharedPreferencesUtil.getIntData(mContext, "clock_pm_edit_minute_tag", 0);
            int daysPmByte = SharedPreferencesUtil.getIntData(mContext, CLOCK_NOTIFICATION_PM_DATYS,CLOCK_NOTIFICATION__DEFAULT_DATYS);
            pmAlarm = new DeviceAlarm(clock_pm_hour,clock_pm_minute,daysPmByte,getClockAlertConfig());
        }

        if(PMSwitch_2){
            int clock_pm_hour = SharedPreferencesUtil.getIntData(mContext,"clock_pm_edit_hour_tag_2",17);
            int clock_pm_minute = SharedPreferencesUtil.getIntData(mContext,"clock_pm_edit_minute_tag_2",0);
            int daysPmByte = SharedPreferencesUtil.getIntData(mContext,CLOCK_NOTIFICATION_PM_DATYS_2,CLOCK_NOTIFICATION__DEFAULT_DATYS);
            pmAlarm_2 = new DeviceAlarm(clock_pm_hour,clock_pm_minute,daysPmByte,getClockAlertConfig());
        }

        // The list keeps the order morning 1, morning 2, afternoon 1, afternoon 2 and leaves out
        // disabled slots. For example, if only the first morning and second afternoon switches are
        // on and nothing else is stored, it returns two alarms: 7:00 and 17:00, both with days 0.
        // If every switch is off, it returns an empty list.
        List<DeviceAlarm> clockList = new ArrayList<DeviceAlarm>();
        if(amAlarm != null) {
            clockList.add(amAlarm);
        }
        if(amAlarm_2 != null){
            clockList.add(amAlarm_2);
        }
        if(pmAlarm != null){
            clockList.add(pmAlarm);
        }
        if(pmAlarm_2 != null){
            clockList.add(pmAlarm_2);
        }

        return  clockList;
    }

    /**
     * 获取闹钟提醒的震动配置
     */
    public static int getClockAlertConfig(){
        // Defaults to ALERT_2 (1).
        return SharedPreferencesUtil.getIntData(mContext, CLOCK_NOTIFICATION_ALERT_TYPE, ALERT_2);
    }

    //闹钟提醒————End


   //静止提醒————Start
    public static String SITE_NOTIFICATION =  "SITE_NOTIFICATION";
    /**
     * Keys for the stillness reminder's vibration code, start time, end time and switch.
     */
    public static String SITE_NOTIFICATION_ALERT_TYPE = "SITE_NOTIFICATION_ALERT_TYPE";
    public static String SITE_NOTIFICATION_START_TIME = "SITE_NOTIFICATION_START_TIME";
    public static String SITE_NOTIFICATION_END_TIME = "SITE_NOTIFICATION_END_TIME";
    public static String SITE_NOTIFICATION_SWITCH = "SITE_NOTIFICATION_SWITCH";
    /**
     * Only the start and end defaults (10 and 18) are read by the getters below; the 60 and 3
     * defaults are not used in this class.
     */
    public static int SITE_NOTIFICATION_SITE_TIME_DEFAULT = 60;
    public static int SITE_NOTIFICATION_ACTIVITY_TIME_DEFAULT = 3;
    public static int SITE_NOTIFICATION_START_TIME_DEFAULT = 10;
    public static int SITE_NOTIFICATION_END_TIME_DEFAULT = 18;

    /**
     * 保存静止提醒的配置
     */
    public static void saveStillnessConfig(boolean stillnessState, int startTime, int endTime){
        // Start time, switch and end time are all written before updateConfig, and the watch is
        // told the switch state only after the refresh request is made.
        SharedPreferencesUtil.saveIntData(mContext, SITE_NOTIFICATION_START_TIME, startTime);
        SharedPreferencesUtil.saveBooleanData(mContext, SITE_NOTIFICATION_SWITCH, stillnessState);
        SharedPreferencesUtil.saveIntData(mContext, SITE_NOTIFICATION_END_TIME, endTime);
        updateConfig();
        setStillnessTime(stillnessState);
    }

    /**
     * 保存静止提醒的震动配置
     */
    public static void saveStillnessAlert(int alertTYpe){
        SharedPreferencesUtil.saveIntData(mContext, SITE_NOTIFICATION_ALERT_TYPE, alertTYpe);
        updateConfig();
    }

    /**
     * 获取静止提醒的震动配置
     */
    public static int getStillnessAlert(){
        // Defaults to ALERT_2 (1).
        return SharedPreferencesUtil.getIntData(mContext, SITE_NOTIFICATION_ALERT_TYPE, ALERT_2);
    }

    /**
     * 获取静止提醒的开始时间
     */
    public static int getStillnessStartTime(){
        // Returns 10 when no start time has been saved.
        return SharedPreferencesUtil.getIntData(mContext, SITE_NOTIFICATION_START_TIME, SITE_NOTIFICATION_START_TIME_DEFAULT);
    }

    /**
     * 获取静止提醒的结束时间
     */
    public static int getStillnessEndTime(){
        // Returns 18 when no end time has been saved.
        return SharedPreferencesUtil.getIntData(mContext, SITE_NOTIFICATION_END_TIME, SITE_NOTIFICATION_END_TIME_DEFAULT);
    }

    /**
     * 获取静止提醒开关
     */
    public static boolean getStillnessSwitch() {
        return SharedPreferencesUtil.getBooleanData(mContext, SITE_NOTIFICATION_SWITCH,false);
    }

    /**
     * Called at the end of every save method. The update is asynchronous, so this returns before
     * the provider has finished.
     */
    public static void updateConfig(){
        QRomLog.i("devtag","updateConfig");
        ProviderFactory.getCriteriaProvider().updateASync();
    }

    /**
     * Sends only the on/off state to the watch; the start and end times stay in preferences.
     */
    public static void setStillnessTime(boolean isOpen) {
        ProviderFactory.getWatch().setStillnessActive(isOpen);
    }




    /**
     * 根据震动类型获取震动的文字描述
     */
    public static String getSharkWayString(int alert) {
        // way_1 is the starting value, so any code outside 0 to 2 (for example 5 or -1) also shows
        // way_1.
        String sharkWay = mContext.getResources().getString(R.string.notification_call_way_1);

        // Because ALERT_1 is 0, code 0 picks way_1, code 1 picks way_2 and code 2 picks way_3. For
        // example, getSharkWayString(1) returns the way_2 text.
        if (alert == ALERT_1) {
            sharkWay = mContext.getResources().getString(R.string.notification_call_way_1);
        } else if (alert == ALERT_2) {
            sharkWay = mContext.getResources().getString(R.string.notification_call_way_2);
        } else if (alert == ALERT_3) {
            sharkWay = mContext.getResources().getString(R.string.notification_call_way_3);
        }

        return sharkWay;
    }

}
