/*
 * Response struct carrying two strings, sQRcode at tag 0 and sDeviceType at tag 1, both defaulting
 * to empty. writeTo skips a field that is null, readFrom reads both tags back, and equals compares
 * the two fields pairwise.
 */
package TRom;

public final class GetDeviceQCodeRsp extends com.qq.taf.jce.JceStruct implements Cloneable {

    public GetDeviceQCodeRsp() {

    }

    public GetDeviceQCodeRsp(String sQRcode, String sDeviceType) {
        this.sQRcode = sQRcode;
        this.sDeviceType = sDeviceType;
    }

    public String className() {
        return "TRom.GetDeviceQCodeRsp";
    }

    public String fullClassName() {
        return "TRom.GetDeviceQCodeRsp";
    }

    public String getSQRcode() {
        return sQRcode;
    }

    public void setSQRcode(String sQRcode) {
        this.sQRcode = sQRcode;
    }

    public String getSDeviceType() {
        return sDeviceType;
    }

    public void setSDeviceType(String sDeviceType) {
        this.sDeviceType = sDeviceType;
    }

    public String sQRcode = "";
    public String sDeviceType = "";

    /**
     * Only null yields false; any other argument is cast directly, so a non-matching type throws
     * ClassCastException.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        GetDeviceQCodeRsp t = (GetDeviceQCodeRsp) o;
        return (com.qq.taf.jce.JceUtil.equals(this.sQRcode, t.sQRcode))
                && (com.qq.taf.jce.JceUtil.equals(this.sDeviceType, t.sDeviceType));
    }

    /**
     * Prints a stack trace on each call and returns 0 for every instance.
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
     * Shallow copy via Object.clone; the clone refers to the same String objects as the source.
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

    /**
     * Tag order 0 then 1 matches readFrom; a null field is omitted rather than written.
     */
    public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
        if (null != this.sQRcode) {
            _os.write(this.sQRcode, 0);
        }
        if (null != this.sDeviceType) {
            _os.write(this.sDeviceType, 1);
        }
    }

    /**
     * Reads tags with the same numbers and in the same order that writeTo uses; changing a tag on
     * one side only breaks the round trip.
     */
    public void readFrom(com.qq.taf.jce.JceInputStream _is) {
        this.sQRcode = _is.readString(0, false);
        this.sDeviceType = _is.readString(1, false);
    }

    public void display(StringBuilder _os, int _level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        _ds.display(this.sQRcode, "sQRcode");
        _ds.display(this.sDeviceType, "sDeviceType");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        _ds.displaySimple(this.sQRcode, true);
        _ds.displaySimple(this.sDeviceType, false);
    }

}
