/*
 * Stand-in for the client of the QRom WUP component (Tencent, not served by any registry).
 * Options of one request.
 */
package qrom.component.wup.apiv2;

public class WupOption {
    public enum WupType {
        WUP_NORMAL_REQUEST
    }

    private final WupType wupType;

    public WupOption(WupType wupType) {
        this.wupType = wupType;
    }

    public WupType getWupType() {
        return wupType;
    }

    /** Responses name the type of each value, so they are read by name, not by prototype. */
    public boolean isUseUniPacketV3() {
        return false;
    }
}
