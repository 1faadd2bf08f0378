/* Stand-in for the TWS account service's WeChat user (a sign-in service, not served by any registry). */
package com.tencent.tws.phoneside.account.wechat;

public class WeChatUserInfo {
    public String nickname;
    public String openId;
}
