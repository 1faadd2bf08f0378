/*
 * Two tags written and read in the same order: bBind is always written, sOpenId only when it is
 * not null.
 */
package TRom;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Whether the watch is bound (tag 0) and, if it is, the account it is bound to (tag 1).
 */
public final class QueryDeviceBindStatusRsp extends JceStruct implements Cloneable {
    public boolean bBind = false;
    public String sOpenId = "";

    public void writeTo(JceOutputStream _os) {
        // A primitive has no null case, so tag 0 is present in every encoded response, false
        // included.
        _os.write(bBind, 0);
        if (null != sOpenId) {
            _os.write(sOpenId, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.bBind = _is.read(this.bBind, 0, false);
        this.sOpenId = _is.readString(1, false);
    }
}
