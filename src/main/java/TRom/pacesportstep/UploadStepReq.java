/*
 * Holds a step-upload request made of device base info, account info and a list of per-day step
 * records, and turns it into and out of JCE tagged binary. writeTo puts each non-null field at
 * tags 0, 1 and 2, and readFrom pulls the same tags back as optional, so null fields simply vanish
 * from the stream. Lazily created static prototypes, shared across all instances, tell the reader
 * which type each tag holds.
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


public final class UploadStepReq extends JceStruct implements Cloneable {

	/**
	 * Type templates for JceInputStream.read, created on first read and then reused by every
	 * instance.
	 */
	static RomBaseInfo cache_stRomBaseInfo;
	static RomAccountInfo cache_stRomAccountInfo;
	static ArrayList<StepPerDay> cache_vtStepPerDay;

	public UploadStepReq() {
	}

	public String className() {
		return "TRom.UploadStepReq";
	}

	public String fullClassName() {
		return "TRom.UploadStepReq";
	}

	public RomBaseInfo stRomBaseInfo = null;
	public RomAccountInfo stRomAccountInfo = null;
	public ArrayList<StepPerDay> vtStepPerDay = null;

	public UploadStepReq(RomBaseInfo stRomBaseInfo,
			RomAccountInfo stRomAccountInfo,
			ArrayList<StepPerDay> vtStepPerDay) {
		this.stRomBaseInfo = stRomBaseInfo;
		this.stRomAccountInfo = stRomAccountInfo;
		this.vtStepPerDay = vtStepPerDay;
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

	public ArrayList<StepPerDay> getVtStepPerDay() {
		return vtStepPerDay;
	}

	public void setVtStepPerDay(ArrayList<StepPerDay> vtStepPerDay) {
		this.vtStepPerDay = vtStepPerDay;
	}

	/**
	 * Compares all three fields pairwise with JceUtil.equals; null input yields false.
	 */
	public boolean equals(Object o) {
		if (o == null)
			return false;
		UploadStepReq t = (UploadStepReq) o;
		return (JceUtil.equals(this.stRomBaseInfo, t.stRomBaseInfo))
				&& (JceUtil.equals(this.stRomAccountInfo, t.stRomAccountInfo))
				&& (JceUtil.equals(this.vtStepPerDay, t.vtStepPerDay));
	}

	/**
	 * Every instance hashes to 0, after the caught exception's stack trace is printed to standard
	 * error.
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
	 * Copies via super.clone(). The class is Cloneable, so the catch is treated as unreachable by
	 * the assert; with assertions off, null would be returned instead.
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
	 * Only non-null fields reach the stream. A request with just base info and a three-day step
	 * list writes tags 0 and 2, leaving tag 1 out.
	 */
	public void writeTo(JceOutputStream _os) {
		if (null != this.stRomBaseInfo) {
			_os.write(this.stRomBaseInfo, 0);
		}
		if (null != this.stRomAccountInfo) {
			_os.write(this.stRomAccountInfo, 1);
		}
		if (null != this.vtStepPerDay) {
			_os.write(this.vtStepPerDay, 2);
		}
	}

	/**
	 * Tags are read in the same 0, 1, 2 order that writeTo uses; passing false keeps a missing tag
	 * from being treated as an error.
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
		// Seeding the prototype list with one StepPerDay gives the reader an element template.
		// This happens once, while the cache is null.
		if (cache_vtStepPerDay == null) {
			cache_vtStepPerDay = new ArrayList<StepPerDay>();
			StepPerDay vtStepPerDay_inner = new StepPerDay();

			cache_vtStepPerDay.add(vtStepPerDay_inner);
		}
		this.vtStepPerDay = (ArrayList<StepPerDay>) _is
				.read(cache_vtStepPerDay, 2, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.stRomBaseInfo, "stRomBaseInfo");
		_ds.display(this.stRomAccountInfo, "stRomAccountInfo");
		_ds.display(this.vtStepPerDay, "vtStepPerDay");
	}

	/**
	 * Writes the field values in tag order with no labels; the flag is true on all but the last
	 * field.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.stRomBaseInfo, true);
		_ds.displaySimple(this.stRomAccountInfo, true);
		_ds.displaySimple(this.vtStepPerDay, false);
	}

}
