/*
 * Carries one sedentary period as a JCE struct: device and user ids, a start timestamp and the
 * period's length. writeTo and readFrom exchange these fields on tags 0 to 3. Unlike the sibling
 * structs here, every tag is required on decode, so a partial record fails to read rather than
 * keeping default values.
 */
package TRom.pacesportstep;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 单个久坐数据包：统计久坐情况
 */
public final class SedentaryDataPerTime extends JceStruct implements Cloneable {

	/**
	 * 设备号ID
	 */
	public String deviceid = "";

	/**
	 * 用户ID
	 */
	public String userid = "";

	/**
	 * 久坐的起始时间
	 */
	public long starttimestamp = 0;

	/**
	 * 久坐的时长
	 */
	public int sedentarytime = 0;

	public String className() {
		return "TRom.SedentaryDataPerTime";
	}

	public String fullClassName() {
		return "TRom.SedentaryDataPerTime";
	}

	public SedentaryDataPerTime() {
	}

	public SedentaryDataPerTime(String deviceid, String userid, long starttimestamp, int sedentarytime) {
		this.deviceid = deviceid;
		this.userid = userid;
		this.starttimestamp = starttimestamp;
		this.sedentarytime = sedentarytime;
	}

	public String getDeviceid() {
		return deviceid;
	}

	public void setDeviceid(String deviceid) {
		this.deviceid = deviceid;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public long getStarttimestamp() {
		return starttimestamp;
	}

	public void setStarttimestamp(long starttimestamp) {
		this.starttimestamp = starttimestamp;
	}

	public int getSedentarytime() {
		return sedentarytime;
	}

	public void setSedentarytime(int sedentarytime) {
		this.sedentarytime = sedentarytime;
	}

	/**
	 * Compares all four fields; a null argument gives false and any other argument is cast to this
	 * type without a check.
	 */
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}

		SedentaryDataPerTime t = (SedentaryDataPerTime) o;
		return (JceUtil.equals(this.deviceid, t.deviceid)) && (JceUtil.equals(this.userid, t.userid))
				&& (JceUtil.equals(this.starttimestamp, t.starttimestamp))
				&& (JceUtil.equals(this.sedentarytime, t.sedentarytime));

	}

	/**
	 * Always prints a stack trace and returns 0, so every instance shares one hash value.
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
	 * Shallow copy through Object.clone; the String fields are immutable, so sharing them between
	 * copies cannot change either one.
	 */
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
	 * These tag numbers must match those in readFrom; all four fields are written unconditionally,
	 * with no null check on the strings.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.deviceid, 0);
		_os.write(this.userid, 1);
		_os.write(this.starttimestamp, 2);
		_os.write(this.sedentarytime, 3);
	}

	/**
	 * Each read is marked required, so a stream missing any of tags 0 to 3 makes the read fail
	 * instead of falling back to the current field value.
	 */
	public void readFrom(JceInputStream _is) {
		this.deviceid = _is.readString(0, true);

		this.userid = _is.readString(1, true);

		this.starttimestamp = _is.read(this.starttimestamp, 2, true);

		this.sedentarytime = _is.read(this.sedentarytime, 3, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.deviceid, "deviceid");
		_ds.display(this.userid, "userid");
		_ds.display(this.starttimestamp, "starttimestamp");
		_ds.display(this.sedentarytime, "sedentarytime");
	}

	/**
	 * Values are output in tag order, and the last field passes false to end the record.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.deviceid, true);
		_ds.displaySimple(this.userid, true);
		_ds.displaySimple(this.starttimestamp, true);
		_ds.displaySimple(this.sedentarytime, false);
	}
}
