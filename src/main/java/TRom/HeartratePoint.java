/*
 * Holds one sample, a long timestamp and three int values, and serializes it in the JCE tagged
 * format under tags 0 to 3. Every field is primitive, so writeTo always writes all four tags and
 * readFrom needs no type templates. A tag that is absent from the stream leaves the matching field
 * at its current value, because that value is passed as the read default.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class HeartratePoint extends JceStruct implements Cloneable
{
	public String className()
	{
		return "TRom.HeartratePoint";
	}

	public String fullClassName()
	{
		return "TRom.HeartratePoint";
	}

	public HeartratePoint()
	{
		this.timestamp = 0L;
		this.value = 0;
		this.accuracy = 0;
		this.is_pause = 0;
	}

	/**
	 * Defaults are assigned first and then replaced by the arguments, so only the arguments
	 * remain.
	 */
	public HeartratePoint(long timestamp, int value, int accuracy, int is_pause)
	{
		this.timestamp = 0L;
		this.value = 0;
		this.accuracy = 0;
		this.is_pause = 0;
		this.timestamp = timestamp;
		this.value = value;
		this.accuracy = accuracy;
		this.is_pause = is_pause;
	}

	public long getTimestamp()
	{
		return this.timestamp;
	}

	public void setTimestamp(long timestamp)
	{
		this.timestamp = timestamp;
	}

	public int getValue()
	{
		return this.value;
	}

	public void setValue(int value)
	{
		this.value = value;
	}

	public int getAccuracy()
	{
		return this.accuracy;
	}

	public void setAccuracy(int accuracy)
	{
		this.accuracy = accuracy;
	}

	public int getIs_pause()
	{
		return this.is_pause;
	}

	public void setIs_pause(int is_pause)
	{
		this.is_pause = is_pause;
	}

	/**
	 * Compares the four fields one by one through JceUtil.equals, and a null argument gives false.
	 */
	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}
		HeartratePoint t = (HeartratePoint) o;
		return (JceUtil.equals(this.timestamp, t.timestamp)) && (JceUtil.equals(this.value, t.value)) && (JceUtil.equals(this.accuracy, t.accuracy)) && (JceUtil.equals(this.is_pause, t.is_pause));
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
	 * Delegates to super.clone(). The catch branch is not normally reached, because the class
	 * implements Cloneable.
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

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.timestamp, 0);
		_os.write(this.value, 1);
		_os.write(this.accuracy, 2);
		_os.write(this.is_pause, 3);
	}

	public void readFrom(JceInputStream _is)
	{
		this.timestamp = _is.read(this.timestamp, 0, false);
		this.value = _is.read(this.value, 1, false);
		this.accuracy = _is.read(this.accuracy, 2, false);
		this.is_pause = _is.read(this.is_pause, 3, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.timestamp, "timestamp");
		_ds.display(this.value, "value");
		_ds.display(this.accuracy, "accuracy");
		_ds.display(this.is_pause, "is_pause");
	}

	/**
	 * Every field but is_pause passes true, so the last field has no separator after it.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.timestamp, true);
		_ds.displaySimple(this.value, true);
		_ds.displaySimple(this.accuracy, true);
		_ds.displaySimple(this.is_pause, false);
	}

	public long timestamp;
	public int value;
	public int accuracy;
	public int is_pause;
}
