/*
 * Carries the single integer result of an address deletion in the JCE wire format. writeTo puts
 * ret under tag 0 and readFrom takes it back from tag 0, so both sides must keep that tag. display
 * and displaySimple render the same field as text for logging.
 */
package TRom.paceconcat;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 删除地址返回
 */
public final class DelAddressRsp extends JceStruct implements Cloneable {

	/**
	 * 返回码
	 */
	public int ret = 0;

	public String className() {
		return "paceconcat.DelAddressRsp";
	}

	public String fullClassName() {
		return "paceconcat.DelAddressRsp";
	}

	public DelAddressRsp() {
	}

	public DelAddressRsp(int ret) {
		this.ret = ret;
	}

	public int getRet() {
		return ret;
	}

	public void setRet(int ret) {
		this.ret = ret;
	}

	public boolean equals(Object o) {
		if (null == o) {
			return false;
		}
		DelAddressRsp t = (DelAddressRsp) o;
		return (JceUtil.equals(this.ret, t.ret));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false; // impossible
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.ret, 0);
	}

	/**
	 * The field is read as optional, and the current value is passed in as the fallback. A stream
	 * without tag 0 therefore leaves ret at 0, or at whatever it held before.
	 */
	public void readFrom(JceInputStream _is) {
		this.ret = _is.read(this.ret, 0, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.ret, "ret");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.ret, false);
	}

}
