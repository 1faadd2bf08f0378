/*
 * Request with one optional field: writeTo puts the base info under tag 0 only when it is set, and
 * readFrom reads tag 0 back as optional, using cache_stRomBaseInfo as the type template.
 */
package TRom;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Asks whether the phone's watch is bound: like GetDeviceQCodeReq, it carries only the base info,
 * under tag 0.
 */
public final class QueryDeviceBindStatusReq extends JceStruct implements Cloneable {
    /**
     * Shared by every instance; read uses it as the template for the struct it decodes.
     */
    static RomBaseInfo cache_stRomBaseInfo = new RomBaseInfo();

    public RomBaseInfo stRomBaseInfo = null;

    public void writeTo(JceOutputStream _os) {
        if (null != stRomBaseInfo) {
            _os.write(stRomBaseInfo, 0);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.stRomBaseInfo = (RomBaseInfo) _is.read(cache_stRomBaseInfo, 0, false);
    }
}
