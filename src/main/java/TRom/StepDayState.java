/*
 * Holds one day's step summary (distance, step count, target steps, calories and activity time)
 * plus an optional list of per-hour step counts and optional extension bytes, encoded as a JCE
 * struct. The five scalars go under tags 0 to 4 on every write, while the list and the array take
 * tags 5 and 6 and are written only when non-null. readFrom treats every tag as optional and
 * decodes the list and the array with static prototypes created on first use. equals and both
 * display methods follow the same field order as the tags.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class StepDayState extends JceStruct implements Cloneable {
   public float fDis = 0.0F;
   public int iSteps = 0;
   public int iTargetSteps = 0;
   public int iCalories = 0;
   public long lActivitiesTime = 0L;
   /**
    * Null here means the list or the array is absent: writeTo then omits its tag, and readFrom
    * leaves it to the stream whether one arrives.
    */
   public ArrayList<Integer> vEveryHourSteps = null;
   public byte[] vExtend = null;
   /**
    * Static prototypes shared by all instances; readFrom creates them on its first call and passes
    * them to the stream so it decodes tag 5 as a list of Integer and tag 6 as a byte array.
    */
   static ArrayList<Integer> cache_vEveryHourSteps;
   static byte[] cache_vExtend;

   public String className() {
      return "TRom.StepDayState";
   }

   public String fullClassName() {
      return "TRom.StepDayState";
   }

   public StepDayState() {
   }

   public StepDayState(float fDis, int iSteps, int iTargetSteps, int iCalories, long lActivitiesTime, ArrayList<Integer> vEveryHourSteps, byte[] vExtend) {
      this.fDis = fDis;
      this.iSteps = iSteps;
      this.iTargetSteps = iTargetSteps;
      this.iCalories = iCalories;
      this.lActivitiesTime = lActivitiesTime;
      this.vEveryHourSteps = vEveryHourSteps;
      this.vExtend = vExtend;
   }

   public float getFDis() {
      return this.fDis;
   }

   public void setFDis(float fDis) {
      this.fDis = fDis;
   }

   public int getISteps() {
      return this.iSteps;
   }

   public void setISteps(int iSteps) {
      this.iSteps = iSteps;
   }

   public int getITargetSteps() {
      return this.iTargetSteps;
   }

   public void setITargetSteps(int iTargetSteps) {
      this.iTargetSteps = iTargetSteps;
   }

   public int getICalories() {
      return this.iCalories;
   }

   public void setICalories(int iCalories) {
      this.iCalories = iCalories;
   }

   public long getLActivitiesTime() {
      return this.lActivitiesTime;
   }

   public void setLActivitiesTime(long lActivitiesTime) {
      this.lActivitiesTime = lActivitiesTime;
   }

   public ArrayList<Integer> getVEveryHourSteps() {
      return this.vEveryHourSteps;
   }

   public void setVEveryHourSteps(ArrayList<Integer> vEveryHourSteps) {
      this.vEveryHourSteps = vEveryHourSteps;
   }

   public byte[] getVExtend() {
      return this.vExtend;
   }

   public void setVExtend(byte[] vExtend) {
      this.vExtend = vExtend;
   }

   public boolean equals(Object obj) {
      if(obj == null) {
         return false;
      } else {
         StepDayState other = (StepDayState)obj;
         // Fields are checked from fDis through vExtend, and the first unequal one decides the
         // result.
         return !JceUtil.equals(this.fDis, other.fDis)?false:(!JceUtil.equals(this.iSteps, other.iSteps)?false:(!JceUtil.equals(this.iTargetSteps, other.iTargetSteps)?false:(!JceUtil.equals(this.iCalories, other.iCalories)?false:(!JceUtil.equals(this.lActivitiesTime, other.lActivitiesTime)?false:(!JceUtil.equals(this.vEveryHourSteps, other.vEveryHourSteps)?false:JceUtil.equals(this.vExtend, other.vExtend))))));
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
    * The copy is shallow, so the clone and the original share one vEveryHourSteps list and one
    * vExtend array; edits to their elements show through both.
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
    * Example: an instance with iSteps 8000 and both the list and the array null produces tags 0 to
    * 4 only, and its decoded copy keeps both of those fields at whatever readFrom obtains for
    * absent tags.
    */
   public void writeTo(JceOutputStream os) {
      os.write(this.fDis, 0);
      os.write(this.iSteps, 1);
      os.write(this.iTargetSteps, 2);
      os.write(this.iCalories, 3);
      os.write(this.lActivitiesTime, 4);
      if(this.vEveryHourSteps != null) {
         os.write(this.vEveryHourSteps, 5);
      }

      if(this.vExtend != null) {
         os.write(this.vExtend, 6);
      }

   }

   public void readFrom(JceInputStream is) {
      // Each scalar read passes the field's current value as the fallback and false as the
      // required flag, so a missing scalar tag leaves the field unchanged.
      this.fDis = is.read(this.fDis, 0, false);
      this.iSteps = is.read(this.iSteps, 1, false);
      this.iTargetSteps = is.read(this.iTargetSteps, 2, false);
      this.iCalories = is.read(this.iCalories, 3, false);
      this.lActivitiesTime = is.read(this.lActivitiesTime, 4, false);
      // The one-element list is built once; its zero element only marks Integer as the element
      // type for tag 5.
      if(cache_vEveryHourSteps == null) {
         cache_vEveryHourSteps = new ArrayList<>();
         Integer element = Integer.valueOf(0);
         cache_vEveryHourSteps.add(element);
      }

      this.vEveryHourSteps = (ArrayList)is.read(cache_vEveryHourSteps, 5, false);
      // The one-byte array likewise marks tag 6 as a byte array.
      if(cache_vExtend == null) {
         cache_vExtend = new byte[1];
         byte element = 0;
         cache_vExtend[0] = element;
      }

      this.vExtend = (byte[])is.read(cache_vExtend, 6, false);
   }

   public void display(StringBuilder sb, int level) {
      JceDisplayer displayer = new JceDisplayer(sb, level);
      displayer.display(this.fDis, "fDis");
      displayer.display(this.iSteps, "iSteps");
      displayer.display(this.iTargetSteps, "iTargetSteps");
      displayer.display(this.iCalories, "iCalories");
      displayer.display(this.lActivitiesTime, "lActivitiesTime");
      displayer.display(this.vEveryHourSteps, "vEveryHourSteps");
      displayer.display(this.vExtend, "vExtend");
   }

   /**
    * The flag is false only for vExtend, so separators fall between the seven values and none
    * trails the last.
    */
   public void displaySimple(StringBuilder sb, int level) {
      JceDisplayer displayer = new JceDisplayer(sb, level);
      displayer.displaySimple(this.fDis, true);
      displayer.displaySimple(this.iSteps, true);
      displayer.displaySimple(this.iTargetSteps, true);
      displayer.displaySimple(this.iCalories, true);
      displayer.displaySimple(this.lActivitiesTime, true);
      displayer.displaySimple(this.vEveryHourSteps, true);
      displayer.displaySimple(this.vExtend, false);
   }
}
