/*
 * Holds step totals and serializes them with JCE under tags 0 to 5. The fields are distance as a
 * float, total and best step counts, a long best-day value, total calories and an optional byte
 * array vExtend. writeTo and readFrom use matching tags in declaration order, and only vExtend can
 * be left out of the output. equals, display and displaySimple cover the same six fields.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class TotalStepRecord extends JceStruct implements java.lang.Cloneable
{

    public TotalStepRecord()
    {
    }

    /**
     * The byte array argument is assigned directly, so later changes the caller makes to that
     * array are seen through this object.
     */
    public TotalStepRecord(float fTotalDis, int iTotalSteps, int iBestSteps, long lBestDay, int iTotalcalories,
            byte[] vExtend)
    {
        this.fTotalDis = fTotalDis;
        this.iTotalSteps = iTotalSteps;
        this.iBestSteps = iBestSteps;
        this.lBestDay = lBestDay;
        this.iTotalcalories = iTotalcalories;
        this.vExtend = vExtend;
    }

	public String className()
    {
        return "TRom.TotalStepRecord";
    }

	public String fullClassName()
    {
        return "TRom.TotalStepRecord";
    }

    public float getFTotalDis()
    {
        return fTotalDis;
    }

    public void setFTotalDis(float fTotalDis)
    {
        this.fTotalDis = fTotalDis;
    }

    public int getITotalSteps()
    {
        return iTotalSteps;
    }

    public void setITotalSteps(int iTotalSteps)
    {
        this.iTotalSteps = iTotalSteps;
    }

    public int getIBestSteps()
    {
        return iBestSteps;
    }

    public void setIBestSteps(int iBestSteps)
    {
        this.iBestSteps = iBestSteps;
    }

    public long getLBestDay()
    {
        return lBestDay;
    }

    public void setLBestDay(long lBestDay)
    {
        this.lBestDay = lBestDay;
    }

    public int getITotalcalories()
    {
        return iTotalcalories;
    }

    public void setITotalcalories(int iTotalcalories)
    {
        this.iTotalcalories = iTotalcalories;
    }

    public byte[] getVExtend()
    {
        return vExtend;
    }

    public void setVExtend(byte[] vExtend)
    {
        this.vExtend = vExtend;
    }

    @Override
	public boolean equals(Object o)
    {
        boolean ret = false;
        if (o != null)
        {
            // Null yields false, and any other type makes the cast throw ClassCastException.
            TotalStepRecord t = (TotalStepRecord) o;
            ret = (JceUtil.equals(fTotalDis, t.fTotalDis)
                    && JceUtil.equals(iTotalSteps, t.iTotalSteps)
                    && JceUtil.equals(iBestSteps, t.iBestSteps)
                    && JceUtil.equals(lBestDay, t.lBestDay)
                    && JceUtil.equals(iTotalcalories, t.iTotalcalories)
                    && JceUtil.equals(vExtend, t.vExtend));
        }
        return ret;
    }

    @Override
	public int hashCode()
    {
        try
        {
            // Only prints this exception's stack trace, after which every instance hashes to 0.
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
            // With assertions off, a failed clone returns null instead of an object.
            assert (false);
        }
        return o;
    }

    @Override
	public void writeTo(JceOutputStream _os)
    {
        _os.write(fTotalDis, 0);
        _os.write(iTotalSteps, 1);
        _os.write(iBestSteps, 2);
        _os.write(lBestDay, 3);
        _os.write(iTotalcalories, 4);
        // A null vExtend writes nothing for tag 5. An empty array is non-null, so it is still
        // written.
        if (null != vExtend)
        {
            _os.write(vExtend, 5);
        }
    }

    static byte[] cache_vExtend;

    @Override
	public void readFrom(JceInputStream _is)
    {
        // Each numeric field takes its current value as the default, so a stream missing one of
        // tags 0 to 4 leaves that field untouched.
        this.fTotalDis = _is.read(fTotalDis, 0, false);
        this.iTotalSteps = _is.read(iTotalSteps, 1, false);
        this.iBestSteps = _is.read(iBestSteps, 2, false);
        this.lBestDay = _is.read(lBestDay, 3, false);
        this.iTotalcalories = _is.read(iTotalcalories, 4, false);
        if (null == cache_vExtend)
        {
            // The one-byte array is created on the first read, and every instance then reuses it
            // as the template that marks tag 5 as a byte array.
            cache_vExtend = new byte[1];
            cache_vExtend[0] = 0;
        }
        // The read result is cast to byte[] to match the template's type.
        this.vExtend = (byte[]) _is.read(cache_vExtend, 5, false);
    }

    @Override
	public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(fTotalDis, "fTotalDis");
        _ds.display(iTotalSteps, "iTotalSteps");
        _ds.display(iBestSteps, "iBestSteps");
        _ds.display(lBestDay, "lBestDay");
        _ds.display(iTotalcalories, "iTotalcalories");
        _ds.display(vExtend, "vExtend");
    }

    @Override
	public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(fTotalDis, true);
        _ds.displaySimple(iTotalSteps, true);
        _ds.displaySimple(iBestSteps, true);
        _ds.displaySimple(lBestDay, true);
        _ds.displaySimple(iTotalcalories, true);
        // Only the last field, vExtend, is passed false.
        _ds.displaySimple(vExtend, false);
    }

    public float fTotalDis = 0.0F;
    public int iTotalSteps = 0;
    public int iBestSteps = 0;
    public long lBestDay = 0;
    public int iTotalcalories = 0;
    /**
     * Null by default, so a new record writes no tag 5 until a caller sets it.
     */
    public byte[] vExtend = null;

}
