/*
 * Holds one day of data: an id string, a day value, a heart-rate struct, a sleep struct and a list
 * of SedentaryDataPerTime entries, converted to and from the Jce tagged format under tags 0 to 4.
 * Only lDay is always written; the string, the two structs and the list are written only when
 * non-null. readFrom uses three static templates, shared by every instance and created on first
 * use, to learn the types of the nested structs and of the list elements. This struct is itself
 * the element type of DownloadHealthStateRsp's list.
 */
package TRom.pacesportstep;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class HealthStateByDay extends JceStruct
  implements Cloneable
{
  /**
   * Starts as an empty string rather than null, so a new instance writes tag 0 unless the field is
   * set to null.
   */
  public String sMacId = "";

  public long lDay = 0L;

  public HeartRateStateByDay stRateState = null;
  public SleepStateByDay stSleepState = null;
  public ArrayList<SedentaryDataPerTime> sedentaryDatas = null;

  public String className()
  {
    return "TRom.HealthStateByDay";
  }

  public String fullClassName()
  {
    return "TRom.HealthStateByDay";
  }

  public HealthStateByDay()
  {
  }

  public HealthStateByDay(String sMacId, long lDay, HeartRateStateByDay stRateState, SleepStateByDay stSleepState, ArrayList<SedentaryDataPerTime> sedentaryDatas)
  {
    this.sMacId = sMacId;
    this.lDay = lDay;
    this.stRateState = stRateState;
    this.stSleepState = stSleepState;
    this.sedentaryDatas = sedentaryDatas;
  }

  public String getSMacId() {
    return this.sMacId;
  }

  public void setSMacId(String sMacId) {
    this.sMacId = sMacId;
  }

  public long getLDay() {
    return this.lDay;
  }

  public void setLDay(long lDay) {
    this.lDay = lDay;
  }

  public HeartRateStateByDay getStRateState() {
    return this.stRateState;
  }

  public void setStRateState(HeartRateStateByDay stRateState) {
    this.stRateState = stRateState;
  }

  public SleepStateByDay getStSleepState() {
    return this.stSleepState;
  }

  public void setStSleepState(SleepStateByDay stSleepState) {
    this.stSleepState = stSleepState;
  }

  public ArrayList<SedentaryDataPerTime> getSedentaryDatas() {
    return this.sedentaryDatas;
  }

  public void setSedentaryDatas(ArrayList<SedentaryDataPerTime> sedentaryDatas) {
    this.sedentaryDatas = sedentaryDatas;
  }

  public boolean equals(Object o) {
    if (o == null) {
      return false;
    }
    HealthStateByDay t = (HealthStateByDay)o;
    // Compares all five fields in tag order with JceUtil.equals, including the nested structs and
    // the list.
    return (JceUtil.equals(this.sMacId, t.sMacId)) && (JceUtil.equals(this.lDay, t.lDay)) && (JceUtil.equals(this.stRateState, t.stRateState)) && (JceUtil.equals(this.stSleepState, t.stSleepState)) && (JceUtil.equals(this.sedentaryDatas, t.sedentaryDatas));
  }

  public int hashCode()
  {
    try
    {
      throw new Exception("Need define key first!");
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return 0;
  }

  public Object clone()
  {
    Object o = null;
    try {
      o = super.clone();
    } catch (CloneNotSupportedException ex) {
      // Reached only if the superclass clone throws; without assertions enabled the method then
      // returns null.
      assert (false);
    }
    return o;
  }

  public void writeTo(JceOutputStream _os) {
    // Each reference field is null-checked before writing, so tags 0, 2, 3 and 4 can be absent
    // from the output, while tag 1 is always present.
    if (null != this.sMacId) {
      _os.write(this.sMacId, 0);
    }
    _os.write(this.lDay, 1);
    if (null != this.stRateState) {
      _os.write(this.stRateState, 2);
    }
    if (null != this.stSleepState) {
      _os.write(this.stSleepState, 3);
    }
    if (null != this.sedentaryDatas)
      _os.write(this.sedentaryDatas, 4);
  }

  /**
   * Set lazily by readFrom and reused by later calls on any instance.
   */
  static HeartRateStateByDay cache_stRateState;
  static SleepStateByDay cache_stSleepState;
  static ArrayList<SedentaryDataPerTime> cache_sedentaryDatas;

  public void readFrom(JceInputStream _is)
  {
    // Unlike the numeric read below, no current value is passed as a fallback, so the result comes
    // entirely from the stream call for tag 0.
    this.sMacId = _is.readString(0, false);

    // A missing tag 1 leaves lDay at its current value, 0 on a fresh instance.
    this.lDay = _is.read(this.lDay, 1, false);

    if (cache_stRateState == null) {
      cache_stRateState = new HeartRateStateByDay();
    }
    this.stRateState = ((HeartRateStateByDay)_is.read(cache_stRateState, 2, false));

    if (cache_stSleepState == null) {
      cache_stSleepState = new SleepStateByDay();
    }
    this.stSleepState = ((SleepStateByDay)_is.read(cache_stSleepState, 3, false));

    // Built once; its single SedentaryDataPerTime element tells the stream which type each list
    // item decodes into.
    if (cache_sedentaryDatas == null) {
      cache_sedentaryDatas = new ArrayList();
      SedentaryDataPerTime sedentaryDataPerTime = new SedentaryDataPerTime();
      cache_sedentaryDatas.add(sedentaryDataPerTime);
    }
    // Tag 4 is optional, so a day without sedentary data does not fail at this step.
    this.sedentaryDatas = ((ArrayList)_is.read(cache_sedentaryDatas, 4, false));
  }

  public void display(StringBuilder _os, int _level)
  {
    JceDisplayer _ds = new JceDisplayer(_os, _level);
    _ds.display(this.sMacId, "sMacId");
    _ds.display(this.lDay, "lDay");
    _ds.display(this.stRateState, "stRateState");
    _ds.display(this.stSleepState, "stSleepState");
    _ds.display(this.sedentaryDatas, "sedentaryDatas");
  }

  public void displaySimple(StringBuilder _os, int _level) {
    JceDisplayer _ds = new JceDisplayer(_os, _level);
    _ds.displaySimple(this.sMacId, true);
    _ds.displaySimple(this.lDay, true);
    _ds.displaySimple(this.stRateState, true);
    _ds.displaySimple(this.stSleepState, true);
    // Only the last field passes false, so no separator follows it.
    _ds.displaySimple(this.sedentaryDatas, false);
  }
}
