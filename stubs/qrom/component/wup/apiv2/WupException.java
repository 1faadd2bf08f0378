/*
 * Stand-in for the client of the QRom WUP component (Tencent, not served by any registry).
 * A request that failed before its answer was read.
 */
package qrom.component.wup.apiv2;

public class WupException extends Exception {
    private final int errorCode;

    public WupException(int errorCode, String errorMsg) {
        super(errorMsg);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
