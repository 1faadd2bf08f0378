/*
 * Reply to an address-detail lookup, carrying a result code, an Address object and the contact's
 * phone, nickname and avatar URL. The fields occupy JCE tags 0 to 4 in declaration order. writeTo
 * skips any null reference so its tag is simply absent, and readFrom reads each tag as optional.
 * clone is shallow, so a copy shares the same Address instance.
 */
package TRom.paceconcat;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 取地址详细信息返回
 */
public final class GetAddressDetailRsp extends JceStruct implements Cloneable {

	/**
	 * 返回码
	 */
	public int ret = 0;

	/**
	 * 地址信息
	 */
	public Address addr = null;

	/**
	 * 联系人的手机号
	 */
	public String phone_number = "";

	/**
	 * 昵称
	 */
	public String nick_name = "";

	/**
	 * 头像URL
	 */
	public String head_image = "";

	public String className() {
		return "GetAddressDetailRsp";
	}

	public String fullClassName() {
		return "GetAddressDetailRsp";
	}

	public GetAddressDetailRsp() {
	}

	public GetAddressDetailRsp(int ret, Address addr, String phone_number, String nick_name, String head_image) {
		this.ret = ret;
		this.addr = addr;
		this.phone_number = phone_number;
		this.nick_name = nick_name;
		this.head_image = head_image;
	}

	public int getRet() {
		return ret;
	}

	public void setRet(int ret) {
		this.ret = ret;
	}

	public Address getAddr() {
		return addr;
	}

	public void setAddr(Address addr) {
		this.addr = addr;
	}

	public String getPhone_number() {
		return phone_number;
	}

	public void setPhone_number(String phone_number) {
		this.phone_number = phone_number;
	}

	public String getNick_name() {
		return nick_name;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public String getHead_image() {
		return head_image;
	}

	public void setHead_image(String head_image) {
		this.head_image = head_image;
	}

	public boolean equals(Object o) {
		if (null == o) {
			return false;
		}
		GetAddressDetailRsp t = (GetAddressDetailRsp) o;
		// Compares all five fields, including the nested Address, through JceUtil.equals.
		return (JceUtil.equals(this.ret, t.ret)) && (JceUtil.equals(this.addr, t.addr))
				&& (JceUtil.equals(this.phone_number, t.phone_number))
				&& (JceUtil.equals(this.nick_name, t.nick_name)) && (JceUtil.equals(this.head_image, t.head_image));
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
	 * Only ret is written unconditionally. For example, with addr null and the three strings set,
	 * the stream holds tags 0, 2, 3 and 4.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.ret, 0);
		if (null != this.addr) {
			_os.write(this.addr, 1);
		}
		if (null != this.phone_number) {
			_os.write(this.phone_number, 2);
		}
		if (null != this.nick_name) {
			_os.write(this.nick_name, 3);
		}
		if (null != this.head_image) {
			_os.write(this.head_image, 4);
		}
	}

	/**
	 * Type sample for decoding tag 1, created on the first readFrom and then reused by all
	 * instances.
	 */
	static Address cache_addr = null;

	public void readFrom(JceInputStream _is) {
		this.ret = _is.read(this.ret, 0, false);
		if (cache_addr == null) {
			cache_addr = new Address();
		}
		// Decodes tag 1 as an Address using cache_addr as the sample; the cast relies on the
		// reader returning that same type.
		this.addr = (Address) _is.read(cache_addr, 1, false);
		// Strings are read in tag order 2, 3, 4, mirroring writeTo. Unlike the int read, no
		// current value is passed in as a fallback.
		this.phone_number = _is.readString(2, false);
		this.nick_name = _is.readString(3, false);
		this.head_image = _is.readString(4, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.ret, "ret");
		_ds.display(this.addr, "addr");
		_ds.display(this.phone_number, "phone_number");
		_ds.display(this.nick_name, "nick_name");
		_ds.display(this.head_image, "head_image");
	}

	/**
	 * Every field but the last passes true, so separators fall between fields and none trails
	 * head_image.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.ret, true);
		_ds.displaySimple(this.addr, true);
		_ds.displaySimple(this.phone_number, true);
		_ds.displaySimple(this.nick_name, true);
		_ds.displaySimple(this.head_image, false);
	}

}
