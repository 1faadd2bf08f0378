/*
 * Carries the integer return code of a step-upload reply and serializes it as the sole JCE field
 * at tag 0. The code defaults to 0 until it is set or read.
 */
package TRom.pacesportstep;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UploadStepRsp extends JceStruct implements Cloneable {

	static int cache_iRetCode;

	public UploadStepRsp() {
	}

	public String className() {
		return "TRom.pacesportstep.UploadStepRsp";
	}

	public String fullClassName() {
		return "TRom.pacesportstep.UploadStepRsp";
	}

	public int iRetCode = 0;

	public UploadStepRsp(int iRetCode) {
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
		UploadStepRsp t = (UploadStepRsp) o;
		return (JceUtil.equals(this.iRetCode, t.iRetCode));
	}

	/**
	 * Hashes every instance to 0; the self-thrown exception is caught immediately and only its
	 * stack trace is printed.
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
	 * Tag 0 is always written because an int cannot be null.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.iRetCode, 0);
	}

	/**
	 * When tag 0 is missing, the read returns the value passed in, so iRetCode stays unchanged,
	 * which is 0 on a new object.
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
