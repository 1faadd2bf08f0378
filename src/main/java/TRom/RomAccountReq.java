/*
 * Carries an account request made of two nested structs, an int action type and an optional
 * Integer-to-Integer map, and converts it to and from the JCE tagged format under tags 0 to 3. The
 * action type defaults to the E_ROM_ACCOUNT_ACT_CHECK value of E_ROM_ACCOUNT_ACT_TYPE. Because it
 * is an int, it is always written, while the reference fields are written only when non-null.
 * readFrom uses static templates, shared by all instances, to tell the stream which types to
 * decode.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import TRom.paceconcat.E_ROM_ACCOUNT_ACT_TYPE;

import java.util.HashMap;
import java.util.Map;

public final class RomAccountReq extends JceStruct implements Cloneable
{
	public String className()
	{
		return "TRom.RomAccountReq";
	}
	public String fullClassName()
	{
		return "TRom.RomAccountReq";
	}

	public RomAccountReq()
	{
		this.stRomBaseInfo = null;
		this.stRomAccountInfo = null;
		this.eActType = E_ROM_ACCOUNT_ACT_TYPE.E_ROM_ACCOUNT_ACT_CHECK.value();
		this.mSwitchByDataType = null;
	}

	/**
	 * Defaults, including the check action value, are assigned first and then replaced by the
	 * arguments. The structs and the map are stored by reference.
	 */
	public RomAccountReq(RomBaseInfo stRomBaseInfo, RomAccountInfo stRomAccountInfo, int eActType, Map<Integer, Integer> mSwitchByDataType)
	{
		this.stRomBaseInfo = null;
		this.stRomAccountInfo = null;
		this.eActType = E_ROM_ACCOUNT_ACT_TYPE.E_ROM_ACCOUNT_ACT_CHECK.value();
		this.mSwitchByDataType = null;
		this.stRomBaseInfo = stRomBaseInfo;
		this.stRomAccountInfo = stRomAccountInfo;
		this.eActType = eActType;
		this.mSwitchByDataType = mSwitchByDataType;
	}

	public RomBaseInfo getStRomBaseInfo()
	{
		return this.stRomBaseInfo;
	}

	public void setStRomBaseInfo(RomBaseInfo stRomBaseInfo)
	{
		this.stRomBaseInfo = stRomBaseInfo;
	}

	public RomAccountInfo getStRomAccountInfo()
	{
		return this.stRomAccountInfo;
	}

	public void setStRomAccountInfo(RomAccountInfo stRomAccountInfo)
	{
		this.stRomAccountInfo = stRomAccountInfo;
	}

	public int getEActType()
	{
		return this.eActType;
	}

	public void setEActType(int eActType)
	{
		this.eActType = eActType;
	}

	public Map<Integer, Integer> getMSwitchByDataType()
	{
		return this.mSwitchByDataType;
	}

	public void setMSwitchByDataType(Map<Integer, Integer> mSwitchByDataType)
	{
		this.mSwitchByDataType = mSwitchByDataType;
	}

	/**
	 * Compares all four fields through JceUtil.equals, and a null argument gives false.
	 */
	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}
		RomAccountReq t = (RomAccountReq) o;
		return (JceUtil.equals(this.stRomBaseInfo, t.stRomBaseInfo)) && (JceUtil.equals(this.stRomAccountInfo, t.stRomAccountInfo)) && (JceUtil.equals(this.eActType, t.eActType)) && (JceUtil.equals(this.mSwitchByDataType, t.mSwitchByDataType));
	}

	/**
	 * Returns 0 for every instance, after printing the stack trace of an exception it throws and
	 * catches itself.
	 */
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
			assert (false);
		}
		return o;
	}

	/**
	 * For example, a request built with the no-arg constructor writes only tag 2, which holds the
	 * E_ROM_ACCOUNT_ACT_CHECK value.
	 */
	public void writeTo(JceOutputStream _os)
	{
		if (this.stRomBaseInfo != null)
		{
			_os.write(this.stRomBaseInfo, 0);
		}
		if (this.stRomAccountInfo != null)
		{
			_os.write(this.stRomAccountInfo, 1);
		}
		_os.write(this.eActType, 2);
		if (this.mSwitchByDataType != null)
		{
			_os.write(this.mSwitchByDataType, 3);
		}
	}

	static int cache_eActType;
	/**
	 * These templates are created on the first readFrom call and reused after that, serving only
	 * to name the types for tags 0, 1 and 3.
	 */
	static RomBaseInfo cache_stRomBaseInfo;
	static RomAccountInfo cache_stRomAccountInfo;
	static Map<Integer, Integer> cache_mSwitchByDataType;

	public void readFrom(JceInputStream _is)
	{
		if (cache_stRomBaseInfo == null)
		{
			cache_stRomBaseInfo = new RomBaseInfo();
		}
		this.stRomBaseInfo = ((RomBaseInfo) _is.read(cache_stRomBaseInfo, 0, false));
		if (cache_stRomAccountInfo == null)
		{
			cache_stRomAccountInfo = new RomAccountInfo();
		}
		this.stRomAccountInfo = ((RomAccountInfo) _is.read(cache_stRomAccountInfo, 1, false));
		// The current eActType is passed as the default, so a stream without tag 2 keeps the value
		// the object already had, which for a new object is the check value.
		this.eActType = _is.read(this.eActType, 2, false);
		if (cache_mSwitchByDataType == null)
		{
			cache_mSwitchByDataType = new HashMap<Integer, Integer>();
			// A single 0-to-0 entry marks both the key and the value of the map as Integer.
			Integer key = Integer.valueOf(0);
			Integer value = Integer.valueOf(0);
			cache_mSwitchByDataType.put(key, value);
		}
		this.mSwitchByDataType = ((Map) _is.read(cache_mSwitchByDataType, 3, false));
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.stRomBaseInfo, "stRomBaseInfo");
		_ds.display(this.stRomAccountInfo, "stRomAccountInfo");
		_ds.display(this.eActType, "eActType");
		_ds.display(this.mSwitchByDataType, "mSwitchByDataType");
	}

	/**
	 * Every field but mSwitchByDataType passes true, so the last field has no separator after it.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.stRomBaseInfo, true);
		_ds.displaySimple(this.stRomAccountInfo, true);
		_ds.displaySimple(this.eActType, true);
		_ds.displaySimple(this.mSwitchByDataType, false);
	}

	public RomBaseInfo stRomBaseInfo;
	public RomAccountInfo stRomAccountInfo;
	public int eActType;
	public Map<Integer, Integer> mSwitchByDataType;
}
