/*
 * Links a QQ account to the health band and uploads daily step data to the QQ health service
 * through a lazily created singleton. init loads the saved login flag, nickname, last upload time
 * and token from the health band SharedPreferences into memory and the Tencent API object, then
 * registers an account observer. Most other methods use mContext, mTencent or the listener list
 * that init sets. Login runs from logintQQ through loginQQResultData into mLoginListener, which
 * stores the token and then fetches the nickname. uploadSteps builds a JSON payload from
 * HealthDataProcessor and, from the service's reply, records the upload time or flags the token as
 * expired and asks listeners to log in again.
 */
package com.ixlanor.secondo.screens.health;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.connect.UserInfo;
import com.tencent.healthsdk.QQHealthCallback;
import com.tencent.healthsdk.QQHealthManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.account.wechat.WeChatUserInfo;
import com.tencent.tws.sharelib.util.HostProxy;
import com.tencent.tws.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tws.component.log.TwsLog;

public class HealthKitQQManager {
    private static final String APPID = "YOUR_QQ_APP_ID";
    private static final String DM_ACCOUNT = "dm_account";
    /**
     * Passed to the uploadSteps callback when HealthDataProcessor returns no daily step records.
     */
    public static final int ERT_EMPTY_STEP_ERROR = -20003;
    private static final String LAST_UPDATE_TIME = "qq_health_last_update_time";
    private static final String QQ_ACCOUNT_EXPIRES = "qqsport_account_expires";
    private static final String QQ_ACCOUNT_LAST_LOGOUT_TIME = "qqsport_account_last_logout_time";
    private static final String QQ_ACCOUNT_NICKNAME = "qqsport_account_nickname";
    private static final String QQ_ACCOUNT_OPENID = "qqsport_account_openId";
    private static final String QQ_ACCOUNT_TOKEN = "qqsport_account_token";
    private static final String QQ_ACCOUNT_TOKEN_EXPIRED = "qqsport_account_token_expired";
    /**
     * Same value as the default retCode that uploadSteps reports when the reply has no readable
     * "ret".
     */
    public static final int RET_LOCAL_ERR = -1;
    /**
     * Reported by uploadSteps without any request when the stored expired flag is set; as a server
     * "ret", it sets that flag, as -73 does.
     */
    public static final int RET_TOKEN_EXPIRED = -10002;
    public static final int RET_USER_CHANGE_PWD = -73;
    private static final String TAG = "HealthKitQQManager";
    /**
     * Created by getInstance; g_lock guards its creation.
     */
    private static HealthKitQQManager mInstance = null;
    private static Object g_lock = new Object();
    private Context mContext;
    private ArrayList<IQQAccountListener> mIQQAccountListenerList;
    private UserInfo mInfo;
    private boolean mIsLogin;
    /**
     * Time in milliseconds of the last upload the service accepted, mirrored under the
     * "qq_health_last_update_time" preference.
     */
    private long mLastUpdateTime;
    private String mQQNickName;
    private Tencent mTencent;
    /**
     * Login callback: the token is stored before updateUserInfo runs, so the UserInfo request is
     * built with the new token.
     */
    private IUiListener mLoginListener = new BaseUiListener() {
        @Override
        protected void doComplete(JSONObject values) {
            TwsLog.i(HealthKitQQManager.TAG, "Login Complete :" + SystemClock.elapsedRealtime());
            HealthKitQQManager.this.initOpenidAndToken(values);
            HealthKitQQManager.this.updateUserInfo();
        }
    };
    /**
     * Keeps "dm_account" in step with the device account: when a different uin arrives it is saved
     * and the last logout time is reset to 0, the value isLogoutLimit compares with today. The
     * other callbacks do nothing.
     */
    private AccountManager.IAccountObserver mAccountObserver = new AccountManager.IAccountObserver() {
        @Override
        public void onAccountUpdate(String uin) {
            SharedPreferences sp = SharedPreferencesUtils.getHealthBandSP(HealthKitQQManager.this.mContext);
            String account = sp.getString("dm_account", "");
            // An empty stored account, as before the first update, also differs from a non-empty
            // uin and is overwritten.
            if (account == null || (account != null && !account.equals(uin))) {
                sp.edit().putString("dm_account", uin).putLong("qqsport_account_last_logout_time", 0L).apply();
            }
        }

        @Override
        public void onWXAccountChanged() {
        }

        @Override
        public void onLogout() {
        }

        @Override
        public void onFirstLoginSuccess(int loginId) {
        }

        @Override
        public void onWXGetAccessTokenResult(long retCode, boolean isNeedLogin) {
        }

        @Override
        public void onNeedRelogin(int loginId) {
        }

        @Override
        public void onWXGetUserInfoSuc(WeChatUserInfo userInfo) {
        }

        @Override
        public void onWXRTokenExpireOfMsg() {
        }

        @Override
        public void onWXRevMsgNotSupport() {
        }

        @Override
        public void onQQLoginFail(String ex) {
        }

        @Override
        public void onQQRefreshToken() {
        }

        @Override
        public void onWXCanGetATokenWithNewAccount(String uin) {
        }
    };

