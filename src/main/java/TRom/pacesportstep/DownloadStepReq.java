/*
 * Carries a request made of a base-info struct, an account-info struct and a start and end
 * timestamp, and converts it to and from the Jce tagged format under tags 0 to 3. writeTo and
 * readFrom must keep the same tag for each field, or a peer would decode values into the wrong
 * members. The static caches are shared by every instance and only give readFrom objects of the
 * right type for the two nested structs. display and displaySimple write the fields as text.
 */
package TRom.pacesportstep;

import TRom.RomAccountInfo;
import TRom.RomBaseInfo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class DownloadStepReq extends JceStruct implements Cloneable
{

	public RomBaseInfo stRomBaseInfo = null;
	public RomAccountInfo stRomAccountInfo = null;
	/**
	 * Sent under tag 2 and endTimeStamp under tag 3; both are plain longs and start at 0.
	 */
	public long startTimeStamp = 0L;
	public long endTimeStamp = 0L;

	public String className()
	{
		return "TRom.DownloadStepReq";
	}

	public String fullClassName()
	{
		return "TRom.DownloadStepReq";
	}

	public DownloadStepReq()
	{
	}

	public DownloadStepReq(RomBaseInfo stRomBaseInfo, RomAccountInfo stRomAccountInfo, long startTimeStamp, long endTimeStamp)
	{
		this.stRomBaseInfo = stRomBaseInfo;
		this.stRomAccountInfo = stRomAccountInfo;
		this.startTimeStamp = startTimeStamp;
		this.endTimeStamp = endTimeStamp;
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

	public long getStartTimeStamp()
	{
		return startTimeStamp;
	}

	public void setStartTimeStamp(long startTimeStamp)
	{
		this.startTimeStamp = startTimeStamp;
	}

	public long getEndTimeStamp()
	{
		return endTimeStamp;
	}

	public void setEndTimeStamp(long endTimeStamp)
	{
		this.endTimeStamp = endTimeStamp;
	}

	public boolean equals(Object o)
	{
		if (o == null)
			return false;
		DownloadStepReq t = (DownloadStepReq) o;
		// Compares the four fields in tag order and stops at the first difference.
		return (JceUtil.equals(stRomBaseInfo, t.stRomBaseInfo)) && (JceUtil.equals(stRomAccountInfo, t.stRomAccountInfo)) && (JceUtil.equals(startTimeStamp, t.startTimeStamp)) && (JceUtil.equals(endTimeStamp, t.endTimeStamp));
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
			// Reached only if the superclass clone throws; without assertions enabled the method
			// then returns null.
			assert false;
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// Null structs are skipped, so tags 0 and 1 may be absent on the wire; both timestamps are
		// always written.
		if (null != stRomBaseInfo) {
			_os.write(stRomBaseInfo, 0);
		}
		if (null != stRomAccountInfo) {
			_os.write(stRomAccountInfo, 1);
		}
		_os.write(startTimeStamp, 2);
		_os.write(endTimeStamp, 3);
	}

	/**
	 * Set lazily on the first readFrom and reused by later calls on any instance.
	 */
	static RomBaseInfo cache_stRomBaseInfo;
	static RomAccountInfo cache_stRomAccountInfo;

	public void readFrom(JceInputStream _is)
	{
		if (cache_stRomBaseInfo == null) {
			cache_stRomBaseInfo = new RomBaseInfo();
		}
		// Tag 0 is read as optional, so input lacking it does not fail at this step.
		this.stRomBaseInfo = ((RomBaseInfo)_is.read(cache_stRomBaseInfo, 0, false));

		if (cache_stRomAccountInfo == null) {
			cache_stRomAccountInfo = new RomAccountInfo();
		}
		this.stRomAccountInfo = ((RomAccountInfo)_is.read(cache_stRomAccountInfo, 1, false));

		this.startTimeStamp = _is.read(this.startTimeStamp, 2, false);

		// If a peer omits tag 3, endTimeStamp keeps its prior value, for example 0 on a new
		// object, rather than the read failing.
		this.endTimeStamp = _is.read(this.endTimeStamp, 3, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.stRomBaseInfo, "stRomBaseInfo");
		_ds.display(this.stRomAccountInfo, "stRomAccountInfo");
		_ds.display(this.startTimeStamp, "startTimeStamp");
		_ds.display(this.endTimeStamp, "endTimeStamp");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.stRomBaseInfo, true);
		_ds.displaySimple(this.stRomAccountInfo, true);
		_ds.displaySimple(this.startTimeStamp, true);
		// True on every field but the last, so no separator is written after endTimeStamp.
		_ds.displaySimple(this.endTimeStamp, false);
	}
}
