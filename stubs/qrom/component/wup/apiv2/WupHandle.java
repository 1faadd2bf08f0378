/*
 * Stand-in for the client of the QRom WUP component (Tencent, not served by any registry).
 * The handle of a started asynchronous call.
 */
package qrom.component.wup.apiv2;

public class WupHandle {
    private final AsyncWupMethod method;

    public WupHandle(AsyncWupMethod method) {
        this.method = method;
    }

    public int getRequestId() {
        return method.getRequestId();
    }
}
