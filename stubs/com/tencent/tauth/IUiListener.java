/* Stand-in for the QQ open SDK (a sign-in service, not served by any registry): what a QQ call reports back. */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
