/*
 * Carries a request made of a base-info struct, an account-info struct, a start day, an end day
 * and a batch size, and converts it to and from the Jce tagged format. writeTo emits the fields
 * under tags 0 to 4 and readFrom reads the same tags back, so both methods must keep matching tag
 * numbers and field types for peers to decode each other. The two static cache fields are shared
 * by every instance and only give readFrom objects of the right type to decode the nested structs.
 * display and displaySimple write the same fields as text into a StringBuilder.
 */
package TRom.pacesportstep;

import TRom.RomAccountInfo;
import TRom.RomBaseInfo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class DownloadHealthStateReq extends JceStruct implements Cloneable
{

	public RomBaseInfo stRomBaseInfo = null;
	public RomAccountInfo stRomAccountInfo = null;
	public long lStartDay = 0L;
	public long lEndDay = 0L;
	/**
	 * Starts at 30, so a request built with the no-argument constructor carries 30 unless a setter
	 * or readFrom changes it.
	 */
	public long iBatchSize = 30L;

	public String className()
	{
		return "TRom.DownloadHealthStateReq";
	}

	public String fullClassName()
	{
		return "TRom.DownloadHealthStateReq";
	}

	public DownloadHealthStateReq()
	{
	}

	public DownloadHealthStateReq(RomBaseInfo stRomBaseInfo, RomAccountInfo stRomAccountInfo, long lStartDay, long lEndDay, long iBatchSize)
	{
		this.stRomBaseInfo = stRomBaseInfo;
		this.stRomAccountInfo = stRomAccountInfo;
		this.lStartDay = lStartDay;
		this.lEndDay = lEndDay;
		this.iBatchSize = iBatchSize;
	}

	public RomBaseInfo getStRomBaseInfo()
	{
		return stRomBaseInfo;
	}

	public void setStRomBaseInfo(RomBaseInfo stRomBaseInfo)
	{
		this.stRomBaseInfo = stRomBaseInfo;
	}

	public RomAccountInfo getStRomAccountInfo()
	{
		return stRomAccountInfo;
	}

	public void setStRomAccountInfo(RomAccountInfo stRomAccountInfo)
	{
		this.stRomAccountInfo = stRomAccountInfo;
	}

	public long getLStartDay()
	{
		return lStartDay;
	}

	public void setLStartDay(long lStartDay)
	{
		this.lStartDay = lStartDay;
	}

	public long getLEndDay()
	{
		return lEndDay;
	}

	public void setLEndDay(long lEndDay)
	{
		this.lEndDay = lEndDay;
	}

	public long getIBatchSize()
	{
		return iBatchSize;
	}

	public void setIBatchSize(long iBatchSize)
	{
		this.iBatchSize = iBatchSize;
	}

	public boolean equals(Object o)
	{
		if (o == null)
			return false;
		DownloadHealthStateReq t = (DownloadHealthStateReq) o;
		// Compares the five fields in tag order with JceUtil.equals and stops at the first
		// difference.
		return (JceUtil.equals(stRomBaseInfo, t.stRomBaseInfo)) && (JceUtil.equals(stRomAccountInfo, t.stRomAccountInfo)) && (JceUtil.equals(lStartDay, t.lStartDay)) && (JceUtil.equals(lEndDay, t.lEndDay)) && (JceUtil.equals(iBatchSize, t.iBatchSize));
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
		catch (CloneNotSupportedException ex)
		{
			// Returns null only if the superclass clone throws; with assertions enabled that path
			// fails the assert instead.
			assert false;
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// A null struct is left out rather than written, so the reader finds tag 0 or 1 absent;
		// the three longs are written every time, even when they are zero.
		if (null != stRomBaseInfo) {
			_os.write(stRomBaseInfo, 0);
		}
		if (null != stRomAccountInfo) {
			_os.write(stRomAccountInfo, 1);
		}
		_os.write(lStartDay, 2);
		_os.write(lEndDay, 3);
		_os.write(iBatchSize, 4);
	}

	/**
	 * Created lazily on the first readFrom and then reused by all later calls on any instance.
	 */
	static RomBaseInfo cache_stRomBaseInfo;
	static RomAccountInfo cache_stRomAccountInfo;

	public void readFrom(JceInputStream _is)
	{
		if (cache_stRomBaseInfo == null) {
			cache_stRomBaseInfo = new RomBaseInfo();
		}
		// The false flag marks tag 0 as optional, so input that lacks it does not fail at this
		// step.
		this.stRomBaseInfo = ((RomBaseInfo)_is.read(cache_stRomBaseInfo, 0, false));

		if (cache_stRomAccountInfo == null) {
			cache_stRomAccountInfo = new RomAccountInfo();
		}
		this.stRomAccountInfo = ((RomAccountInfo)_is.read(cache_stRomAccountInfo, 1, false));

		// The current value is passed as the fallback, so a missing tag 2 leaves lStartDay as it
		// was, for example 0 on a fresh instance.
		this.lStartDay = _is.read(this.lStartDay, 2, false);

		this.lEndDay = _is.read(this.lEndDay, 3, false);

		// If tag 4 is missing, iBatchSize keeps its current value, which is 30 on an instance made
		// with the no-argument constructor.
		this.iBatchSize = _is.read(this.iBatchSize, 4, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.stRomBaseInfo, "stRomBaseInfo");
		_ds.display(this.stRomAccountInfo, "stRomAccountInfo");
		_ds.display(this.lStartDay, "lStartDay");
		_ds.display(this.lEndDay, "lEndDay");
		_ds.display(this.iBatchSize, "iBatchSize");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.stRomBaseInfo, true);
		_ds.displaySimple(this.stRomAccountInfo, true);
		_ds.displaySimple(this.lStartDay, true);
		_ds.displaySimple(this.lEndDay, true);
		// The flag is true for every field but the last, so a separator goes between fields but
		// not after the final one.
		_ds.displaySimple(this.iBatchSize, false);
	}
}
