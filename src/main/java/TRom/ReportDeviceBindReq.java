/*
 * Two optional structs: writeTo skips each null field so its tag is absent, and readFrom reads
 * both tags as optional, with the static caches as type templates. display prints both into the
 * StringBuilder at the given indent level.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Reports that the phone's watch is bound to the logged-in account: the base info under tag 0,
 * the account under tag 1.
 */
public final class ReportDeviceBindReq extends JceStruct implements Cloneable {
    static RomBaseInfo cache_stRomBaseInfo = new RomBaseInfo();
    static RomAccountInfo cache_stRomAccountInfo = new RomAccountInfo();

    public RomBaseInfo stRomBaseInfo = null;
    public RomAccountInfo stRomAccountInfo = null;

    public ReportDeviceBindReq() {
    }

    /**
     * Stores the given references as they are; either may be null, which leaves its tag out of
     * writeTo.
     */
    public ReportDeviceBindReq(RomBaseInfo stRomBaseInfo, RomAccountInfo stRomAccountInfo) {
        this.stRomBaseInfo = stRomBaseInfo;
        this.stRomAccountInfo = stRomAccountInfo;
    }

    public void writeTo(JceOutputStream _os) {
        if (null != stRomBaseInfo) {
            _os.write(stRomBaseInfo, 0);
        }
        if (null != stRomAccountInfo) {
            _os.write(stRomAccountInfo, 1);
        }
    }

    /**
     * Tags 0 and 1 must match writeTo; changing one side alone breaks decoding of what the other
     * side produced.
     */
    public void readFrom(JceInputStream _is) {
        this.stRomBaseInfo = (RomBaseInfo) _is.read(cache_stRomBaseInfo, 0, false);
        this.stRomAccountInfo = (RomAccountInfo) _is.read(cache_stRomAccountInfo, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(stRomBaseInfo, "stRomBaseInfo");
        _ds.display(stRomAccountInfo, "stRomAccountInfo");
    }
}
