/*
 * Carries a ret code, the inviter_nick_name and inviter_head_image strings and an expiration long,
 * encoded in the Jce format at tags 0 to 3. writeTo and readFrom walk the fields in the same tag
 * order. Adding or renumbering a field therefore means changing both methods, plus display and
 * displaySimple, which print the same four fields.
 */
package TRom.paceconcat;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetConcatInviteRsp extends JceStruct implements Cloneable
{
    public String className() {
        return "paceconcat.GetConcatInviteRsp";
    }

    public String fullClassName() {
        return "paceconcat.GetConcatInviteRsp";
    }

    /**
     * Defaults are 0 for the numbers and empty strings for the text fields, so a default instance
     * writes all four tags.
     */
    public GetConcatInviteRsp() {
        this.ret = 0;
        this.inviter_nick_name = "";
        this.inviter_head_image = "";
        this.expiration = 0L;
    }
    
    public GetConcatInviteRsp(int ret, String inviter_nick_name, String inviter_head_image, long expiration) {
        this.ret = ret;
        this.inviter_nick_name = inviter_nick_name;
        this.inviter_head_image = inviter_head_image;
        this.expiration = expiration;
    }

    public int getRet() {
        return this.ret;
    }
    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getInviter_nick_name() {
        return this.inviter_nick_name;
    }
    public void setInviter_nick_name(String inviter_nick_name) {
        this.inviter_nick_name = inviter_nick_name;
    }

    public String getInviter_head_image() {
        return this.inviter_head_image;
    }
    public void setInviter_head_image(String inviter_head_image) {
        this.inviter_head_image = inviter_head_image;
    }

    public long getExpiration() {
        return this.expiration;
    }
    public void setExpiration(long expiration) {
        this.expiration = expiration;
    }

    public boolean equals(Object o) {
        if (null == o)
        {
            return false;
        }

        GetConcatInviteRsp t = (GetConcatInviteRsp)o;
        return (
                JceUtil.equals(this.ret, t.ret)
                && JceUtil.equals(this.inviter_nick_name, t.inviter_nick_name)
                && JceUtil.equals(this.inviter_head_image, t.inviter_head_image)
                && JceUtil.equals(this.expiration, t.expiration)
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
     * Object.clone gives a field-by-field copy in which the two string references are shared and
     * the int and long are copied.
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
    
    /**
     * ret and expiration are primitives and are always written. The two strings are written only
     * when non-null, so a null one leaves a gap between tags 0 and 3.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.ret, 0);
        if (null != this.inviter_nick_name) {
            _os.write(this.inviter_nick_name, 1);
        }
        if (null != this.inviter_head_image) {
            _os.write(this.inviter_head_image, 2);
        }
        _os.write(this.expiration, 3);
    }
    
    /**
     * Reads follow the same 0 to 3 tag order as writeTo. The primitive fields hand their current
     * values to read, while the strings use readString with only a tag.
     */
    public void readFrom(JceInputStream _is) {
        this.ret = _is.read(this.ret, 0, false);
        this.inviter_nick_name = _is.readString(1, false);
        this.inviter_head_image = _is.readString(2, false);
        this.expiration = _is.read(this.expiration, 3, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.ret, "ret");
        _ds.display(this.inviter_nick_name, "inviter_nick_name");
        _ds.display(this.inviter_head_image, "inviter_head_image");
        _ds.display(this.expiration, "expiration");
    }
    
    /**
     * Every field but the last passes true as the second argument, and expiration, the last,
     * passes false; keep that pattern if fields are added.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.ret, true);
        _ds.displaySimple(this.inviter_nick_name, true);
        _ds.displaySimple(this.inviter_head_image, true);
        _ds.displaySimple(this.expiration, false);
    }
    
    public int ret;
    public String inviter_nick_name;
    public String inviter_head_image;
    public long expiration;
}
