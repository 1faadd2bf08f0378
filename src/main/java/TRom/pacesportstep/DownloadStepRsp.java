/*
 * Holds a response made of an int code and a list of StepPerDay entries, and moves it to and from
 * the Jce tagged format under tags 0 and 1. writeTo always sends the code but sends the list only
 * when it is non-null, and readFrom treats both tags as optional. A static one-element template
 * list, shared by all instances, tells readFrom which element type to decode.
 */
package TRom.pacesportstep;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class DownloadStepRsp extends JceStruct implements Cloneable
{

	public int iRetCode = 0;
	public ArrayList<StepPerDay> vtStepPerDay = null;

	public String className()
	{
		return "TRom.pacesportstep.DownloadStepRsp";
	}

	public String fullClassName()
	{
		return "TRom.pacesportstep.DownloadStepRsp";
	}

	public DownloadStepRsp()
	{
	}

	public DownloadStepRsp(int iRetCode, ArrayList<StepPerDay> vtStepPerDay)
	{
		this.iRetCode = iRetCode;
		this.vtStepPerDay = vtStepPerDay;
	}

	public int getIRetCode()
	{
		return iRetCode;
	}

	public void setIRetCode(int iRetCode)
	{
		this.iRetCode = iRetCode;
	}

	public ArrayList<StepPerDay> getVtStepPerDay()
	{
		return vtStepPerDay;
	}

	public void setVtStepPerDay(ArrayList<StepPerDay> vtStepPerDay)
	{
		this.vtStepPerDay = vtStepPerDay;
	}

	public boolean equals(Object o)
	{
		if (o == null)
			return false;
		DownloadStepRsp t = (DownloadStepRsp) o;
		// Both the code and the list must match; the list is compared as a whole through
		// JceUtil.equals.
		return JceUtil.equals(iRetCode, t.iRetCode) && JceUtil.equals(vtStepPerDay, t.vtStepPerDay);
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
			// returns null.
			assert false;
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(iRetCode, 0);
		// A null list is left out, so a reader sees tag 1 as absent; an empty list is still
		// written.
		if (null != vtStepPerDay) {
			_os.write(vtStepPerDay, 1);
		}
	}

	static int cache_iRetCode;
	static ArrayList<StepPerDay> cache_vtStepPerDay;

	public void readFrom(JceInputStream _is)
	{
		// The current code is passed as the fallback, so a missing tag 0 leaves iRetCode
		// unchanged, 0 on a fresh instance.
		this.iRetCode = _is.read(this.iRetCode, 0, false);

		// Made once, on first use; the single StepPerDay element supplies the type that each
		// decoded item takes.
		if (cache_vtStepPerDay == null) {
			cache_vtStepPerDay = new ArrayList();
			StepPerDay stepPerDay = new StepPerDay();
			cache_vtStepPerDay.add(stepPerDay);
		}
		this.vtStepPerDay = ((ArrayList)_is.read(cache_vtStepPerDay, 1, false));
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.iRetCode, "iRetCode");
		_ds.display(this.vtStepPerDay, "vtStepPerDay");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.iRetCode, true);
		// The false on the last field keeps a separator from following it.
		_ds.displaySimple(this.vtStepPerDay, false);
	}
}
