/*
 * Struct of nine fields under tags 0 to 8, written by writeTo and read back by readFrom in the
 * same tag order. Strings, the GUID bytes and the map are left out when null, while iRomId and
 * eExtDataType are always written. equals compares all nine fields through JceUtil; hashCode looks
 * at sQUA alone.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The phone's base info that every request carries: its GUID, QUA, channel, IMEI, QIMEI, ROM id
 * and package name, and extra data (eExtDataType says how to read mExtData).
 */
public final class RomBaseInfo extends JceStruct implements Cloneable {
    /**
     * Type templates for read: a byte array and a String-to-String map. The single entry put below
     * gives the map template its key and value types.
     */
    static byte[] cache_vGUID = new byte[1];
    static Map<String, String> cache_mExtData = new HashMap<String, String>();

    static {
        cache_mExtData.put("", "");
    }

    public byte[] vGUID = null;
    public String sQUA = "";
    public String sLC = "";
    public String sIMEI = "";
    public String sQIMEI = "";
    public long iRomId = 0;
    public String sPackName = "";
    public int eExtDataType = 0;
    public Map<String, String> mExtData = null;

    public void setMExtData(Map<String, String> mExtData) {
        this.mExtData = mExtData;
    }

    public boolean equals(Object o) {
        if (!(o instanceof RomBaseInfo)) {
            return false;
        }
        RomBaseInfo t = (RomBaseInfo) o;
        // All nine fields must match; an object of any other class is never equal.
        return JceUtil.equals(vGUID, t.vGUID) && JceUtil.equals(sQUA, t.sQUA) && JceUtil.equals(sLC, t.sLC)
                && JceUtil.equals(sIMEI, t.sIMEI) && JceUtil.equals(sQIMEI, t.sQIMEI) && JceUtil.equals(iRomId, t.iRomId)
                && JceUtil.equals(sPackName, t.sPackName) && JceUtil.equals(eExtDataType, t.eExtDataType)
                && JceUtil.equals(mExtData, t.mExtData);
    }

    public int hashCode() {
        // Uses sQUA alone, which still keeps equal objects hashing alike because equals also
        // compares sQUA; a null sQUA gives 0.
        return JceUtil.equals(sQUA, null) ? 0 : sQUA.hashCode();
    }

    public void writeTo(JceOutputStream _os) {
        if (null != vGUID) {
            _os.write(vGUID, 0);
        }
        if (null != sQUA) {
            _os.write(sQUA, 1);
        }
        if (null != sLC) {
            _os.write(sLC, 2);
        }
        if (null != sIMEI) {
            _os.write(sIMEI, 3);
        }
        if (null != sQIMEI) {
            _os.write(sQIMEI, 4);
        }
        // Primitives are written unconditionally, so tags 5 and 7 are always present, 0 included.
        _os.write(iRomId, 5);
        if (null != sPackName) {
            _os.write(sPackName, 6);
        }
        _os.write(eExtDataType, 7);
        if (null != mExtData) {
            _os.write(mExtData, 8);
        }
    }

    /**
     * The map read comes back as Object, hence the cast and the suppressed warning.
     */
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        // Every tag is read as optional, so an encoding that left a null field out still decodes.
        this.vGUID = (byte[]) _is.read(cache_vGUID, 0, false);
        this.sQUA = _is.readString(1, false);
        this.sLC = _is.readString(2, false);
        this.sIMEI = _is.readString(3, false);
        this.sQIMEI = _is.readString(4, false);
        this.iRomId = _is.read(this.iRomId, 5, false);
        this.sPackName = _is.readString(6, false);
        this.eExtDataType = _is.read(this.eExtDataType, 7, false);
        this.mExtData = (Map<String, String>) _is.read(cache_mExtData, 8, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(vGUID, "vGUID");
        _ds.display(sQUA, "sQUA");
        _ds.display(sLC, "sLC");
        _ds.display(sIMEI, "sIMEI");
        _ds.display(sQIMEI, "sQIMEI");
        _ds.display(iRomId, "iRomId");
        _ds.display(sPackName, "sPackName");
        _ds.display(eExtDataType, "eExtDataType");
        _ds.display(mExtData, "mExtData");
    }
}
