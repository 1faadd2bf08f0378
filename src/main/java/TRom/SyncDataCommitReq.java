/*
 * Holds a commit request, an integer eType plus a list of SyncData records, and converts it to and
 * from the JCE tagged binary format. writeTo puts eType under tag 0 and the list under tag 1, and
 * readFrom reads the same tags back, so the two must keep matching tag numbers. The first read
 * builds a static one-element list, and every later read reuses it as the element template.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SyncDataCommitReq extends JceStruct implements java.lang.Cloneable
{

    public SyncDataCommitReq()
    {
    }

    public SyncDataCommitReq(int eType, java.util.ArrayList<SyncData> vtDatas)
    {
        this.eType = eType;
        this.vtDatas = vtDatas;
    }

	public String className()
    {
        return "TRom.SyncDataCommitReq";
    }

	public String fullClassName()
    {
        return "TRom.SyncDataCommitReq";
    }

    public int getEType()
    {
        return eType;
    }

    public void setEType(int eType)
    {
        this.eType = eType;
    }

    public java.util.ArrayList<SyncData> getVtDatas()
    {
        return vtDatas;
    }

    public void setVtDatas(java.util.ArrayList<SyncData> vtDatas)
    {
        this.vtDatas = vtDatas;
    }

    @Override
	public boolean equals(Object o)
    {
        boolean ret = false;
        // A null argument gives false, and any non-null object that is not a SyncDataCommitReq
        // makes the cast throw ClassCastException.
        if (o != null)
        {
            SyncDataCommitReq t = (SyncDataCommitReq) o;
            ret = (JceUtil.equals(eType, t.eType)
                    && JceUtil.equals(vtDatas, t.vtDatas));
        }
        return ret;
    }

    @Override
	public int hashCode()
    {
        try
        {
            // Every call prints the stack trace of this locally caught exception and then returns
            // 0, so all instances share one hash code.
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
        // A null list writes nothing for tag 1, so the stream then carries only tag 0.
        if (null != vtDatas)
        {
            _os.write(vtDatas, 1);
        }
    }

    static int cache_eType;
    static java.util.ArrayList<SyncData> cache_vtDatas;

    @Override
	public void readFrom(JceInputStream _is)
    {
        // The current field value is passed as the default, so a stream without tag 0 leaves eType
        // unchanged.
        this.eType = _is.read(eType, 0, false);
        if (null == cache_vtDatas)
        {
            // The single SyncData element tells the reader which element type to decode for tag 1.
            cache_vtDatas = new java.util.ArrayList<SyncData>();
            SyncData t = new SyncData();
            cache_vtDatas.add(t);
        }
        this.vtDatas = (java.util.ArrayList<SyncData>) _is.read(cache_vtDatas, 1, false);
    }

    @Override
	public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(eType, "eType");
        _ds.display(vtDatas, "vtDatas");
    }

    @Override
	public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(eType, true);
        _ds.displaySimple(vtDatas, false);
    }

    public int eType = 0;
    public java.util.ArrayList<SyncData> vtDatas = null;

}
