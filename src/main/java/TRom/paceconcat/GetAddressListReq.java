/*
 * Request for the address list, holding only a page size that defaults to 50. The value travels
 * under JCE tag 0, written by writeTo and read back by readFrom.
 */
package TRom.paceconcat;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 获取地址列表请求
 * 如果有翻页的话就需要给一个参数
 */
public final class GetAddressListReq extends JceStruct implements Cloneable {

	/**
	 * Starts at 50, and the no-argument constructor keeps that value. It is what gets sent unless
	 * setPagesize or the other constructor changes it.
	 */
	public long pagesize = 50;

	public String className() {
		return "paceconcat.GetAddressListReq";
	}

	public String fullClassName() {
		return "paceconcat.GetAddressListReq";
	}

	public GetAddressListReq() {
	}

	public GetAddressListReq(long pagesize) {
		this.pagesize = pagesize;
	}

	public long getPagesize() {
		return pagesize;
	}

	public void setPagesize(long pagesize) {
		this.pagesize = pagesize;
	}

	public boolean equals(Object o) {
		if (null == o) {
			return false;
		}
		GetAddressListReq t = (GetAddressListReq) o;
		return (JceUtil.equals(this.pagesize, t.pagesize));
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
		_os.write(this.pagesize, 0);
	}

	/**
	 * When tag 0 is absent the current value is kept, so decoding into a fresh request yields 50
	 * rather than 0.
	 */
	public void readFrom(JceInputStream _is) {
		this.pagesize = _is.read(this.pagesize, 0, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.pagesize, "pagesize");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.pagesize, false);
	}

}
