/*
 * Holds one long uin and serializes it in the Jce format at tag 0, and readFrom reads it back from
 * the same tag. writeTo has no condition, so tag 0 is present in every encoded request, and
 * display and displaySimple print the value.
 */
package TRom.paceconcat;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetUserPhoneReq extends JceStruct implements Cloneable
{
    public String className() {
        return "paceconcat.GetUserPhoneReq";
    }

    public String fullClassName() {
        return "paceconcat.GetUserPhoneReq";
    }

    public GetUserPhoneReq() {
        // A request built without arguments sends uin 0.
        this.uin = 0L;
    }
    
    public GetUserPhoneReq(long uin) {
        this.uin = uin;
    }

    public long getUin() {
        return this.uin;
    }
    public void setUin(long uin) {
        this.uin = uin;
    }

    public boolean equals(Object o) {
        if (null == o)
        {
            return false;
        }

        // Only uin takes part in the comparison, via JceUtil.equals.
        GetUserPhoneReq t = (GetUserPhoneReq)o;
        return (
                JceUtil.equals(this.uin, t.uin)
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
     * With a single long field, the shallow Object.clone copy shares nothing with the original.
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
        _os.write(this.uin, 0);
    }
    
    public void readFrom(JceInputStream _is) {
        this.uin = _is.read(this.uin, 0, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.uin, "uin");
    }
    
    /**
     * Passes false as the second argument since uin is the sole and last field.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.uin, false);
    }
    
    public long uin;
}
