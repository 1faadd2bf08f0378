/*
 * Holds an upload request made of a device's base info, account info and a list of per-day health
 * states, and converts it to and from the JCE tagged binary format. writeTo emits each non-null
 * field under tags 0, 1 and 2, and readFrom reads the same tags back as optional, so a field left
 * null on write can be absent on read. Static prototype objects tell the input stream which types
 * to build. They are created lazily on the first read and shared by every instance.
 */
package TRom.pacesportstep;

import TRom.RomAccountInfo;
import TRom.RomBaseInfo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;


public final class UploadHealthStateReq extends JceStruct implements Cloneable {

	/**
	 * Prototypes handed to JceInputStream.read so it knows what type to decode at each tag; being
	 * static, one set serves all instances and threads.
	 */
	static RomBaseInfo cache_stRomBaseInfo;
	static RomAccountInfo cache_stRomAccountInfo;
	static ArrayList<HealthStateByDay> cache_vtHealthStates;

	public UploadHealthStateReq() {
	}

	public String className() {
		return "TRom.UploadHealthStateReq";
	}

	public String fullClassName() {
		return "TRom.UploadHealthStateReq";
	}

	public RomBaseInfo stRomBaseInfo = null;
	public RomAccountInfo stRomAccountInfo = null;
	public ArrayList<HealthStateByDay> vtHealthStates = null;

	public UploadHealthStateReq(RomBaseInfo stRomBaseInfo,
			RomAccountInfo stRomAccountInfo,
			ArrayList<HealthStateByDay> vtHealthStates) {
		this.stRomBaseInfo = stRomBaseInfo;
		this.stRomAccountInfo = stRomAccountInfo;
		this.vtHealthStates = vtHealthStates;
	}

	public RomBaseInfo getStRomBaseInfo() {
		return stRomBaseInfo;
	}

	public void setStRomBaseInfo(RomBaseInfo stRomBaseInfo) {
		this.stRomBaseInfo = stRomBaseInfo;
	}

	public RomAccountInfo getStRomAccountInfo() {
		return stRomAccountInfo;
	}

	public void setStRomAccountInfo(RomAccountInfo stRomAccountInfo) {
		this.stRomAccountInfo = stRomAccountInfo;
	}

	public ArrayList<HealthStateByDay> getVtHealthStates() {
		return vtHealthStates;
	}

	public void setVtHealthStates(ArrayList<HealthStateByDay> vtHealthStates) {
		this.vtHealthStates = vtHealthStates;
	}

	/**
	 * Equality is checked field by field across all three fields with JceUtil.equals; a null
	 * argument gives false.
	 */
	public boolean equals(Object o) {
		if (o == null)
			return false;
		UploadHealthStateReq t = (UploadHealthStateReq) o;
		return (JceUtil.equals(this.stRomBaseInfo, t.stRomBaseInfo))
				&& (JceUtil.equals(this.stRomAccountInfo, t.stRomAccountInfo))
				&& (JceUtil.equals(this.vtHealthStates, t.vtHealthStates));
	}

	/**
	 * Every instance hashes to 0. The exception is thrown and caught on the spot, so the only
	 * effect is a stack trace printed to standard error.
	 */
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * The copy comes from super.clone(). The assert marks CloneNotSupportedException as
	 * unreachable because the class implements Cloneable; if it did occur with assertions off,
	 * null would be returned.
	 */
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
	 * Null fields are skipped, so their tags are missing from the stream. For example, with base
	 * info and a two-day list set and account info null, only tags 0 and 2 are written.
	 */
	public void writeTo(JceOutputStream _os) {
		if (null != this.stRomBaseInfo) {
			_os.write(this.stRomBaseInfo, 0);
		}
		if (null != this.stRomAccountInfo) {
			_os.write(this.stRomAccountInfo, 1);
		}
		if (null != this.vtHealthStates) {
			_os.write(this.vtHealthStates, 2);
		}
	}

	/**
	 * Fields are read in tag order 0, 1, 2, matching writeTo, and the false flag marks each tag as
	 * optional rather than required.
	 */
	public void readFrom(JceInputStream _is) {
		if (cache_stRomBaseInfo == null) {
			cache_stRomBaseInfo = new RomBaseInfo();
		}
		this.stRomBaseInfo = (RomBaseInfo) _is.read(cache_stRomBaseInfo, 0,
				false);
		if (cache_stRomAccountInfo == null) {
			cache_stRomAccountInfo = new RomAccountInfo();
		}
		this.stRomAccountInfo = (RomAccountInfo) _is.read(cache_stRomAccountInfo, 1,
				false);
		// The list prototype holds one HealthStateByDay so the stream has an element template. It
		// is built once, only while the cache is still null.
		if (cache_vtHealthStates == null) {
			cache_vtHealthStates = new ArrayList<HealthStateByDay>();
			HealthStateByDay vtHealthStates_inner = new HealthStateByDay();

			cache_vtHealthStates.add(vtHealthStates_inner);
		}
		this.vtHealthStates = (ArrayList<HealthStateByDay>) _is
				.read(cache_vtHealthStates, 2, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.stRomBaseInfo, "stRomBaseInfo");
		_ds.display(this.stRomAccountInfo, "stRomAccountInfo");
		_ds.display(this.vtHealthStates, "vtHealthStates");
	}

	/**
	 * Compact form lists the fields in tag order without names; the boolean is true for every
	 * field except the last.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.stRomBaseInfo, true);
		_ds.displaySimple(this.stRomAccountInfo, true);
		_ds.displaySimple(this.vtHealthStates, false);
	}

}
