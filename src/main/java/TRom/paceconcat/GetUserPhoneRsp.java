/*
 * Carries a ret integer and a phone_number string and encodes them in the Jce format, ret at tag 0
 * and the number at tag 1. writeTo and readFrom must use the same tags in the same order, and
 * display and displaySimple print both fields.
 */
package TRom.paceconcat;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetUserPhoneRsp extends JceStruct implements Cloneable
{
    public String className() {
        return "paceconcat.GetUserPhoneRsp";
    }

    public String fullClassName() {
        return "paceconcat.GetUserPhoneRsp";
    }

    public GetUserPhoneRsp() {
        this.ret = 0;
        // Empty rather than null, so a default reply still writes tag 1.
        this.phone_number = "";
    }
    
    public GetUserPhoneRsp(int ret, String phone_number) {
        this.ret = ret;
        this.phone_number = phone_number;
    }

    public int getRet() {
        return this.ret;
    }
    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getPhone_number() {
        return this.phone_number;
    }
    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public boolean equals(Object o) {
        if (null == o)
        {
            return false;
        }

        GetUserPhoneRsp t = (GetUserPhoneRsp)o;
        return (
                JceUtil.equals(this.ret, t.ret)
                && JceUtil.equals(this.phone_number, t.phone_number)
        );
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }
    /**
     * Object.clone copies ret and shares the same String reference for phone_number.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        }
        catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }
    
    public void writeTo(JceOutputStream _os) {
        _os.write(this.ret, 0);
        // A null phone_number leaves tag 1 out of the output, while ret is always written.
        if (null != this.phone_number) {
            _os.write(this.phone_number, 1);
        }
    }
    
    /**
     * Tag numbers mirror writeTo: ret passes its current value to read, and phone_number is
     * fetched with readString.
     */
    public void readFrom(JceInputStream _is) {
        this.ret = _is.read(this.ret, 0, false);
        this.phone_number = _is.readString(1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.ret, "ret");
        _ds.display(this.phone_number, "phone_number");
    }
    
    /**
     * true follows ret, and false follows phone_number, the last field.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.ret, true);
        _ds.displaySimple(this.phone_number, false);
    }
    
    public int ret;
    public String phone_number;
}
