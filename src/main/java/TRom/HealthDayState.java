/*
 * Holds one device's health record for a single day (step, heart-rate and sleep states plus a list
 * of sedentary entries) as a JCE struct. writeTo emits the fields under tags 0 to 5, and readFrom
 * reads the same tags back in the same order, all as optional. Decoding nested values uses static
 * prototype objects that are created lazily on the first readFrom and then shared by every
 * instance. display and displaySimple render the same six fields for debugging text.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class HealthDayState extends JceStruct implements Cloneable {
	
	public String className() {
		return "TRom.HealthDayState";
	}
	
	public String fullClassName() {
		return "TRom.HealthDayState";
	}
	
	public HealthDayState() {

	}
	
	/**
	 * Stores the given references as they are, so the caller's objects and list are shared with
	 * this struct.
	 */
	public HealthDayState(String sMacId, long lDay, StepDayState stStepState,
			HeartRateDayState stRateState, SleepDayState stSleepState,
			ArrayList<SedentaryData> sedentaryDatas) {
		this.sMacId = sMacId;
		this.lDay = lDay;
		this.stStepState = stStepState;
		this.stRateState = stRateState;
		this.stSleepState = stSleepState;
		this.sedentaryDatas = sedentaryDatas;
	}


	public String getSMacId() {
		return sMacId;
	}
	public void setSMacId(String sMacId) {
		this.sMacId = sMacId;
	}
	public long getLDay() {
		return lDay;
	}
	public void setLDay(long lDay) {
		this.lDay = lDay;
	}
	public StepDayState getStStepState() {
		return stStepState;
	}
	public void setStStepState(StepDayState stStepState) {
		this.stStepState = stStepState;
	}
	public HeartRateDayState getStRateState() {
		return stRateState;
	}
	public void setStRateState(HeartRateDayState stRateState) {
		this.stRateState = stRateState;
	}
	public SleepDayState getStSleepState() {
		return stSleepState;
	}
	public void setStSleepState(SleepDayState stSleepState) {
		this.stSleepState = stSleepState;
	}
	public ArrayList<SedentaryData> getSedentaryDatas() {
		return sedentaryDatas;
	}
	public void setSedentaryDatas(ArrayList<SedentaryData> sedentaryDatas) {
		this.sedentaryDatas = sedentaryDatas;
	}
	
	@Override
	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}
		HealthDayState t = (HealthDayState) o;
		// Compares all six fields through JceUtil, so two records match only when MAC id, day, the
		// three states and the sedentary list all match.
		return (JceUtil.equals(this.sMacId, t.sMacId)
				&& JceUtil.equals(this.lDay, t.lDay)
				&& JceUtil.equals(this.stStepState, t.stStepState)
				&& JceUtil.equals(this.stRateState, t.stRateState)
				&& JceUtil.equals(this.stSleepState, t.stSleepState)
				&& JceUtil.equals(this.sedentaryDatas, t.sedentaryDatas));
	}
	
	/**
	 * Prints a stack trace on every call and returns 0, so every instance gets the same hash code.
	 */
	@Override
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
	 * Uses the superclass clone, and a CloneNotSupportedException leaves the result null.
	 */
	@Override
	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			assert false;
		}
		
		return o;
	}
	
	@Override
	public void writeTo(JceOutputStream _os)
	{
		// A field is written only when it is non-null, so a null field is absent from the stream
		// rather than encoded empty.
		if (null != this.sMacId) {
			_os.write(this.sMacId, 0);
		}
		// lDay is a primitive, so it is always written under tag 1.
		_os.write(this.lDay, 1);
		if (null != this.stStepState) {
			_os.write(this.stStepState, 2);
		}
		if (null != this.stRateState) {
			_os.write(this.stRateState, 3);
		}
		if (null != this.stSleepState) {
			_os.write(this.stSleepState, 4);
		}
		if (null != this.sedentaryDatas) {
			_os.write(this.sedentaryDatas, 5);
		}
	}
	
	/**
	 * These prototypes tell the stream which concrete type to build for each tag. They are static,
	 * so every instance reuses one copy.
	 */
	@SuppressWarnings("unchecked")
	static ArrayList<SedentaryData> cacheSedentaryDatas;
	static StepDayState cacheStepState;
	static HeartRateDayState cacheRateState;
	static SleepDayState cacheSleepState;
	
	@Override
	public void readFrom(JceInputStream _is)
	{
		this.sMacId = _is.readString(0, false);
		// Passes the current lDay as the read template for tag 1.
		this.lDay = _is.read(this.lDay, 1, false);
		
		if (cacheStepState == null) {
			cacheStepState = new StepDayState();
		}
		this.stStepState = (StepDayState) _is.read(cacheStepState, 2, false);
		
		if (cacheRateState == null) {
			cacheRateState = new HeartRateDayState();
		}
		this.stRateState = (HeartRateDayState) _is.read(cacheRateState, 3, false);
		
		if (cacheSleepState == null) {
			cacheSleepState = new SleepDayState();
		}
		this.stSleepState = (SleepDayState) _is.read(cacheSleepState, 4, false);
		
		// The list prototype needs one sample element because generic erasure hides the element
		// type at runtime. The element lets the reader know to build SedentaryData entries.
		if (cacheSedentaryDatas == null) {
			cacheSedentaryDatas = new ArrayList<SedentaryData>();
			SedentaryData sedentaryData = new SedentaryData();
			cacheSedentaryDatas.add(sedentaryData);
		}

		// The unchecked cast relies on the prototype list having produced SedentaryData elements.
		this.sedentaryDatas = (ArrayList<SedentaryData>) _is.read(
				cacheSedentaryDatas, 5, false);
	}
	
	@Override
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.sMacId, "sMacId");
		_ds.display(this.lDay, "lDay");
		_ds.display(this.stStepState, "stStepState");
		_ds.display(this.stRateState, "stRateState");
		_ds.display(this.stSleepState, "stSleepState");
		_ds.display(this.sedentaryDatas, "sedentaryDatas");
	}
	
	@Override
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.sMacId, true);
		_ds.displaySimple(this.lDay, true);
		_ds.displaySimple(this.stStepState, true);
		_ds.displaySimple(this.stRateState, true);
		_ds.displaySimple(this.stSleepState, true);
		// Only the final field passes false, unlike the five before it.
		_ds.displaySimple(this.sedentaryDatas, false);
	}
	
	/**
	 * These defaults remain in place for any construction path that does not assign the fields.
	 */
	public String sMacId = "";
	public long lDay = 0L;
	public StepDayState stStepState = null;
	public HeartRateDayState stRateState = null;
	public SleepDayState stSleepState = null;
	public ArrayList<SedentaryData> sedentaryDatas = null;

}
