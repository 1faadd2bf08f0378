/*
 * Holds one invitation_code string and converts it to and from the Jce binary format at tag 1.
 * writeTo and readFrom use the same tag, so a written request reads back intact, and display and
 * displaySimple print the same field as text.
 */
package TRom.paceconcat;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetConcatInviteReq extends JceStruct implements Cloneable
{
    public String className() {
        return "paceconcat.GetConcatInviteReq";
    }

    public String fullClassName() {
        return "paceconcat.GetConcatInviteReq";
    }

    public GetConcatInviteReq() {
        // Starts as an empty string rather than null, so a freshly built request still writes tag
        // 1 in writeTo.
        this.invitation_code = "";
    }
    
    public GetConcatInviteReq(String invitation_code) {
        this.invitation_code = invitation_code;
    }

    public String getInvitation_code() {
        return this.invitation_code;
    }
    public void setInvitation_code(String invitation_code) {
        this.invitation_code = invitation_code;
    }

    public boolean equals(Object o) {
        if (null == o)
        {
            return false;
        }

        GetConcatInviteReq t = (GetConcatInviteReq)o;
        return (
                JceUtil.equals(this.invitation_code, t.invitation_code)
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
     * The copy from Object.clone is shallow, so both objects point to the same immutable String.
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
        // This is the only field, so a null code means writeTo emits nothing at all for this
        // struct.
        if (null != this.invitation_code) {
            _os.write(this.invitation_code, 1);
        }
    }
    
    public void readFrom(JceInputStream _is) {
        this.invitation_code = _is.readString(1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.invitation_code, "invitation_code");
    }
    
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.invitation_code, false);
    }
    
    public String invitation_code;
}
