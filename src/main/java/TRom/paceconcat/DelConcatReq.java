/*
 * Request carrying the list of contact ids to delete, serialized as a JCE list under tag 0.
 * writeTo omits the tag entirely when the list is null, and readFrom rebuilds the list from that
 * tag using a shared static prototype list. clone copies only the reference, so a clone and its
 * source share one list.
 */
package TRom.paceconcat;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
  * 删除联系人请求
 */
public final class DelConcatReq extends JceStruct implements Cloneable {

	/**
	 * 待删除的联系人id列表
	 */
	public ArrayList<String> unionid_list = null;

	public String className() {
		return "paceconcat.DelConcatReq";
	}

	public String fullClassName() {
		return "paceconcat.DelConcatReq";
	}

	public DelConcatReq() {
	}

	public DelConcatReq(ArrayList<String> unionid_list) {
		this.unionid_list = unionid_list;
	}

	public ArrayList<String> getUnionid_list() {
		return unionid_list;
	}

	public void setUnionid_list(ArrayList<String> unionid_list) {
		this.unionid_list = unionid_list;
	}

	public boolean equals(Object o) {
		if (null == o) {
			return false;
		}
		DelConcatReq t = (DelConcatReq) o;
		return (JceUtil.equals(this.unionid_list, t.unionid_list));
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
	 * A null list writes nothing, so a reader sees tag 0 as absent rather than as an empty list.
	 */
	public void writeTo(JceOutputStream _os) {
		if (null != this.unionid_list) {
			_os.write(this.unionid_list, 0);
		}
	}

	/**
	 * Shared by every instance and built lazily on the first readFrom. Its single empty-string
	 * element serves only as a type sample for the reader.
	 */
	static ArrayList<String> cache_unionid_list;

	public void readFrom(JceInputStream _is) {
		// prototype list telling the reader the element type
		if (cache_unionid_list == null) {
			cache_unionid_list = new ArrayList<String>();
			String sample = "";
			cache_unionid_list.add(sample);
		}
		this.unionid_list =  (ArrayList<String>) _is.read(cache_unionid_list, 0, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.unionid_list, "unionid_list");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.unionid_list, false);
	}

}
