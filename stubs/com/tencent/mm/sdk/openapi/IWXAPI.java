/* Stand-in for the WeChat SDK (a sign-in and sport service, not served by any registry): the app's link to WeChat. */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean sendReq(BaseReq req);
}
