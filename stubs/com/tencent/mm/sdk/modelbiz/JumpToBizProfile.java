/* Stand-in for the WeChat SDK (a sign-in and sport service, not served by any registry): opening an account's profile in WeChat. */
package com.tencent.mm.sdk.modelbiz;

import com.tencent.mm.sdk.modelbase.BaseReq;

public final class JumpToBizProfile {
    private JumpToBizProfile() {
    }

    public static class Req extends BaseReq {
        public String toUserName;
        public int profileType;
        public String extMsg;
    }
}
