/*
 * Holds four int rate figures, an optional list of Integer points and an optional byte array, and
 * converts them to and from the JCE tagged binary format. writeTo puts each field under a fixed
 * tag from 0 to 5, and readFrom reads the same tags back, so the two methods must keep the same
 * numbering. display and displaySimple render the fields in that same order. Static template
 * values, shared by all instances, tell readFrom what the list and the array hold.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class HeartRateDayState extends JceStruct implements Cloneable
{
	public String className()
	{
		return "TRom.HeartRateDayState";
	}

	public String fullClassName()
	{
		return "TRom.HeartRateDayState";
	}

	public HeartRateDayState()
	{
		this.iMinRate = 0;
		this.iMaxRate = 0;
		this.iAvgRate = 0;
		this.iStaticRate = 0;
		this.vHeartRatePoints = null;
		this.vExtend = null;
	}

	/**
	 * Each field is first reset to its default and then overwritten by its argument, so the net
	 * result is just the arguments. The list and the array are stored by reference, not copied.
	 */
	public HeartRateDayState(int iMinRate, int iMaxRate, int iAvgRate, int iStaticRate, ArrayList<Integer> vHeartRatePoints, byte[] vExtend)
	{
		this.iMinRate = 0;
		this.iMaxRate = 0;
		this.iAvgRate = 0;
		this.iStaticRate = 0;
		this.vHeartRatePoints = null;
		this.vExtend = null;
		this.iMinRate = iMinRate;
		this.iMaxRate = iMaxRate;
		this.iAvgRate = iAvgRate;
		this.iStaticRate = iStaticRate;
		this.vHeartRatePoints = vHeartRatePoints;
		this.vExtend = vExtend;
	}

	public int getIMinRate()
	{
		return this.iMinRate;
	}

	public void setIMinRate(int iMinRate)
	{
		this.iMinRate = iMinRate;
	}

	public int getIMaxRate()
	{
		return this.iMaxRate;
	}

	public void setIMaxRate(int iMaxRate)
	{
		this.iMaxRate = iMaxRate;
	}

	public int getIAvgRate()
	{
		return this.iAvgRate;
	}

	public void setIAvgRate(int iAvgRate)
	{
		this.iAvgRate = iAvgRate;
	}

	public int getIStaticRate()
	{
		return this.iStaticRate;
	}

	public void setIStaticRate(int iStaticRate)
	{
		this.iStaticRate = iStaticRate;
	}

	public ArrayList<Integer> getVHeartRatePoints()
	{
		return this.vHeartRatePoints;
	}

	public void setVHeartRatePoints(ArrayList<Integer> vHeartRatePoints)
	{
		this.vHeartRatePoints = vHeartRatePoints;
	}

	public byte[] getVExtend()
	{
		return this.vExtend;
	}

	public void setVExtend(byte[] vExtend)
	{
		this.vExtend = vExtend;
	}

	/**
	 * Compares all six fields through JceUtil.equals, and a null argument gives false.
	 */
	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}
		HeartRateDayState t = (HeartRateDayState) o;
		return (JceUtil.equals(this.iMinRate, t.iMinRate)) && (JceUtil.equals(this.iMaxRate, t.iMaxRate)) && (JceUtil.equals(this.iAvgRate, t.iAvgRate)) && (JceUtil.equals(this.iStaticRate, t.iStaticRate)) && (JceUtil.equals(this.vHeartRatePoints, t.vHeartRatePoints)) && (JceUtil.equals(this.vExtend, t.vExtend));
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

	/**
	 * Delegates to super.clone(). The class implements Cloneable, so the catch branch is not
	 * normally reached; if it were, the assert fires only with assertions enabled, and otherwise
	 * null is returned.
	 */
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
	 * The four ints are always written, but the list and the array are written only when non-null.
	 * For example, a state whose vExtend is null emits tags 0 to 4 and no tag 5.
	 */
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.iMinRate, 0);
		_os.write(this.iMaxRate, 1);
		_os.write(this.iAvgRate, 2);
		_os.write(this.iStaticRate, 3);
		if (this.vHeartRatePoints != null)
		{
			_os.write(this.vHeartRatePoints, 4);
		}
		if (this.vExtend != null)
		{
			_os.write(this.vExtend, 5);
		}
	}

	/**
	 * These templates are shared by every instance: readFrom creates them on its first call and
	 * passes them to the stream so it knows what type to decode for tags 4 and 5.
	 */
	static ArrayList<Integer> cache_vHeartRatePoints;
	static byte[] cache_vExtend;

	/**
	 * Every tag is read as optional (false). For the ints, the current field value is passed as
	 * the default, so a missing tag leaves that field unchanged.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.iMinRate = _is.read(this.iMinRate, 0, false);
		this.iMaxRate = _is.read(this.iMaxRate, 1, false);
		this.iAvgRate = _is.read(this.iAvgRate, 2, false);
		this.iStaticRate = _is.read(this.iStaticRate, 3, false);
		if (cache_vHeartRatePoints == null)
		{
			cache_vHeartRatePoints = new ArrayList<Integer>();
			// A single Integer element marks the list as holding Integers.
			Integer point = Integer.valueOf(0);
			cache_vHeartRatePoints.add(point);
		}
		this.vHeartRatePoints = ((ArrayList) _is.read(cache_vHeartRatePoints, 4, false));
		if (cache_vExtend == null)
		{
			cache_vExtend = new byte[1];
			byte extendByte = 0;
			cache_vExtend[0] = extendByte;
		}
		this.vExtend = ((byte[]) (byte[]) _is.read(cache_vExtend, 5, false));
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.iMinRate, "iMinRate");
		_ds.display(this.iMaxRate, "iMaxRate");
		_ds.display(this.iAvgRate, "iAvgRate");
		_ds.display(this.iStaticRate, "iStaticRate");
		_ds.display(this.vHeartRatePoints, "vHeartRatePoints");
		_ds.display(this.vExtend, "vExtend");
	}

	/**
	 * Fields go out in declaration order, and every field but the last passes true, so only
	 * vExtend has no separator after it.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.iMinRate, true);
		_ds.displaySimple(this.iMaxRate, true);
		_ds.displaySimple(this.iAvgRate, true);
		_ds.displaySimple(this.iStaticRate, true);
		_ds.displaySimple(this.vHeartRatePoints, true);
		_ds.displaySimple(this.vExtend, false);
	}

	public int iMinRate;
	public int iMaxRate;
	public int iAvgRate;
	public int iStaticRate;
	public ArrayList<Integer> vHeartRatePoints;
	public byte[] vExtend;
}
