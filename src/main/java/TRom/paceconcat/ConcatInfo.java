/*
 * Holds a unionid, a nickname, a head image string and a timestamp as a JCE struct. writeTo emits
 * the three strings under tags 0 to 2 when they are non-null and always emits the timestamp under
 * tag 3. readFrom reads the same tags as optional, and equals and both display methods cover the
 * same four fields in that order.
 */
package TRom.paceconcat;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ConcatInfo extends JceStruct implements Cloneable
{

    public String className()
    {
        return "paceconcat.ConcatInfo";
    }

    public String fullClassName()
    {
        return "paceconcat.ConcatInfo";
    }

    /**
     * Strings start empty, not null, so a default instance writes all four tags.
     */
    public ConcatInfo()
    {
        unionid = "";
        nick_name = "";
        head_image = "";
        timestamp = 0L;
    }

    /**
     * Null string arguments are kept as null and later skipped by writeTo.
     */
    public ConcatInfo(String unionid, String nick_name, String head_image, long timestamp)
    {
        this.unionid = "";
        this.nick_name = "";
        this.head_image = "";
        this.timestamp = 0L;
        this.unionid = unionid;
        this.nick_name = nick_name;
        this.head_image = head_image;
        this.timestamp = timestamp;
    }

    public String getUnionid()
    {
        return unionid;
    }

    public void setUnionid(String unionid)
    {
        this.unionid = unionid;
    }

    public String getNick_name()
    {
        return nick_name;
    }

    public void setNick_name(String nick_name)
    {
        this.nick_name = nick_name;
    }

    public String getHead_image()
    {
        return head_image;
    }

    public void setHead_image(String head_image)
    {
        this.head_image = head_image;
    }

    public long getTimestamp()
    {
        return timestamp;
    }

    public void setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
    }

    /**
     * Null gives false; otherwise the argument is cast to this class and all four fields must
     * match.
     */
    public boolean equals(Object o)
    {
        if(o == null)
            return false;
        ConcatInfo t = (ConcatInfo)o;
        return JceUtil.equals(unionid, t.unionid) && JceUtil.equals(nick_name, t.nick_name) && JceUtil.equals(head_image, t.head_image) && JceUtil.equals(timestamp, t.timestamp);
    }

    /**
     * Same hash, 0, for every instance, after printing a stack trace.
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
     * Shallow copy: the strings are shared references and timestamp is copied by value.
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

    public void writeTo(JceOutputStream _os)
    {
        if(unionid != null)
            _os.write(unionid, 0);
        if(nick_name != null)
            _os.write(nick_name, 1);
        if(head_image != null)
            _os.write(head_image, 2);
        _os.write(timestamp, 3);
    }

    /**
     * A missing string tag yields null, while a missing tag 3 leaves timestamp at its current
     * value because that value is passed as the default. For example, a stream holding only tag 1
     * gives null unionid and head_image, the sent nick_name and an unchanged timestamp.
     */
    public void readFrom(JceInputStream _is)
    {
        unionid = _is.readString(0, false);
        nick_name = _is.readString(1, false);
        head_image = _is.readString(2, false);
        timestamp = _is.read(timestamp, 3, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(unionid, "unionid");
        _ds.display(nick_name, "nick_name");
        _ds.display(head_image, "head_image");
        _ds.display(timestamp, "timestamp");
    }

    /**
     * Values only, no names; the false on the last call keeps a separator from trailing after
     * timestamp.
     */
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(unionid, true);
        _ds.displaySimple(nick_name, true);
        _ds.displaySimple(head_image, true);
        _ds.displaySimple(timestamp, false);
    }

    public String unionid;
    public String nick_name;
    public String head_image;
    public long timestamp;
}
