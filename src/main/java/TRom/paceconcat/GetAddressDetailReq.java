/*
 * Request naming an address to fetch by its id, together with a uin; both are longs. writeTo emits
 * uin under tag 0 and addr_id under tag 1, and readFrom reads them back in the same tag order.
 * equals compares both fields.
 */
package TRom.paceconcat;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 取地址详细信息请求
 * 根据地址id返回地址信息
 */
public final class GetAddressDetailReq extends JceStruct implements Cloneable {

	public long uin = 0;

	public long addr_id = 0;

	public String className() {
		return "paceconcat.GetAddressDetailReq";
	}

	public String fullClassName() {
		return "paceconcat.GetAddressDetailReq";
	}

	public GetAddressDetailReq() {
	}

	public GetAddressDetailReq(long uin, long addr_id) {
		this.uin = uin;
		this.addr_id = addr_id;
	}

	public long getUin() {
		return uin;
	}

	public void setUin(long uin) {
		this.uin = uin;
	}

	public long getAddr_id() {
		return addr_id;
	}

	public void setAddr_id(long addr_id) {
		this.addr_id = addr_id;
	}

	public boolean equals(Object o) {
		if (null == o) {
			return false;
		}
		GetAddressDetailReq t = (GetAddressDetailReq) o;
		return (JceUtil.equals(this.uin, t.uin)) && (JceUtil.equals(this.addr_id, t.addr_id));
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

	/**
	 * Both fields are always written, even when they are 0, since primitives have no null case.
	 * The tag numbers here must match readFrom and the peer's layout.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.uin, 0);
		_os.write(this.addr_id, 1);
	}

	/**
	 * Each read is optional with the current field as the fallback. A stream missing tag 1 leaves
	 * addr_id at its prior value, which is 0 on a fresh request.
	 */
	public void readFrom(JceInputStream _is) {
		this.uin = _is.read(this.uin, 0, false);
		this.addr_id = _is.read(this.addr_id, 1, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.uin, "uin");
		_ds.display(this.addr_id, "addr_id");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.uin, true);
		_ds.displaySimple(this.addr_id, false);
	}

}
