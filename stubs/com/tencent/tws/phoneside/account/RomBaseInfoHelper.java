/* Stand-in for the TWS account service's base info helper (the host program): the QRom component's base info. */
package com.tencent.tws.phoneside.account;

import TRom.RomBaseInfo;
import qrom.component.wup.apiv2.RomBaseInfoBuilder;

public final class RomBaseInfoHelper {
    private RomBaseInfoHelper() {
    }

    public static RomBaseInfo getRomBaseInfo() {
        return new RomBaseInfoBuilder().build();
    }
}
