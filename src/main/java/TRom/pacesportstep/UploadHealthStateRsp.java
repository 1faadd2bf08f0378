/*
 * Holds the single integer return code of a health-state upload reply and serializes it as JCE tag
 * 0, which is the message's only field. The code starts at 0 until set or read.
 */
package TRom.pacesportstep;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UploadHealthStateRsp extends JceStruct implements Cloneable {

	static int cache_iRetCode;

	public UploadHealthStateRsp() {
	}

	public String className() {
		return "TRom.UploadHealthStateRsp";
	}

	public String fullClassName() {
		return "TRom.UploadHealthStateRsp";
	}

	public int iRetCode = 0;

	public UploadHealthStateRsp(int iRetCode) {
		this.iRetCode = iRetCode;
	}

	public int getIRetCode() {
		return iRetCode;
	}

	public void setIRetCode(int iRetCode) {
		this.iRetCode = iRetCode;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		UploadHealthStateRsp t = (UploadHealthStateRsp) o;
		return (JceUtil.equals(this.iRetCode, t.iRetCode));
	}

	/**
	 * All instances hash to 0. The exception is caught at once, and only its stack trace is
	 * printed.
	 */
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
		} catch (CloneNotSupportedException e) {
			assert (false);
		}
		return o;
	}

	/**
	 * iRetCode is a primitive, so tag 0 is written on every call, with no null check as in the
	 * request types.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.iRetCode, 0);
	}

	/**
	 * The current value is passed as the fallback, so if tag 0 is absent the field keeps what it
	 * held, which is 0 for a fresh instance.
	 */
	public void readFrom(JceInputStream _is) {
		this.iRetCode = _is.read(this.iRetCode, 0, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.iRetCode, "iRetCode");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.iRetCode, false);
	}

}
