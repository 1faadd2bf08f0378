/*
 * Holds an open id string and a first-time long, and serializes them through the Jce streams as
 * tags 0 and 1. writeTo drops tag 0 when the open id is null, and readFrom reads both tags as
 * optional, so the two stay compatible.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class BindInfo extends JceStruct implements Cloneable
{
	public  String className()
	{
		return "TRom.BindInfo";
	}
	public String fullClassName()
	{
		return "TRom.BindInfo";
	}

	public  BindInfo()
	{
	}

	public BindInfo(
			String sOpenId,
			long iFirstTime
	)
	{
		this.sOpenId = sOpenId;
		this.iFirstTime = iFirstTime;
	}

	public String getSOpenId() {
		return sOpenId;
	}
	public  void setSOpenId(String sOpenId) {
		this.sOpenId = sOpenId;
	}

	public long getIFirstTime() {
		return iFirstTime;
	}
	public  void setIFirstTime(long iFirstTime) {
		this.iFirstTime = iFirstTime;
	}

	/**
	 * Compares both fields through JceUtil; a null argument gives false.
	 */
	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}

		BindInfo t = (BindInfo) o;
		return (
				JceUtil.equals(sOpenId, t.sOpenId) &&
				JceUtil.equals(iFirstTime, t.iFirstTime)
				);
	}

	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return 0;
	}

	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			assert false;
		}
		return o;
	}

    /**
     * Tag 0 is written only for a non-null open id, while tag 1 is written every time.
     */
    public void writeTo(JceOutputStream _os)
    {
		if (null != sOpenId) {
			_os.write(sOpenId, 0);
		}
        _os.write(iFirstTime, 1);
    }

    public void readFrom(JceInputStream _is)
    {
		this.sOpenId = _is.readString(0, false);

        // The long argument picks the read overload that decodes tag 1 as a long; false marks the
        // tag as optional.
        this.iFirstTime = _is.read(iFirstTime, 1, false);
    } 

    public void display(StringBuilder _os, int _level) 
    { 
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sOpenId, "sOpenId");
        _ds.display(iFirstTime, "iFirstTime");
    }
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(sOpenId, true);
        _ds.displaySimple(iFirstTime, false);
    }

	/**
	 * Defaults are an empty open id and zero, so a default-built instance writes both tags.
	 */
	public String			sOpenId				= "";
	public long			iFirstTime			= 0L;
	
}
