/*
 * Request struct with two strings, sOpenID and sBusID at tags 0 and 1, and three longs, lStartDay,
 * lEndDay and iBatchSize, at tags 2 to 4. writeTo emits the strings only when they are non-null
 * but always emits the longs. readFrom reads all five tags back in the same order.
 */
package TRom;

public final class GetHealthStateByOpenIdReq extends com.qq.taf.jce.JceStruct implements Cloneable {

    public GetHealthStateByOpenIdReq() {
    }

    public GetHealthStateByOpenIdReq(String sOpenID, String sBusID, long lStartDay, long lEndDay, long iBatchSize) {
        this.sOpenID = sOpenID;
        this.sBusID = sBusID;
        this.lStartDay = lStartDay;
        this.lEndDay = lEndDay;
        this.iBatchSize = iBatchSize;
    }

    public String className() {
        return "TRom.GetHealthStateByOpenIdReq";
    }

    public String fullClassName() {
        return "TRom.GetHealthStateByOpenIdReq";
    }

    public String getSOpenID() {
        return sOpenID;
    }

    public void setSOpenID(String sOpenID) {
        this.sOpenID = sOpenID;
    }

    public String getSBusID() {
        return sBusID;
    }

    public void setSBusID(String sBusID) {
        this.sBusID = sBusID;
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

    public String sOpenID = "";
    public String sBusID = "";
    public long lStartDay = 0;
    public long lEndDay = 0;
    /**
     * The default of 30 applies to objects built with the no-argument constructor; the
     * five-argument constructor overwrites it.
     */
    public long iBatchSize = 30;

    /**
     * Compares all five fields; only null yields false, and an object of another type throws
     * ClassCastException at the cast.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        GetHealthStateByOpenIdReq t = (GetHealthStateByOpenIdReq) o;
        return (com.qq.taf.jce.JceUtil.equals(this.sOpenID, t.sOpenID))
                && (com.qq.taf.jce.JceUtil.equals(this.sBusID, t.sBusID))
                && (com.qq.taf.jce.JceUtil.equals(this.lStartDay, t.lStartDay))
                && (com.qq.taf.jce.JceUtil.equals(this.lEndDay, t.lEndDay))
                && (com.qq.taf.jce.JceUtil.equals(this.iBatchSize, t.iBatchSize));
    }

    /**
     * Always returns 0 after printing a stack trace, so every instance hashes alike.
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
     * Shallow copy; the fields are strings and primitives, so the clone shares only immutable
     * String objects with the source.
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
        if (null != this.sOpenID) {
            _os.write(this.sOpenID, 0);
        }
        if (null != this.sBusID) {
            _os.write(this.sBusID, 1);
        }
        // Primitive fields have no null case, so they are written even when they are 0.
        _os.write(this.lStartDay, 2);
        _os.write(this.lEndDay, 3);
        _os.write(this.iBatchSize, 4);
    }

    /**
     * Strings are read first, tags 0 and 1, then the longs, matching writeTo tag for tag.
     */
    public void readFrom(com.qq.taf.jce.JceInputStream _is) {
        this.sOpenID = _is.readString(0, false);
        this.sBusID = _is.readString(1, false);
        // Each long read passes the field's current value as its first argument; on a fresh object
        // that value is 0 for both days and 30 for iBatchSize.
        this.lStartDay = _is.read(this.lStartDay, 2, false);
        this.lEndDay = _is.read(this.lEndDay, 3, false);
        this.iBatchSize = _is.read(this.iBatchSize, 4, false);
    }

    public void display(StringBuilder _os, int _level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        _ds.display(this.sOpenID, "sOpenID");
        _ds.display(this.sBusID, "sBusID");
        _ds.display(this.lStartDay, "lStartDay");
        _ds.display(this.lEndDay, "lEndDay");
        _ds.display(this.iBatchSize, "iBatchSize");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        // Passes true for every field except the last, iBatchSize, which gets false.
        _ds.displaySimple(this.sOpenID, true);
        _ds.displaySimple(this.sBusID, true);
        _ds.displaySimple(this.lStartDay, true);
        _ds.displaySimple(this.lEndDay, true);
        _ds.displaySimple(this.iBatchSize, false);
    }

}
