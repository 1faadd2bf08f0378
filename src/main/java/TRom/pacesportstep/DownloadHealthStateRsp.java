/*
 * Holds a response made of an int code, a list of HealthStateByDay entries, an int count and a
 * long day value, and moves it to and from the Jce tagged format under tags 0 to 3. writeTo and
 * readFrom must agree on those tags; on write only the list may be left out, while the three
 * numbers are always sent. readFrom learns the list's element type from a static one-element
 * template list that all instances share.
 */
package TRom.pacesportstep;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class DownloadHealthStateRsp extends JceStruct
  implements Cloneable
{
  public int iRetCode = 0;
  public ArrayList<HealthStateByDay> vtStates = null;
  public int iRemains = 0;
  public long lLastDay = 0L;

  public String className()
  {
    return "TRom.DownloadHealthStateRsp";
  }

  public String fullClassName()
  {
    return "TRom.DownloadHealthStateRsp";
  }

  public DownloadHealthStateRsp()
  {
  }

  public DownloadHealthStateRsp(int iRetCode, ArrayList<HealthStateByDay> vtStates, int iRemains, long lLastDay)
  {
    this.iRetCode = iRetCode;
    this.vtStates = vtStates;
    this.iRemains = iRemains;
    this.lLastDay = lLastDay;
  }

  public int getIRetCode()
  {
    return this.iRetCode;
  }

  public void setIRetCode(int iRetCode) {
    this.iRetCode = iRetCode;
  }

  public ArrayList<HealthStateByDay> getVtStates() {
    return this.vtStates;
  }

  public void setVtStates(ArrayList<HealthStateByDay> vtStates) {
    this.vtStates = vtStates;
  }

  public int getIRemains() {
    return this.iRemains;
  }

  public void setIRemains(int iRemains) {
    this.iRemains = iRemains;
  }

  public long getLLastDay() {
    return this.lLastDay;
  }

  public void setLLastDay(long lLastDay) {
    this.lLastDay = lLastDay;
  }

  public boolean equals(Object o) {
    if (o == null) {
      return false;
    }
    DownloadHealthStateRsp t = (DownloadHealthStateRsp)o;
    // Field-by-field comparison in tag order; the list is compared through JceUtil.equals as a
    // whole.
    return (JceUtil.equals(this.iRetCode, t.iRetCode)) && (JceUtil.equals(this.vtStates, t.vtStates)) && (JceUtil.equals(this.iRemains, t.iRemains)) && (JceUtil.equals(this.lLastDay, t.lLastDay));
  }

  public int hashCode()
  {
    try {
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
      assert (false);
    }
    return o;
  }

  public void writeTo(JceOutputStream _os) {
    _os.write(this.iRetCode, 0);
    // A null list is not written at all, so a reader sees tag 1 as absent; an empty list is still
    // written.
    if (null != this.vtStates) {
      _os.write(this.vtStates, 1);
    }
    _os.write(this.iRemains, 2);
    _os.write(this.lLastDay, 3);
  }

  static int cache_iRetCode;
  static ArrayList<HealthStateByDay> cache_vtStates;

  public void readFrom(JceInputStream _is) {
    this.iRetCode = _is.read(this.iRetCode, 0, false);
    // Built once, on first use; its single HealthStateByDay element is what tells the stream which
    // type each list item decodes into.
    if (cache_vtStates == null) {
      cache_vtStates = new ArrayList();
      HealthStateByDay healthStateByDay = new HealthStateByDay();
      cache_vtStates.add(healthStateByDay);
    }
    // Tag 1 is optional here, so a response without a list does not fail at this step.
    this.vtStates = ((ArrayList)_is.read(cache_vtStates, 1, false));

    // The current values act as fallbacks, so a missing tag 2 or 3 leaves iRemains or lLastDay
    // unchanged, 0 on a fresh instance.
    this.iRemains = _is.read(this.iRemains, 2, false);

    this.lLastDay = _is.read(this.lLastDay, 3, false);
  }

  public void display(StringBuilder _os, int _level) {
    JceDisplayer _ds = new JceDisplayer(_os, _level);
    _ds.display(this.iRetCode, "iRetCode");
    _ds.display(this.vtStates, "vtStates");
    _ds.display(this.iRemains, "iRemains");
    _ds.display(this.lLastDay, "lLastDay");
  }

  public void displaySimple(StringBuilder _os, int _level) {
    JceDisplayer _ds = new JceDisplayer(_os, _level);
    _ds.displaySimple(this.iRetCode, true);
    _ds.displaySimple(this.vtStates, true);
    _ds.displaySimple(this.iRemains, true);
    // Only the last field passes false, so no separator follows it.
    _ds.displaySimple(this.lLastDay, false);
  }
}
