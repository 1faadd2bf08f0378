/*
 * Carries one day's sleep summary, six long values plus an optional list of integer sleep points
 * and an optional extension byte array, as a JCE struct. writeTo encodes the six longs under tags
 * 0 to 5 on every call and the list and array under tags 6 and 7 only when they are non-null.
 * readFrom reads all eight tags as optional, using static prototype objects that are shared by
 * every instance and created on the first read. equals, display and displaySimple walk the fields
 * in the same tag order as the encoder.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class SleepDayState extends JceStruct implements Cloneable {
   public long lSleepDuration = 0L;
   public long lDeepSleepDuration = 0L;
   public long lLightSleepDuration = 0L;
   public long lStartSleepTime = 0L;
   public long lStopSleepTime = 0L;
   public long lWakeDuration = 0L;
   /**
    * The list and the array default to null, which writeTo treats as absent: their tags are then
    * left out of the output rather than written empty.
    */
   public ArrayList<Integer> vSleepPoints = null;
   public byte[] vExtend = null;
   /**
    * Prototype values handed to JceInputStream.read so it knows that tag 6 holds a list of Integer
    * and tag 7 a byte array; being static, one pair serves every instance, and readFrom fills them
    * lazily on its first call.
    */
   static ArrayList<Integer> cache_vSleepPoints;
   static byte[] cache_vExtend;

   public String className() {
      return "TRom.SleepDayState";
   }

   public String fullClassName() {
      return "TRom.SleepDayState";
   }

   public SleepDayState() {
   }

   public SleepDayState(long lSleepDuration, long lDeepSleepDuration, long lLightSleepDuration, long lStartSleepTime, long lStopSleepTime, long lWakeDuration, ArrayList<Integer> vSleepPoints, byte[] vExtend) {
      this.lSleepDuration = lSleepDuration;
      this.lDeepSleepDuration = lDeepSleepDuration;
      this.lLightSleepDuration = lLightSleepDuration;
      this.lStartSleepTime = lStartSleepTime;
      this.lStopSleepTime = lStopSleepTime;
      this.lWakeDuration = lWakeDuration;
      this.vSleepPoints = vSleepPoints;
      this.vExtend = vExtend;
   }

   public long getLSleepDuration() {
      return this.lSleepDuration;
   }

   public void setLSleepDuration(long lSleepDuration) {
      this.lSleepDuration = lSleepDuration;
   }

   public long getLDeepSleepDuration() {
      return this.lDeepSleepDuration;
   }

   public void setLDeepSleepDuration(long lDeepSleepDuration) {
      this.lDeepSleepDuration = lDeepSleepDuration;
   }

   public long getLLightSleepDuration() {
      return this.lLightSleepDuration;
   }

   public void setLLightSleepDuration(long lLightSleepDuration) {
      this.lLightSleepDuration = lLightSleepDuration;
   }

   public long getLStartSleepTime() {
      return this.lStartSleepTime;
   }

   public void setLStartSleepTime(long lStartSleepTime) {
      this.lStartSleepTime = lStartSleepTime;
   }

   public long getLStopSleepTime() {
      return this.lStopSleepTime;
   }

   public void setLStopSleepTime(long lStopSleepTime) {
      this.lStopSleepTime = lStopSleepTime;
   }

   public long getLWakeDuration() {
      return this.lWakeDuration;
   }

   public void setLWakeDuration(long lWakeDuration) {
      this.lWakeDuration = lWakeDuration;
   }

   public ArrayList<Integer> getVSleepPoints() {
      return this.vSleepPoints;
   }

   public void setVSleepPoints(ArrayList<Integer> vSleepPoints) {
      this.vSleepPoints = vSleepPoints;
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
         SleepDayState other = (SleepDayState)obj;
         // Scalars are compared first, then the sleep-point list and the extension array, and the
         // result is false as soon as one field differs.
         return !JceUtil.equals(this.lSleepDuration, other.lSleepDuration)?false:(!JceUtil.equals(this.lDeepSleepDuration, other.lDeepSleepDuration)?false:(!JceUtil.equals(this.lLightSleepDuration, other.lLightSleepDuration)?false:(!JceUtil.equals(this.lStartSleepTime, other.lStartSleepTime)?false:(!JceUtil.equals(this.lStopSleepTime, other.lStopSleepTime)?false:(!JceUtil.equals(this.lWakeDuration, other.lWakeDuration)?false:(!JceUtil.equals(this.vSleepPoints, other.vSleepPoints)?false:JceUtil.equals(this.vExtend, other.vExtend)))))));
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
    * super.clone() is a shallow copy, so the clone holds the very same vSleepPoints list and
    * vExtend array as the original; changing an element through one is seen through the other,
    * while replacing a field with a new object is not.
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
    * Example: with vSleepPoints null and vExtend set, the output holds tags 0 to 5 and then 7, and
    * tag 6 is simply missing.
    */
   public void writeTo(JceOutputStream os) {
      os.write(this.lSleepDuration, 0);
      os.write(this.lDeepSleepDuration, 1);
      os.write(this.lLightSleepDuration, 2);
      os.write(this.lStartSleepTime, 3);
      os.write(this.lStopSleepTime, 4);
      os.write(this.lWakeDuration, 5);
      if(this.vSleepPoints != null) {
         os.write(this.vSleepPoints, 6);
      }

      if(this.vExtend != null) {
         os.write(this.vExtend, 7);
      }

   }

   public void readFrom(JceInputStream is) {
      // Every tag is read with the required flag false, and each long read receives the current
      // field value as its fallback, so a missing tag on a fresh instance leaves that field at 0.
      this.lSleepDuration = is.read(this.lSleepDuration, 0, false);
      this.lDeepSleepDuration = is.read(this.lDeepSleepDuration, 1, false);
      this.lLightSleepDuration = is.read(this.lLightSleepDuration, 2, false);
      this.lStartSleepTime = is.read(this.lStartSleepTime, 3, false);
      this.lStopSleepTime = is.read(this.lStopSleepTime, 4, false);
      this.lWakeDuration = is.read(this.lWakeDuration, 5, false);
      // The list is built only on the first call; its single zero element serves only to tell the
      // stream the element type of the list under tag 6.
      if(cache_vSleepPoints == null) {
         cache_vSleepPoints = new ArrayList<>();
         Integer element = Integer.valueOf(0);
         cache_vSleepPoints.add(element);
      }

      this.vSleepPoints = (ArrayList)is.read(cache_vSleepPoints, 6, false);
      // A one-byte array plays the same role for tag 7, marking that value as a byte array.
      if(cache_vExtend == null) {
         cache_vExtend = new byte[1];
         byte element = 0;
         cache_vExtend[0] = element;
      }

      this.vExtend = (byte[])is.read(cache_vExtend, 7, false);
   }

   public void display(StringBuilder sb, int level) {
      JceDisplayer displayer = new JceDisplayer(sb, level);
      displayer.display(this.lSleepDuration, "lSleepDuration");
      displayer.display(this.lDeepSleepDuration, "lDeepSleepDuration");
      displayer.display(this.lLightSleepDuration, "lLightSleepDuration");
      displayer.display(this.lStartSleepTime, "lStartSleepTime");
      displayer.display(this.lStopSleepTime, "lStopSleepTime");
      displayer.display(this.lWakeDuration, "lWakeDuration");
      displayer.display(this.vSleepPoints, "vSleepPoints");
      displayer.display(this.vExtend, "vExtend");
   }

   /**
    * The flag is true for the first seven values and false for vExtend, so the compact output has
    * separators only between values.
    */
   public void displaySimple(StringBuilder sb, int level) {
      JceDisplayer displayer = new JceDisplayer(sb, level);
      displayer.displaySimple(this.lSleepDuration, true);
      displayer.displaySimple(this.lDeepSleepDuration, true);
      displayer.displaySimple(this.lLightSleepDuration, true);
      displayer.displaySimple(this.lStartSleepTime, true);
      displayer.displaySimple(this.lStopSleepTime, true);
      displayer.displaySimple(this.lWakeDuration, true);
      displayer.displaySimple(this.vSleepPoints, true);
      displayer.displaySimple(this.vExtend, false);
   }
}
