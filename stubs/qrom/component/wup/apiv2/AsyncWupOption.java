/*
 * Stand-in for the client of the QRom WUP component (Tencent, not served by any registry).
 * Options of one asynchronous request: the callback runs on the given looper, or on the client's
 * own thread when there is none.
 */
package qrom.component.wup.apiv2;

import android.os.Looper;

import qrom.component.wup.base.RunEnvType;

public class AsyncWupOption extends WupOption {
    private final Looper callbackLooper;

    public AsyncWupOption(WupType wupType) {
        this(wupType, null);
    }

    public AsyncWupOption(WupType wupType, Looper callbackLooper) {
        super(wupType);
        this.callbackLooper = callbackLooper;
    }

    public AsyncWupOption(WupOption option, Looper callbackLooper) {
        this(option.getWupType(), callbackLooper);
    }

    /** The servers are the ones set in WupTransport, whichever environment is asked for. */
    public void setRequestEnvType(RunEnvType envType) {
    }

    public Looper getCallbackLooper() {
        return callbackLooper;
    }
}
