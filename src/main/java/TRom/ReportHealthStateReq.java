/*
 * Carries a report request made of two nested structs, a list of HealthDayState entries and a
 * TotalStepRecord, and converts it to and from the JCE tagged format under tags 0 to 3. Every
 * field is a reference, so writeTo skips any field that is null, and readFrom treats every tag as
 * optional. readFrom relies on static template objects, built lazily and shared by all instances,
 * to tell the stream which struct or element type to decode for each tag.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ReportHealthStateReq extends JceStruct implements Cloneable
{
	public String className()
	{
		return "TRom.ReportHealthStateReq";
	}

	public String fullClassName()
	{
		return "TRom.ReportHealthStateReq";
	}

	public ReportHealthStateReq()
	{
		this.stRomBaseInfo = null;
		this.stRomAccountInfo = null;
		this.vtHealthStates = null;
		this.stTotalStep = null;
	}

	/**
	 * Fields are nulled and then set from the arguments. The list and the structs are kept by
	 * reference.
	 */
	public ReportHealthStateReq(RomBaseInfo stRomBaseInfo, RomAccountInfo stRomAccountInfo, ArrayList<HealthDayState> vtHealthStates, TotalStepRecord stTotalStep)
	{
		this.stRomBaseInfo = null;
		this.stRomAccountInfo = null;
		this.vtHealthStates = null;
		this.stTotalStep = null;
		this.stRomBaseInfo = stRomBaseInfo;
		this.stRomAccountInfo = stRomAccountInfo;
		this.vtHealthStates = vtHealthStates;
		this.stTotalStep = stTotalStep;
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

	public ArrayList<HealthDayState> getVtHealthStates()
	{
		return this.vtHealthStates;
	}

	public void setVtHealthStates(ArrayList<HealthDayState> vtHealthStates)
	{
		this.vtHealthStates = vtHealthStates;
	}

	public TotalStepRecord getStTotalStep()
	{
		return this.stTotalStep;
	}

	public void setStTotalStep(TotalStepRecord stTotalStep)
	{
		this.stTotalStep = stTotalStep;
	}

	/**
	 * Compares the four fields through JceUtil.equals, so the nested values are compared by their
	 * own equality, and a null argument gives false.
	 */
	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}
		ReportHealthStateReq t = (ReportHealthStateReq) o;
		return (JceUtil.equals(this.stRomBaseInfo, t.stRomBaseInfo)) && (JceUtil.equals(this.stRomAccountInfo, t.stRomAccountInfo)) && (JceUtil.equals(this.vtHealthStates, t.vtHealthStates)) && (JceUtil.equals(this.stTotalStep, t.stTotalStep));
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
	 * A request from the no-arg constructor has every field null, so nothing is written at all.
	 * Setting only stTotalStep gives a stream that holds tag 3 alone.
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
		if (this.vtHealthStates != null)
		{
			_os.write(this.vtHealthStates, 2);
		}
		if (this.stTotalStep != null)
		{
			_os.write(this.stTotalStep, 3);
		}
	}

	/**
	 * These templates are used only as type hints for readFrom and are shared across all
	 * instances.
	 */
	static RomBaseInfo cache_stRomBaseInfo;
	static RomAccountInfo cache_stRomAccountInfo;
	static ArrayList<HealthDayState> cache_vtHealthStates;
	static TotalStepRecord cache_stTotalStep;

	public void readFrom(JceInputStream _is)
	{
		// Each template is created only the first time it is found null, so later calls reuse the
		// same objects.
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
		if (cache_vtHealthStates == null)
		{
			cache_vtHealthStates = new ArrayList<HealthDayState>();
			// One default HealthDayState placed in the list marks the element type for tag 2.
			HealthDayState healthState = new HealthDayState();
			cache_vtHealthStates.add(healthState);
		}
		this.vtHealthStates = ((ArrayList) _is.read(cache_vtHealthStates, 2, false));
		if (cache_stTotalStep == null)
		{
			cache_stTotalStep = new TotalStepRecord();
		}
		this.stTotalStep = ((TotalStepRecord) _is.read(cache_stTotalStep, 3, false));
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.stRomBaseInfo, "stRomBaseInfo");
		_ds.display(this.stRomAccountInfo, "stRomAccountInfo");
		_ds.display(this.vtHealthStates, "vtHealthStates");
		_ds.display(this.stTotalStep, "stTotalStep");
	}

	/**
	 * Every field but stTotalStep passes true, so the last field has no separator after it.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.stRomBaseInfo, true);
		_ds.displaySimple(this.stRomAccountInfo, true);
		_ds.displaySimple(this.vtHealthStates, true);
		_ds.displaySimple(this.stTotalStep, false);
	}

	public RomBaseInfo stRomBaseInfo;
	public RomAccountInfo stRomAccountInfo;
	public ArrayList<HealthDayState> vtHealthStates;
	public TotalStepRecord stTotalStep;
}
