/*
 * Holds the single result code returned when setting a user's phone number, encoded as one int
 * under JCE tag 0. writeTo and readFrom pair on that tag, and display and displaySimple print the
 * one field.
 */
package TRom.paceconcat;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 设置手机号码-返回响应对象
 */

public final class SetUserPhoneRsp extends JceStruct implements Cloneable {
  /**
   * 响应应答
   */
  public int ret = 0;

  public String className() {
    return "SetUserPhoneRsp";
  }

  public String fullClassName() {
    return "SetUserPhoneRsp";
  }

  public SetUserPhoneRsp() {
  }

  public SetUserPhoneRsp(int ret) {
    this.ret = ret;
  }

  public int getRet() {
    return this.ret;
  }

  public void setRet(int ret) {
    this.ret = ret;
  }

  @Override
  public boolean equals(Object o) {
    if (o == null) return false;
    SetUserPhoneRsp t = (SetUserPhoneRsp) o;
    return (
        JceUtil.equals(this.ret, t.ret)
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
    // The int is always written, so even the default 0 appears in the encoding.
    _os.write(this.ret, 0);
  }

  public void readFrom(JceInputStream _is) {
    // If tag 0 is missing, the current ret is kept, so a fresh instance reads back 0.
    this.ret = _is.read(this.ret, 0, false);
  }

  public void display(StringBuilder _os, int _level) {
    JceDisplayer _ds = new JceDisplayer(_os, _level);
    _ds.display(this.ret, "ret");
  }

  public void displaySimple(StringBuilder _os, int _level) {
    JceDisplayer _ds = new JceDisplayer(_os, _level);
    // Passes false because ret is the only value, so no separator follows it.
    _ds.displaySimple(this.ret, false);
  }

}
