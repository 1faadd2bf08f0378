/*
 * Carries a ret integer and an invitation_code string and moves them through the Jce format at
 * tags 0 and 1. writeTo and readFrom keep the same tags and order, and display and displaySimple
 * print the two fields under those names.
 */
package TRom.paceconcat;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class InviteConcatRsp extends JceStruct implements Cloneable
{
    public String className() {
        return "paceconcat.InviteConcatRsp";
    }

    public String fullClassName() {
        return "paceconcat.InviteConcatRsp";
    }

    public InviteConcatRsp() {
        this.ret = 0;
        // Default values are 0 and an empty string, and unlike null, the empty string is still
        // written at tag 1.
        this.invitation_code = "";
    }
    
    public InviteConcatRsp(int ret, String invitation_code) {
        this.ret = ret;
        this.invitation_code = invitation_code;
    }

    public int getRet() {
        return this.ret;
    }
    public void setRet(int ret) {
        this.ret = ret;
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

        InviteConcatRsp t = (InviteConcatRsp)o;
        return (
                JceUtil.equals(this.ret, t.ret)
                && JceUtil.equals(this.invitation_code, t.invitation_code)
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
     * Object.clone makes a field copy in which ret is duplicated and the invitation_code String is
     * shared.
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
        // Because of the null check, a response with no code carries only tag 0.
        if (null != this.invitation_code) {
            _os.write(this.invitation_code, 1);
        }
    }
    
    /**
     * Reads tag 0 back into ret and tag 1 into invitation_code, matching writeTo, so a change to
     * either tag has to be made in both methods.
     */
    public void readFrom(JceInputStream _is) {
        this.ret = _is.read(this.ret, 0, false);
        this.invitation_code = _is.readString(1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.ret, "ret");
        _ds.display(this.invitation_code, "invitation_code");
    }
    
    /**
     * Only the last field, invitation_code, passes false.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.ret, true);
        _ds.displaySimple(this.invitation_code, false);
    }
    
    public int ret;
    public String invitation_code;
}
