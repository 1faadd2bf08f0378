/*
 * Stand-in for the client of the QRom WUP component (Tencent, not served by any registry).
 * What an asynchronous call hands its callback: an error code of 0 means the answer arrived.
 */
package qrom.component.wup.apiv2;

public class WupBaseResult {
    private int requestId;
    private int errorCode;
    private String errorMsg;

    public WupBaseResult() {
    }

    public WupBaseResult(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getRequestId() {
        return requestId;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
