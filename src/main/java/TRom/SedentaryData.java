/*
 * Holds one sedentary-period record (device id, user id, start timestamp and sedentary time) as a
 * JCE struct that is encoded field by field under numeric tags. writeTo and readFrom must use the
 * same tags, 0 to 3, and display and displaySimple print the same four fields in that order. All
 * four fields are treated as required on the wire, unlike the optional fields of the other structs
 * in this package.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SedentaryData extends JceStruct implements Cloneable {
   /**
    * Strings start as "" rather than null, so a freshly constructed instance already carries a
    * string value for tags 0 and 1.
    */
   public String deviceid = "";
   public String userid = "";
   public long starttimestamp = 0L;
   public int sedentarytime = 0;

   public String className() {
      return "TRom.SedentaryData";
   }

   public String fullClassName() {
      return "TRom.SedentaryData";
   }

   public SedentaryData() {
   }

   public SedentaryData(String deviceid, String userid, long starttimestamp, int sedentarytime) {
      this.deviceid = deviceid;
      this.userid = userid;
      this.starttimestamp = starttimestamp;
      this.sedentarytime = sedentarytime;
   }

   public String getDeviceid() {
      return this.deviceid;
   }

   public void setDeviceid(String deviceid) {
      this.deviceid = deviceid;
   }

   public String getUserid() {
      return this.userid;
   }

   public void setUserid(String userid) {
      this.userid = userid;
   }

   public long getStarttimestamp() {
      return this.starttimestamp;
   }

   public void setStarttimestamp(long starttimestamp) {
      this.starttimestamp = starttimestamp;
   }

   public int getSedentarytime() {
      return this.sedentarytime;
   }

   public void setSedentarytime(int sedentarytime) {
      this.sedentarytime = sedentarytime;
   }

   public boolean equals(Object obj) {
      if(obj == null) {
         return false;
      } else {
         SedentaryData other = (SedentaryData)obj;
         // Fields are compared in tag order, and the chain returns false at the first field that
         // differs, so later fields are only checked when every earlier one matched.
         return !JceUtil.equals(this.deviceid, other.deviceid)?false:(!JceUtil.equals(this.userid, other.userid)?false:(!JceUtil.equals(this.starttimestamp, other.starttimestamp)?false:JceUtil.equals(this.sedentarytime, other.sedentarytime)));
      }
   }

   public int hashCode() {
      try {
         throw new Exception("Need define key first!");
      } catch (Exception ex) {
         ex.printStackTrace();
         return 0;
      }
   }

   /**
    * super.clone() copies the fields as they are; the copy shares the same String objects, which
    * cannot change, so setting a field on one instance never alters the other.
    */
   public Object clone() {
      Object copy = null;

      try {
         copy = super.clone();
      } catch (CloneNotSupportedException e) {
         assert false;
      }

      return copy;
   }

   /**
    * readFrom finds each field by these same tag numbers, so changing a tag here without changing
    * it there breaks the round trip, and so does changing it in only one of the two programs that
    * exchange this struct.
    */
   public void writeTo(JceOutputStream os) {
      os.write(this.deviceid, 0);
      os.write(this.userid, 1);
      os.write(this.starttimestamp, 2);
      os.write(this.sedentarytime, 3);
   }

   /**
    * Every read passes true as the required flag, so each of tags 0 to 3 is expected in the
    * stream; the two numeric reads also hand in the current field value, which the API takes as
    * the fallback.
    */
   public void readFrom(JceInputStream is) {
      this.deviceid = is.readString(0, true);
      this.userid = is.readString(1, true);
      this.starttimestamp = is.read(this.starttimestamp, 2, true);
      this.sedentarytime = is.read(this.sedentarytime, 3, true);
   }

   public void display(StringBuilder sb, int level) {
      JceDisplayer displayer = new JceDisplayer(sb, level);
      displayer.display(this.deviceid, "deviceid");
      displayer.display(this.userid, "userid");
      displayer.display(this.starttimestamp, "starttimestamp");
      displayer.display(this.sedentarytime, "sedentarytime");
   }

   /**
    * The values are written without their names; every flag is true except the last, so separators
    * go only between values and none follows sedentarytime.
    */
   public void displaySimple(StringBuilder sb, int level) {
      JceDisplayer displayer = new JceDisplayer(sb, level);
      displayer.displaySimple(this.deviceid, true);
      displayer.displaySimple(this.userid, true);
      displayer.displaySimple(this.starttimestamp, true);
      displayer.displaySimple(this.sedentarytime, false);
   }
}
