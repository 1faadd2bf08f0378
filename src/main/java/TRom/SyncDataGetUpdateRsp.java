/*
 * Holds the reply to an update query: eType, a result code, a list of SyncData under vtSeries, a
 * last time and a remaining count, serialized with JCE. writeTo uses tags 0, 1, 3, 4 and 5,
 * leaving tag 2 unused, and readFrom reads exactly those tags, so both must change together. The
 * first readFrom builds a static one-element SyncData list, and every later read reuses it to
 * decode the list.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SyncDataGetUpdateRsp extends JceStruct implements java.lang.Cloneable
{

    public SyncDataGetUpdateRsp()
    {
    }

    public SyncDataGetUpdateRsp(int eType, int eCode, java.util.ArrayList<SyncData> vtSeries, long lLastTime,
            long iRemains)
    {
        this.eType = eType;
        this.eCode = eCode;
        this.vtSeries = vtSeries;
        this.lLastTime = lLastTime;
        this.iRemains = iRemains;
    }

	public String className()
    {
        return "TRom.SyncDataGetUpdateRsp";
    }

	public String fullClassName()
    {
        return "TRom.SyncDataGetUpdateRsp";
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

    public java.util.ArrayList<SyncData> getVtSeries()
    {
        return vtSeries;
    }

    public void setVtSeries(java.util.ArrayList<SyncData> vtSeries)
    {
        this.vtSeries = vtSeries;
    }

    public long getLLastTime()
    {
        return lLastTime;
    }

    public void setLLastTime(long lLastTime)
    {
        this.lLastTime = lLastTime;
    }

    public long getIRemains()
    {
        return iRemains;
    }

    public void setIRemains(long iRemains)
    {
        this.iRemains = iRemains;
    }

    @Override
	public boolean equals(Object o)
    {
        boolean ret = false;
        if (o != null)
        {
            // Null gives false, and any other non-null type makes the cast throw
            // ClassCastException.
            SyncDataGetUpdateRsp t = (SyncDataGetUpdateRsp) o;
            ret = (JceUtil.equals(eType, t.eType)
                    && JceUtil.equals(eCode, t.eCode)
                    && JceUtil.equals(vtSeries, t.vtSeries)
                    && JceUtil.equals(lLastTime, t.lLastTime)
                    && JceUtil.equals(iRemains, t.iRemains));
        }
        return ret;
    }

    @Override
	public int hashCode()
    {
        try
        {
            // Prints a stack trace for this caught exception on every call, then returns 0 for all
            // instances.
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
            assert (false);
        }
        return o;
    }

    @Override
	public void writeTo(JceOutputStream _os)
    {
        _os.write(eType, 0);
        _os.write(eCode, 1);
        // A null vtSeries leaves tag 3 out of the output, while tags 0, 1, 4 and 5 are still
        // written.
        if (null != vtSeries)
        {
            _os.write(vtSeries, 3);
        }
        _os.write(lLastTime, 4);
        _os.write(iRemains, 5);
    }

    static int cache_eType;

    static int cache_eCode;

    static java.util.ArrayList<SyncData> cache_vtSeries;

    @Override
	public void readFrom(JceInputStream _is)
    {
        this.eType = _is.read(eType, 0, false);
        this.eCode = _is.read(eCode, 1, false);
        // Built once and kept in a static field. The single SyncData element tells the reader
        // which element type to decode for tag 3.
        if (null == cache_vtSeries)
        {
            cache_vtSeries = new java.util.ArrayList<SyncData>();
            SyncData t = new SyncData();
            cache_vtSeries.add(t);
        }
        // The result is cast back to ArrayList<SyncData>, the type of the template passed in.
        this.vtSeries = (java.util.ArrayList<SyncData>) _is.read(cache_vtSeries, 3, false);
        // lLastTime and iRemains use their current values as defaults, so a missing tag 4 or 5
        // leaves them as they were, which is 0 on a new object.
        this.lLastTime = _is.read(lLastTime, 4, false);
        this.iRemains = _is.read(iRemains, 5, false);
    }

    @Override
	public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(eType, "eType");
        _ds.display(eCode, "eCode");
        _ds.display(vtSeries, "vtSeries");
        _ds.display(lLastTime, "lLastTime");
        _ds.display(iRemains, "iRemains");
    }

    @Override
	public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(eType, true);
        _ds.displaySimple(eCode, true);
        // vtSeries is passed true because two more fields follow it.
        _ds.displaySimple(vtSeries, true);
        _ds.displaySimple(lLastTime, true);
        _ds.displaySimple(iRemains, false);
    }

    public int eType = 0;
    public int eCode = 0;
    public java.util.ArrayList<SyncData> vtSeries = null;
    public long lLastTime = 0;
    public long iRemains = 0;

}
