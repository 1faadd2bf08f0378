/*
 * Stand-in for the TWS account service (a sign-in service of the host program, not served by any
 * registry): plain and without network. The app runs inside the host, whose user is signed in: it
 * starts with one WeChat account of this phone. Its own login calls (loginQQ or loginWX) store
 * another on the phone; observers hear of logins and token refreshes.
 */
package com.tencent.tws.phoneside.account;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.provider.Settings;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;
import com.tencent.tws.phoneside.account.wechat.WeChatUserInfo;
import com.tencent.tws.sharelib.util.HostProxy;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

import TRom.RomAccountInfo;

public class AccountManager {
    public static final int LOGIN_TYPE_QQ = 0;
    public static final int LOGIN_TYPE_WX = 1;
    private static final String QQ_APP_ID = "secondo";
    private static AccountManager sInstance;

    public interface IAccountObserver {
        void onFirstLoginSuccess(int loginType);
        void onAccountUpdate(String account);
        void onLogout();
        void onWXAccountChanged();
        void onNeedRelogin(int loginType);
        void onWXRTokenExpireOfMsg();
        void onQQRefreshToken();
        void onQQLoginFail(String tips);
        void onWXCanGetATokenWithNewAccount(String openId);
        void onWXGetAccessTokenResult(long errorCode, boolean isTestToken);
        void onWXRevMsgNotSupport();
        void onWXGetUserInfoSuc(WeChatUserInfo userInfo);
    }

    private final Set<IAccountObserver> mObservers = new CopyOnWriteArraySet<>();
    private final SharedPreferences mPreferences;
    private final IWXAPI mWXApi = req -> true;

    private AccountManager(Context context) {
        mPreferences = context.getSharedPreferences("tws_account", Context.MODE_PRIVATE);
        if (mPreferences.getString("account", null) == null) {
            login(LOGIN_TYPE_WX);
        }
    }

    public static synchronized AccountManager getInstance() {
        if (sInstance == null) {
            sInstance = new AccountManager(HostProxy.getApplication());
        }
        return sInstance;
    }

    public void addAccountObserver(IAccountObserver observer) { mObservers.add(observer); }
    public void removeAccountObserver(IAccountObserver observer) { mObservers.remove(observer); }

    /** The signed-in account, or null. */
    public RomAccountInfo getLoginAccountIdInfo() {
        String account = mPreferences.getString("account", null);
        if (account == null) {
            return null;
        }
        RomAccountInfo info = new RomAccountInfo();
        info.setSAccount(account);
        info.setSAccountToken(mPreferences.getString("token", ""));
        info.setERomAccountType(getLoginAccountType());
        info.setSUnionId(account);
        return info;
    }

    /** LOGIN_TYPE_QQ, LOGIN_TYPE_WX, or -1 with nobody signed in. */
    public int getLoginAccountType() {
        return mPreferences.getInt("type", -1);
    }

    public void loginQQ(Activity activity) {
        login(LOGIN_TYPE_QQ);
    }

    public void loginWX() {
        login(LOGIN_TYPE_WX);
    }

    private void login(int type) {
        String device = Settings.Secure.getString(HostProxy.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
        String account = UUID.nameUUIDFromBytes((type + ":" + device).getBytes()).toString();
        boolean first = mPreferences.getString("account", null) == null;
        mPreferences.edit().putString("account", account).putInt("type", type)
                .putString("nickname", (type == LOGIN_TYPE_QQ ? "QQ " : "WeChat ") + account.substring(0, 6)).apply();
        refreshLoginAccessToken();
        for (IAccountObserver observer : mObservers) {
            if (first) {
                observer.onFirstLoginSuccess(type);
            }
            observer.onAccountUpdate(account);
        }
    }

    /** A fresh token for the signed-in account. */
    public void refreshLoginAccessToken() {
        if (mPreferences.getString("account", null) != null) {
            mPreferences.edit().putString("token", UUID.randomUUID().toString()).apply();
        }
    }

    public void getNewRefreshTokenForMsg() {
        refreshLoginAccessToken();
    }

    /** No request is waiting in this stand-in. */
    public void clearLoginReq() {
    }

    /** The stand-in posts no account notifications, so none is removed. */
    public void removeNotify(int type) {
    }

    public String getNickName() {
        return mPreferences.getString("nickname", "");
    }

    public String getWechatNickname() {
        return getLoginAccountType() == LOGIN_TYPE_WX ? getNickName() : "";
    }

    public Bitmap getHeadImgBitmap() {
        return null;
    }

    public Tencent getTencentApi() {
        return Tencent.createInstance(QQ_APP_ID, HostProxy.getApplication());
    }

    public IWXAPI getWXApi() {
        return mWXApi;
    }
}
