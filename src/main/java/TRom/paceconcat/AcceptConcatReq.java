/*
 * Carries four string fields, an invitation code, a unionid, an openid and an access token, as a
 * JCE struct that can be encoded to and decoded from a tagged stream. writeTo emits each non-null
 * field under tags 0 to 3, and readFrom reads the same tags back. Both methods must keep the same
 * tag numbers for a round trip to work. display and displaySimple render the same four fields in
 * the same order.
 */
package TRom.paceconcat;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class AcceptConcatReq extends JceStruct implements Cloneable
{

    public String className()
    {
        return "paceconcat.AcceptConcatReq";
    }

    public String fullClassName()
    {
        return "paceconcat.AcceptConcatReq";
    }

    public AcceptConcatReq()
    {
        invitation_code = "";
        unionid = "";
        openid = "";
        access_token = "";
    }

    /**
     * The parameters replace the empty-string defaults, so a null argument leaves that field null,
     * and writeTo will then omit its tag.
     */
    public AcceptConcatReq(String invitation_code, String unionid, String openid, String access_token)
    {
        this.invitation_code = "";
        this.unionid = "";
        this.openid = "";
        this.access_token = "";
        this.invitation_code = invitation_code;
        this.unionid = unionid;
        this.openid = openid;
        this.access_token = access_token;
    }

    public String getInvitation_code()
    {
        return invitation_code;
    }

    public void setInvitation_code(String invitation_code)
    {
        this.invitation_code = invitation_code;
    }

    public String getUnionid()
    {
        return unionid;
    }

    public void setUnionid(String unionid)
    {
        this.unionid = unionid;
    }

    public String getOpenid()
    {
        return openid;
    }

    public void setOpenid(String openid)
    {
        this.openid = openid;
    }

    public String getAccess_token()
    {
        return access_token;
    }

    public void setAccess_token(String access_token)
    {
        this.access_token = access_token;
    }

    /**
     * Null gives false; any other argument is cast to this class and compared field by field,
     * stopping at the first mismatch.
     */
    public boolean equals(Object o)
    {
        if(o == null)
            return false;
        AcceptConcatReq t = (AcceptConcatReq)o;
        return JceUtil.equals(invitation_code, t.invitation_code) && JceUtil.equals(unionid, t.unionid) && JceUtil.equals(openid, t.openid) && JceUtil.equals(access_token, t.access_token);
    }

    /**
     * Always prints a stack trace and returns 0, so every instance gets the same hash; this stays
     * consistent with equals, since equal objects then share a hash.
     */
    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Object.clone makes a shallow copy, so the copy holds the same String references as the
     * original.
     */
    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
            assert false;
        }
        return o;
    }

    /**
     * Null fields are skipped rather than written; for example, with openid null only tags 0, 1
     * and 3 go out, and a reader then sees openid as null.
     */
    public void writeTo(JceOutputStream _os)
    {
        if(invitation_code != null)
            _os.write(invitation_code, 0);
        if(unionid != null)
            _os.write(unionid, 1);
        if(openid != null)
            _os.write(openid, 2);
        if(access_token != null)
            _os.write(access_token, 3);
    }

    /**
     * Every tag is read as optional; a missing tag makes readString return null, so fields absent
     * from the stream come back null rather than empty.
     */
    public void readFrom(JceInputStream _is)
    {
        invitation_code = _is.readString(0, false);
        unionid = _is.readString(1, false);
        openid = _is.readString(2, false);
        access_token = _is.readString(3, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(invitation_code, "invitation_code");
        _ds.display(unionid, "unionid");
        _ds.display(openid, "openid");
        _ds.display(access_token, "access_token");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(invitation_code, true);
        _ds.displaySimple(unionid, true);
        _ds.displaySimple(openid, true);
        _ds.displaySimple(access_token, false);
    }

    public String invitation_code;
    public String unionid;
    public String openid;
    public String access_token;
}
