/*
 * Holds the reply to a commit: eType, a result code eCode and two long values, iDM2SvrInterval and
 * iW2DMInterval. writeTo emits the four fields under tags 0 to 3 in declaration order, and
 * readFrom reads the same tags back into the fields. display and displaySimple render the same
 * four fields as text. All fields are primitives, so writeTo never skips a tag.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SyncDataCommitRsp extends JceStruct implements java.lang.Cloneable
{

    public SyncDataCommitRsp()
    {
    }

    public SyncDataCommitRsp(int eType, int eCode, long iDM2SvrInterval, long iW2DMInterval)
    {
        this.eType = eType;
        this.eCode = eCode;
        this.iDM2SvrInterval = iDM2SvrInterval;
        this.iW2DMInterval = iW2DMInterval;
    }

	public String className()
    {
        return "TRom.SyncDataCommitRsp";
    }

	public String fullClassName()
    {
        return "TRom.SyncDataCommitRsp";
    }

    public int getEType()
    {
        return eType;
    }

    public void setEType(int eType)
    {
        this.eType = eType;
    }

    public int getECode()
    {
        return eCode;
    }

    public void setECode(int eCode)
    {
        this.eCode = eCode;
    }

    public long getIDM2SvrInterval()
    {
        return iDM2SvrInterval;
    }

    public void setIDM2SvrInterval(long iDM2SvrInterval)
    {
        this.iDM2SvrInterval = iDM2SvrInterval;
    }

    public long getIW2DMInterval()
    {
        return iW2DMInterval;
    }

    public void setIW2DMInterval(long iW2DMInterval)
    {
        this.iW2DMInterval = iW2DMInterval;
    }

    @Override
	public boolean equals(Object o)
    {
        boolean ret = false;
        if (o != null)
        {
            // Any non-null argument must be a SyncDataCommitRsp or the cast throws, and null
            // yields false. The four fields are compared in order, and the && chain stops at the
            // first mismatch.
            SyncDataCommitRsp t = (SyncDataCommitRsp) o;
            ret = (JceUtil.equals(eType, t.eType)
                    && JceUtil.equals(eCode, t.eCode)
                    && JceUtil.equals(iDM2SvrInterval, t.iDM2SvrInterval)
                    && JceUtil.equals(iW2DMInterval, t.iW2DMInterval));
        }
        return ret;
    }

    @Override
	public int hashCode()
    {
        try
        {
            // The exception is thrown and caught here only to print a stack trace, and the method
            // then returns 0 for every instance.
            throw new Exception("Need define key first!");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
	public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            // The assert fires only when assertions are enabled; otherwise a
            // CloneNotSupportedException leaves o null, and null is returned.
            assert (false);
        }
        return o;
    }

    @Override
	public void writeTo(JceOutputStream _os)
    {
        _os.write(eType, 0);
        _os.write(eCode, 1);
        _os.write(iDM2SvrInterval, 2);
        _os.write(iW2DMInterval, 3);
    }

    static int cache_eType;

    static int cache_eCode;

    @Override
	public void readFrom(JceInputStream _is)
    {
        // Each read passes the field's current value as the default, so an absent tag keeps
        // whatever the object held before, which is 0 on a new object.
        this.eType = _is.read(eType, 0, false);
        this.eCode = _is.read(eCode, 1, false);
        this.iDM2SvrInterval = _is.read(iDM2SvrInterval, 2, false);
        this.iW2DMInterval = _is.read(iW2DMInterval, 3, false);
    }

    @Override
	public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(eType, "eType");
        _ds.display(eCode, "eCode");
        _ds.display(iDM2SvrInterval, "iDM2SvrInterval");
        _ds.display(iW2DMInterval, "iW2DMInterval");
    }

    @Override
	public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The boolean is true for every field except the last, which gets false.
        _ds.displaySimple(eType, true);
        _ds.displaySimple(eCode, true);
        _ds.displaySimple(iDM2SvrInterval, true);
        _ds.displaySimple(iW2DMInterval, false);
    }

    public int eType = 0;
    public int eCode = 0;
    public long iDM2SvrInterval = 0;
    public long iW2DMInterval = 0;

}