    /**
     * onQQAcountUpdate follows a logout or a nickname fetch; onQQAcountRelogin follows an upload
     * whose reply marks the token expired.
     */
    public interface IQQAccountListener {
        void onQQAcountRelogin();

        void onQQAcountUpdate();
    }

    /**
     * resultCode is 0 on success, the service's "ret", -1 when "ret" can't be read, -10002 for a
     * stored expired token, or -20003 for missing step records.
     */
    public interface IUpdateQQHealth {
        void onResult(int resultCode);
    }

    /**
     * Null and duplicate listeners are ignored; the list is created in init, so init must run
     * first.
     */
    public void registerQQInfoListener(IQQAccountListener listener) {
        if (listener != null && !this.mIQQAccountListenerList.contains(listener)) {
            this.mIQQAccountListenerList.add(listener);
        }
    }

    public void unRegisterQQInfoListener(IQQAccountListener listener) {
        if (listener != null && this.mIQQAccountListenerList.contains(listener)) {
            this.mIQQAccountListenerList.remove(listener);
        }
    }

    /**
     * Listeners are called by index on the calling thread, in registration order.
     */
    private void notifyQQInfo() {
        ArrayList<IQQAccountListener> arrayList = this.mIQQAccountListenerList;
        if (arrayList != null && arrayList.size() > 0) {
            for (int i = 0; i < this.mIQQAccountListenerList.size(); i++) {
                this.mIQQAccountListenerList.get(i).onQQAcountUpdate();
            }
        }
    }

    private void notifyQQRelogin() {
        ArrayList<IQQAccountListener> arrayList = this.mIQQAccountListenerList;
        if (arrayList != null && arrayList.size() > 0) {
            for (int i = 0; i < this.mIQQAccountListenerList.size(); i++) {
                this.mIQQAccountListenerList.get(i).onQQAcountRelogin();
            }
        }
    }

    /**
     * Double-checked creation: the unlocked check skips the lock once the instance exists, and the
     * locked check stops two threads from each creating one.
     */
    public static HealthKitQQManager getInstance() {
        if (mInstance == null) {
            synchronized (g_lock) {
                if (mInstance == null) {
                    mInstance = new HealthKitQQManager();
                }
            }
        }
        return mInstance;
    }

    private HealthKitQQManager() {
    }

