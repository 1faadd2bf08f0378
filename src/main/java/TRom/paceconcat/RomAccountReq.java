/*
 * Carries a request to bind or update an account as a JCE struct under tags 0 to 3: base ROM info,
 * account info, an action code and an optional map of sync switches by data type. writeTo leaves
 * out null object fields but always writes the action code. readFrom decodes each tag using static
 * template objects that are built on first use and shared by all instances. display and
 * displaySimple print the four fields in tag order.
 */
package TRom.paceconcat;

import TRom.RomBaseInfo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * PacketLine邦定/更新帐号请求对象
 */

public final class RomAccountReq extends JceStruct implements Cloneable {

  static int cache_eActType;
  /**
   * Prototype handed to the stream when decoding tag 0; it tells the reader which struct type to
   * build, and readFrom creates it lazily.
   */
  static RomBaseInfo cache_stRomBaseInfo;
  static TRom.RomAccountInfo cache_stRomAccountInfo;
  /**
   * Template map for tag 3; the single Integer-to-Integer entry that readFrom puts in it gives the
   * reader the key and value types.
   */
  static Map<Integer, Integer> cache_mSwitchByDataType;
  /**
   * rom基本信息
   */
  public RomBaseInfo stRomBaseInfo = null;
  /**
   * 用户帐号信息
   */
  public TRom.RomAccountInfo stRomAccountInfo = null;
  /**
   * 操作类型，参见E_ROM_ACCOUNT_ACT_TYPE
   */
  public int eActType = TRom.paceconcat.E_ROM_ACCOUNT_ACT_TYPE.E_ROM_ACCOUNT_ACT_CHECK.value();
  /**
   * [附加参数] 用户选择不同步的PaceLine数据类型, <数据类型, 数据是否同步>
   */
  public Map<Integer, Integer> mSwitchByDataType = null;

  public String className() {
    return "RomAccountReq";
  }

  public String fullClassName() {
    return "RomAccountReq";
  }

  public RomAccountReq() {
  }

  /**
   * Stores the references as given, so the nested structs and the map stay shared with the caller.
   */
  public RomAccountReq(RomBaseInfo stRomBaseInfo, TRom.RomAccountInfo stRomAccountInfo, int eActType, Map<Integer, Integer> mSwitchByDataType) {
    this.stRomBaseInfo = stRomBaseInfo;
    this.stRomAccountInfo = stRomAccountInfo;
    this.eActType = eActType;
    this.mSwitchByDataType = mSwitchByDataType;
  }

  public RomBaseInfo getStRomBaseInfo() {
    return this.stRomBaseInfo;
  }

  public void setStRomBaseInfo(RomBaseInfo stRomBaseInfo) {
    this.stRomBaseInfo = stRomBaseInfo;
  }

  public TRom.RomAccountInfo getStRomAccountInfo() {
    return this.stRomAccountInfo;
  }

  public void setStRomAccountInfo(TRom.RomAccountInfo stRomAccountInfo) {
    this.stRomAccountInfo = stRomAccountInfo;
  }

  public int getEActType() {
    return this.eActType;
  }

  public void setEActType(int eActType) {
    this.eActType = eActType;
  }

  public Map<Integer, Integer> getMSwitchByDataType() {
    return this.mSwitchByDataType;
  }

  public void setMSwitchByDataType(Map<Integer, Integer> mSwitchByDataType) {
    this.mSwitchByDataType = mSwitchByDataType;
  }

  @Override
  public boolean equals(Object o) {
    if (o == null) return false;
    RomAccountReq t = (RomAccountReq) o;
    return (
        JceUtil.equals(this.stRomBaseInfo, t.stRomBaseInfo) && 
        JceUtil.equals(this.stRomAccountInfo, t.stRomAccountInfo) && 
        JceUtil.equals(this.eActType, t.eActType) && 
        JceUtil.equals(this.mSwitchByDataType, t.mSwitchByDataType)
    );
  }

  @Override
  public int hashCode() {
    try {
      throw new Exception("Need define key first!");
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return 0;
  }

  @Override
  public Object clone() {
    Object o = null;
    try {
      o = super.clone();
    } catch (CloneNotSupportedException e) {
      assert (false);
    }
    return o;
  }

  public void writeTo(JceOutputStream _os) {
    // Null object fields are skipped. A request built with the no-arg constructor therefore
    // encodes only tag 2, holding the check action.
    if (null != this.stRomBaseInfo) {
      _os.write(this.stRomBaseInfo, 0);
    }
    if (null != this.stRomAccountInfo) {
      _os.write(this.stRomAccountInfo, 1);
    }
    _os.write(this.eActType, 2);
    if (null != this.mSwitchByDataType) {
      _os.write(this.mSwitchByDataType, 3);
    }
  }

  public void readFrom(JceInputStream _is) {
    // Each template is created only on the first readFrom call, by any instance, and every later
    // call reuses it.
    if (cache_stRomBaseInfo == null) {
      cache_stRomBaseInfo = new RomBaseInfo();
    }
    this.stRomBaseInfo = (RomBaseInfo) _is.read(cache_stRomBaseInfo, 0, false);
    if (cache_stRomAccountInfo == null) {
      cache_stRomAccountInfo = new TRom.RomAccountInfo();
    }
    this.stRomAccountInfo = (TRom.RomAccountInfo) _is.read(cache_stRomAccountInfo, 1, false);
    // The current eActType is the fallback when tag 2 is absent.
    this.eActType = _is.read(this.eActType, 2, false);
    if (cache_mSwitchByDataType == null) {
      // The entry with key 0 and value 0 exists only to carry the Integer key and value types for
      // decoding tag 3.
      cache_mSwitchByDataType = new HashMap<>();
      Integer f_cache0 = 0;
      Integer f_cache1 = 0;
      cache_mSwitchByDataType.put(f_cache0, f_cache1);
    }
    this.mSwitchByDataType = (Map<Integer, Integer>) _is.read(cache_mSwitchByDataType, 3, false);
  }

  public void display(StringBuilder _os, int _level) {
    JceDisplayer _ds = new JceDisplayer(_os, _level);
    _ds.display(this.stRomBaseInfo, "stRomBaseInfo");
    _ds.display(this.stRomAccountInfo, "stRomAccountInfo");
    _ds.display(this.eActType, "eActType");
    _ds.display(this.mSwitchByDataType, "mSwitchByDataType");
  }

  public void displaySimple(StringBuilder _os, int _level) {
    JceDisplayer _ds = new JceDisplayer(_os, _level);
    // Passes true after every field except the map, so separators fall only between the four
    // values.
    _ds.displaySimple(this.stRomBaseInfo, true);
    _ds.displaySimple(this.stRomAccountInfo, true);
    _ds.displaySimple(this.eActType, true);
    _ds.displaySimple(this.mSwitchByDataType, false);
  }

}
