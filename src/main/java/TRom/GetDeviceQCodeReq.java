/*
 * Request struct with one optional nested RomBaseInfo, serialized at tag 0. writeTo emits it only
 * when it is non-null. readFrom fills it from tag 0 using a static template instance that is
 * created on the first read and shared by all instances.
 */
package TRom;

public final class GetDeviceQCodeReq extends com.qq.taf.jce.JceStruct implements Cloneable {

    public GetDeviceQCodeReq() {

    }

    public GetDeviceQCodeReq(RomBaseInfo stRomBaseInfo) {
        this.stRomBaseInfo = stRomBaseInfo;
    }

    public String className() {
        return "TRom.GetDeviceQCodeReq";
    }

    public String fullClassName() {
        return "TRom.GetDeviceQCodeReq";
    }

    public RomBaseInfo getStRomBaseInfo() {
        return stRomBaseInfo;
    }

    public void setStRomBaseInfo(RomBaseInfo stRomBaseInfo) {
        this.stRomBaseInfo = stRomBaseInfo;
    }

    public RomBaseInfo stRomBaseInfo = null;

    /**
     * Only null yields false; any other argument is cast directly, so an object of a different
     * type throws ClassCastException instead of returning false.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        GetDeviceQCodeReq t = (GetDeviceQCodeReq) o;
        return (com.qq.taf.jce.JceUtil.equals(this.stRomBaseInfo, t.stRomBaseInfo));
    }

    /**
     * Prints a stack trace on every call and returns 0, so all instances share one hash value.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Object.clone copies fields shallowly, so the clone shares the same RomBaseInfo object as the
     * source.
     */
    public java.lang.Object clone() {
        java.lang.Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
        if (null != this.stRomBaseInfo) {
            _os.write(this.stRomBaseInfo, 0);
        }
    }

    /**
     * Static, so one instance is created lazily and reused by every readFrom of this class.
     */
    static RomBaseInfo cache_stRomBaseInfo;

    public void readFrom(com.qq.taf.jce.JceInputStream _is) {
        if (null == cache_stRomBaseInfo) {
            cache_stRomBaseInfo = new RomBaseInfo();
        }
        this.stRomBaseInfo = (RomBaseInfo) _is.read(cache_stRomBaseInfo, 0, false);
    }

    public void display(StringBuilder _os, int _level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        _ds.display(this.stRomBaseInfo, "stRomBaseInfo");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        _ds.displaySimple(this.stRomBaseInfo, false);
    }

}
