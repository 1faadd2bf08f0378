/*
 * Request struct with two optional nested objects, RomBaseInfo at tag 0 and RomAccountInfo at tag
 * 1, followed by three longs at tags 2 to 4: lStartDay, lEndDay and iBatchSize, which defaults to
 * 30. writeTo skips a null nested object but always writes the longs. readFrom reads the nested
 * objects through two static templates, each created on first use and shared by all instances. It
 * then reads the longs, passing each field's current value into the call.
 */
package TRom;

public final class GetHealthStateReq extends com.qq.taf.jce.JceStruct implements Cloneable {

    public GetHealthStateReq() {

    }

    public GetHealthStateReq(RomBaseInfo stRomBaseInfo, RomAccountInfo stRomAccountInfo, long lStartDay, long lEndDay, long iBatchSize) {
        this.stRomBaseInfo = stRomBaseInfo;
        this.stRomAccountInfo = stRomAccountInfo;
        this.lStartDay = lStartDay;
        this.lEndDay = lEndDay;
        this.iBatchSize = iBatchSize;
    }

    public String className() {
        return "TRom.GetHealthStateReq";
    }

    public String fullClassName() {
        return "TRom.GetHealthStateReq";
    }

    public RomBaseInfo getStRomBaseInfo() {
        return stRomBaseInfo;
    }

    public void setStRomBaseInfo(RomBaseInfo stRomBaseInfo) {
        this.stRomBaseInfo = stRomBaseInfo;
    }

    public RomAccountInfo getStRomAccountInfo() {
        return stRomAccountInfo;
    }

    public void setStRomAccountInfo(RomAccountInfo stRomAccountInfo) {
        this.stRomAccountInfo = stRomAccountInfo;
    }

    public long getLStartDay() {
        return lStartDay;
    }

    public void setLStartDay(long lStartDay) {
        this.lStartDay = lStartDay;
    }

    public long getLEndDay() {
        return lEndDay;
    }

    public void setLEndDay(long lEndDay) {
        this.lEndDay = lEndDay;
    }

    public long getIBatchSize() {
        return iBatchSize;
    }

    public void setIBatchSize(long iBatchSize) {
        this.iBatchSize = iBatchSize;
    }

    public RomBaseInfo stRomBaseInfo = null;
    public RomAccountInfo stRomAccountInfo = null;
    public long lStartDay = 0;
    public long lEndDay = 0;
    /**
     * The value 30 holds only for the no-argument constructor; the five-argument constructor sets
     * whatever is passed.
     */
    public long iBatchSize = 30;

    /**
     * Compares all five fields, the nested objects through JceUtil.equals; only null yields false,
     * and an object of another type fails at the cast with ClassCastException.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        GetHealthStateReq t = (GetHealthStateReq) o;
        return (com.qq.taf.jce.JceUtil.equals(this.stRomBaseInfo, t.stRomBaseInfo))
                && (com.qq.taf.jce.JceUtil.equals(this.stRomAccountInfo, t.stRomAccountInfo))
                && (com.qq.taf.jce.JceUtil.equals(this.lStartDay, t.lStartDay))
                && (com.qq.taf.jce.JceUtil.equals(this.lEndDay, t.lEndDay))
                && (com.qq.taf.jce.JceUtil.equals(this.iBatchSize, t.iBatchSize));
    }

    /**
     * Returns 0 for every instance, printing a stack trace each time.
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
     * Object.clone is shallow: the clone shares the same RomBaseInfo and RomAccountInfo objects,
     * so changing one through the clone also changes it for the source.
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
        if (null != this.stRomAccountInfo) {
            _os.write(this.stRomAccountInfo, 1);
        }
        // The longs are primitives, so they are always emitted, including when they are 0.
        _os.write(this.lStartDay, 2);
        _os.write(this.lEndDay, 3);
        _os.write(this.iBatchSize, 4);
    }

    /**
     * Both templates are static, so every GetHealthStateReq shares one of each; they are built
     * lazily on the first readFrom.
     */
    static RomBaseInfo cache_stRomBaseInfo;
    static RomAccountInfo cache_stRomAccountInfo;

    public void readFrom(com.qq.taf.jce.JceInputStream _is) {
        if (null == cache_stRomBaseInfo) {
            cache_stRomBaseInfo = new RomBaseInfo();
        }
        this.stRomBaseInfo = (RomBaseInfo) _is.read(cache_stRomBaseInfo, 0, false);
        if (null == cache_stRomAccountInfo) {
            cache_stRomAccountInfo = new RomAccountInfo();
        }
        this.stRomAccountInfo = (RomAccountInfo) _is.read(cache_stRomAccountInfo, 1, false);
        // On a fresh object the values passed in for tags 2, 3 and 4 are 0, 0 and 30.
        this.lStartDay = _is.read(this.lStartDay, 2, false);
        this.lEndDay = _is.read(this.lEndDay, 3, false);
        this.iBatchSize = _is.read(this.iBatchSize, 4, false);
    }

    public void display(StringBuilder _os, int _level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        _ds.display(this.stRomBaseInfo, "stRomBaseInfo");
        _ds.display(this.stRomAccountInfo, "stRomAccountInfo");
        _ds.display(this.lStartDay, "lStartDay");
        _ds.display(this.lEndDay, "lEndDay");
        _ds.display(this.iBatchSize, "iBatchSize");
    }

    /**
     * Passes true for the first four fields and false for iBatchSize, the last.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        _ds.displaySimple(this.stRomBaseInfo, true);
        _ds.displaySimple(this.stRomAccountInfo, true);
        _ds.displaySimple(this.lStartDay, true);
        _ds.displaySimple(this.lEndDay, true);
        _ds.displaySimple(this.iBatchSize, false);
    }

}