    /**
     * The context comes from HostProxy rather than the argument. Preferences are read under the
     * same keys that initOpenidAndToken and logoutQQ write.
     */
    public void init(Context context) {
        this.mContext = HostProxy.getApplication();
        SharedPreferences sp = SharedPreferencesUtils.getHealthBandSP(this.mContext);
        this.mIsLogin = sp.getBoolean("qqsport_account_login", false);
        this.mLastUpdateTime = sp.getLong("qq_health_last_update_time", 0L);
        this.mQQNickName = sp.getString("qqsport_account_nickname", "");
        this.mTencent = AccountManager.getInstance().getTencentApi();
        String token = sp.getString("qqsport_account_token", "");
        String expires = sp.getString("qqsport_account_expires", "");
        String openId = sp.getString("qqsport_account_openId", "");
        // The token is restored only when all three values are non-empty, so a partly cleared set
        // leaves mTencent as the API returned it.
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires) && !TextUtils.isEmpty(openId)) {
            this.mTencent.setAccessToken(token, expires);
            this.mTencent.setOpenId(openId);
        }
        // Repeated init calls keep the existing list, so listeners registered earlier survive.
        if (this.mIQQAccountListenerList == null) {
            this.mIQQAccountListenerList = new ArrayList<>();
        }
        AccountManager.getInstance().addAccountObserver(this.mAccountObserver);
    }

    /**
     * Undoes the observer registration made in init.
     */
    public void removeObserverOrListener() {
        AccountManager.getInstance().removeAccountObserver(this.mAccountObserver);
    }

    public boolean isQQLogin() {
        return this.mIsLogin;
    }

    public String getQQNickName() {
        return this.mQQNickName;
    }

    /**
     * Read from preferences, so it is the empty string before login and after logout.
     */
    public String getQQOpenId() {
        return SharedPreferencesUtils.getString(this.mContext, "health_band", "qqsport_account_openId", "");
    }

    public long getLastUpdateTime() {
        return this.mLastUpdateTime;
    }

    public boolean isQQTokenExpired() {
        return SharedPreferencesUtils.getBoolean(this.mContext, "health_band", "qqsport_account_token_expired", false);
    }

    /**
     * True when the last logout happened on the same day as now, as judged by TimeUtils.isSameDay.
     */
    public boolean isLogoutLimit() {
        long curTime = System.currentTimeMillis();
        long lastLogoutTime = SharedPreferencesUtils.getLong(this.mContext, "health_band", "qqsport_account_last_logout_time", 0L);
        return TimeUtils.getInstance().isSameDay(curTime, lastLogoutTime);
    }

    /**
     * Clears both memory and stored state and stamps the logout time, so isLogoutLimit returns
     * true for the rest of that day; listeners are then told of the update.
     */
    public void logoutQQ() {
        TwsLog.i(TAG, "logoutQQ");
        this.mTencent.logout(this.mContext);
        this.mIsLogin = false;
        this.mQQNickName = "";
        SharedPreferences sp = SharedPreferencesUtils.getHealthBandSP(this.mContext);
        sp.edit().putBoolean("qqsport_account_login", false).putString("qqsport_account_token", "").putString("qqsport_account_expires", "").putString("qqsport_account_openId", "").putString("qqsport_account_nickname", "").putBoolean("qqsport_account_token_expired", false).putLong("qqsport_account_last_logout_time", System.currentTimeMillis()).apply();
        notifyQQInfo();
    }

    /**
     * Requests the "all" scope; the activity's results must be passed to loginQQResultData for the
     * SDK to finish.
     */
    public void logintQQ(Activity activity) {
        this.mTencent.login(activity, "all", this.mLoginListener);
    }

    public void loginQQResultData(int requestCode, int resultCode, Intent data) {
        // Results with other request codes are not forwarded to the SDK.
        if (requestCode == 11101 || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, null);
        }
    }

    /**
     * getString throws when a key is missing; the catch swallows it and leaves the login state
     * unchanged. On success the expired flag is cleared, which re-enables uploadSteps after a
     * token expiry.
     */
    private void initOpenidAndToken(JSONObject jsonObject) {
        try {
            TwsLog.i(TAG, "initOpenidAndToken");
            String token = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
            String openId = jsonObject.getString("openid");
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires) && !TextUtils.isEmpty(openId)) {
                this.mTencent.setAccessToken(token, expires);
                this.mTencent.setOpenId(openId);
                this.mIsLogin = true;
                SharedPreferencesUtils.putBoolean(this.mContext, "health_band", "qqsport_account_login", true).putString("qqsport_account_token", token).putString("qqsport_account_expires", expires).putString("qqsport_account_openId", openId).putBoolean("qqsport_account_token_expired", false).apply();
                TwsLog.i(TAG, "initOpenidAndToken openId:" + openId);
                TwsLog.i(TAG, "initOpenidAndToken expires:" + expires);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Base callback for SDK requests: onComplete sends a non-empty JSON object to doComplete, and
     * logs a login failure for a null or empty response; errors and cancel are only logged.
     */
    private class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            if (response == null) {
                TwsLog.i(HealthKitQQManager.TAG, "返回为空,登录失败");
                return;
            }
            JSONObject jsonResponse = (JSONObject) response;
            // A non-empty object goes to doComplete; an empty object falls through to the failure
            // log.
            if (jsonResponse == null || jsonResponse.length() != 0) {
                TwsLog.i(HealthKitQQManager.TAG, "登录成功");
                doComplete((JSONObject) response);
                return;
            }
            TwsLog.i(HealthKitQQManager.TAG, "返回为空,登录失败");
        }

        protected void doComplete(JSONObject values) {
        }

        @Override
        public void onError(UiError e) {
            TwsLog.i(HealthKitQQManager.TAG, "onError: " + e.errorDetail);
        }

        @Override
        public void onCancel() {
            TwsLog.i(HealthKitQQManager.TAG, "onCancel");
        }
    }

    /**
     * The listener replaces onComplete, so doComplete isn't used here. UserInfo is rebuilt each
     * call from the token currently held by mTencent.
     */
    public void updateUserInfo() {
        TwsLog.i(TAG, "updateUserInfo");
        IUiListener listener = new BaseUiListener() {
            @Override
            public void onComplete(Object response) {
                JSONObject rsp = (JSONObject) response;
                TwsLog.i(HealthKitQQManager.TAG, "updateUserInfo onComplete " + rsp.toString());
                if (rsp.has("nickname")) {
                    try {
                        HealthKitQQManager.this.mQQNickName = rsp.getString("nickname");
                        SharedPreferencesUtils.putStringWithApply(HealthKitQQManager.this.mContext, "health_band", "qqsport_account_nickname", HealthKitQQManager.this.mQQNickName);
                        TwsLog.i(HealthKitQQManager.TAG, "updateUserInfo nickname : " + HealthKitQQManager.this.mQQNickName);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Listeners are notified even when the response has no nickname.
                HealthKitQQManager.this.notifyQQInfo();
            }
        };
        this.mInfo = new UserInfo(this.mContext, this.mTencent.getQQToken());
        this.mInfo.getUserInfo(listener);
    }

    /**
     * With the expired flag set, the callback gets -10002 and nothing is sent. Otherwise
     * QQHealthManager asks getHealthData for the payload and reports the reply to onComplete.
     */
    public void uploadSteps(final IUpdateQQHealth callback) {
        if (isQQTokenExpired()) {
            if (callback != null) {
                callback.onResult(-10002);
            }
        } else {
            QQHealthManager.getInstance().uploadHealthData(this.mContext, new QQHealthCallback() {
                @Override
                public String getHealthData() {
                    long curTime = System.currentTimeMillis();
                    ArrayList<HealthDataProcessor.HealthData> dayHealths = HealthDataProcessor.getInstance().getStepsDatas();
                    String s = "";
                    // With no records the callback gets -20003 and the payload is the empty
                    // string.
                    if (dayHealths == null || dayHealths.size() <= 0) {
                        TwsLog.i(HealthKitQQManager.TAG, "getHealthData dayHealth is null");
                        IUpdateQQHealth iUpdateQQHealth = callback;
                        if (iUpdateQQHealth != null) {
                            iUpdateQQHealth.onResult(HealthKitQQManager.ERT_EMPTY_STEP_ERROR);
                        }
                    } else {
                        int targetSteps = HealthDataProcessor.getInstance().getTargetSteps();
                        JSONObject jsonObject = new JSONObject();
                        try {
                            JSONArray dataArray = new JSONArray();
                            Iterator<HealthDataProcessor.HealthData> it = dayHealths.iterator();
                            while (it.hasNext()) {
                                HealthDataProcessor.HealthData dayHealth = it.next();
                                int steps = dayHealth.stepsValue;
                                // Days with zero or negative steps are left out of the payload.
                                if (steps > 0) {
                                    long dayTime = dayHealth.getDayTime();
                                    // Today's entry is stamped with the current time; earlier days
                                    // are stamped with their end of day from TimeUtils.
                                    if (TimeUtils.getInstance().isSameDay(dayTime, curTime)) {
                                        dayTime = curTime;
                                    } else {
                                        dayTime = TimeUtils.getInstance().getDayEndTime(dayTime);
                                    }
                                    // Milliseconds become whole seconds by integer division, e.g.
                                    // 90500 ms gives 90.
                                    int time = (int) (dayTime / 1000);
                                    int target = targetSteps;
                                    float distance = HealthDataProcessor.getDistance(steps);
                                    int calories = (int) HealthDataProcessor.getCalories(distance);
                                    JSONObject dataJson = new JSONObject();
                                    dataJson.put("time", time);
                                    dataJson.put("target", target);
                                    dataJson.put("steps", steps);
                                    // The distance from getDistance is multiplied by 1000 and
                                    // truncated, e.g. 2.5f becomes 2500.
                                    dataJson.put("distance", (int) (1000.0f * distance));
                                    dataJson.put("calories", calories);
                                    // Integer division, e.g. 8001 steps gives a duration of 4000.
                                    dataJson.put("duration", steps / 2);
                                    dataJson.put("type", 1);
                                    dataArray.put(dataJson);
                                    TwsLog.i(HealthKitQQManager.TAG, "report step data dataArray :" + dataArray.toString());
                                }
                            }
                            // When every day had zero steps the payload stays the empty string,
                            // and the callback isn't called here.
                            if (dataArray.length() > 0) {
                                jsonObject.put("access_token", HealthKitQQManager.this.mTencent.getAccessToken());
                                jsonObject.put("oauth_consumer_key", HealthKitQQManager.this.mTencent.getAppId());
                                jsonObject.put("openid", HealthKitQQManager.this.mTencent.getOpenId());
                                jsonObject.put("pf", "qzone");
                                jsonObject.put("type", 1);
                                // The data array is embedded as a JSON string, not as a nested
                                // array.
                                jsonObject.put("data", dataArray.toString());
                                TwsLog.i(HealthKitQQManager.TAG, "report step data jsonObject built");
                                s = jsonObject.toString();
                            }
                            return s;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return jsonObject.toString();
                        }
                    }
                    return "";
                }

                @Override
                public void onComplete(JSONObject result) {
                    TwsLog.i(HealthKitQQManager.TAG, "report step data onComplete result :" + result.toString());
                    // Stays -1 when the reply has no integer "ret".
                    int retCode = -1;
                    try {
                        retCode = result.getInt("ret");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // A ret of 0 records the upload time in memory and in preferences.
                    if (retCode == 0) {
                        HealthKitQQManager healthKitQQManager = HealthKitQQManager.this;
                        healthKitQQManager.mLastUpdateTime = System.currentTimeMillis();
                        Context context = HealthKitQQManager.this.mContext;
                        SharedPreferencesUtils.putLongWithApply(context, "health_band", "qq_health_last_update_time", HealthKitQQManager.this.mLastUpdateTime);
                    } else if (retCode == -10002 || retCode == -73) {
                        SharedPreferencesUtils.putBoolean(HealthKitQQManager.this.mContext, "health_band", "qqsport_account_token_expired", true).apply();
                        HealthKitQQManager.this.notifyQQRelogin();
                    }
                    TwsLog.i(HealthKitQQManager.TAG, "report step data onComplete resultCode :" + retCode);
                    // The callback receives retCode in every branch, after the stored state has
                    // been updated.
                    IUpdateQQHealth iUpdateQQHealth = callback;
                    if (iUpdateQQHealth != null) {
                        iUpdateQQHealth.onResult(retCode);
                    }
                }
            });
        }
    }
}
