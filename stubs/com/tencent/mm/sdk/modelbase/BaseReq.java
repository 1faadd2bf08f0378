/* Stand-in for the WeChat SDK (a sign-in and sport service, not served by any registry): a request to the WeChat app. */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
