/* Stand-in for the QQ open SDK (a sign-in service, not served by any registry): the signed-in QQ user's token. */
package com.tencent.connect.auth;

public class QQToken {
    private final String mAppId;
    private final String mOpenId;
    private final String mAccessToken;

    public QQToken(String appId, String openId, String accessToken) {
        mAppId = appId;
        mOpenId = openId;
        mAccessToken = accessToken;
    }

    public String getAppId() { return mAppId; }
    public String getOpenId() { return mOpenId; }
    public String getAccessToken() { return mAccessToken; }
}
