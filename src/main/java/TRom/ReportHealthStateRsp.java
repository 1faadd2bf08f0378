/*
 * Wraps a single int return code and serializes it in the JCE tagged format as tag 0, which
 * writeTo always writes. readFrom passes the current value as the default, so a stream without tag
 * 0 leaves the code unchanged, which is 0 for a new object.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ReportHealthStateRsp extends JceStruct implements Cloneable
{
	public String className()
	{
		return "TRom.ReportHealthStateRsp";
	}
	public String fullClassName()
	{
		return "TRom.ReportHealthStateRsp";
	}

	public ReportHealthStateRsp()
	{
		this.iRetCode = 0;
	}

	/**
	 * The field is reset to 0 and then set from the argument.
	 */
	public ReportHealthStateRsp(int iRetCode)
	{
		this.iRetCode = 0;
		this.iRetCode = iRetCode;
	}

	public int getIRetCode()
	{
		return this.iRetCode;
	}

	public void setIRetCode(int iRetCode)
	{
		this.iRetCode = iRetCode;
	}

	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}
		ReportHealthStateRsp t = (ReportHealthStateRsp) o;
		return JceUtil.equals(this.iRetCode, t.iRetCode);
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

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.iRetCode, 0);
	}

	static int cache_iRetCode;
	public void readFrom(JceInputStream _is)
	{
		this.iRetCode = _is.read(this.iRetCode, 0, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.iRetCode, "iRetCode");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// The only field passes false, so no separator follows it.
		_ds.displaySimple(this.iRetCode, false);
	}

	public int iRetCode;
}
