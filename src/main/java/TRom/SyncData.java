/*
 * Packages a sync payload (a device id string, two long timestamps, an int code and a raw byte
 * array) as a JCE struct under tags 0 to 4. Here the string is optional as well: writeTo skips
 * sDeviceId and vtBytes when they are null, and readFrom reads every tag as optional. A static
 * byte-array prototype, built on the first read and shared by all instances, tells the stream how
 * to decode tag 4.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SyncData extends JceStruct implements Cloneable {
   /**
    * Starts as "" but may be set to null, in which case writeTo leaves tag 0 out.
    */
   public String sDeviceId = "";
   public long lTimestamp = 0L;
   public long lServerTime = 0L;
   public int eParticle = 0;
   public byte[] vtBytes = null;
   static int cache_eParticle;
   static byte[] cache_vtBytes;

   public String className() {
      return "TRom.SyncData";
   }

   public String fullClassName() {
      return "TRom.SyncData";
   }

   public SyncData() {
   }

   public SyncData(String sDeviceId, long lTimestamp, long lServerTime, int eParticle, byte[] vtBytes) {
      this.sDeviceId = sDeviceId;
      this.lTimestamp = lTimestamp;
      this.lServerTime = lServerTime;
      this.eParticle = eParticle;
      this.vtBytes = vtBytes;
   }

   public String getSDeviceId() {
      return this.sDeviceId;
   }

   public void setSDeviceId(String sDeviceId) {
      this.sDeviceId = sDeviceId;
   }

   public long getLTimestamp() {
      return this.lTimestamp;
   }

   public void setLTimestamp(long lTimestamp) {
      this.lTimestamp = lTimestamp;
   }

   public long getLServerTime() {
      return this.lServerTime;
   }

   public void setLServerTime(long lServerTime) {
      this.lServerTime = lServerTime;
   }

   public int getEParticle() {
      return this.eParticle;
   }

   public void setEParticle(int eParticle) {
      this.eParticle = eParticle;
   }

   public byte[] getVtBytes() {
      return this.vtBytes;
   }

   public void setVtBytes(byte[] vtBytes) {
      this.vtBytes = vtBytes;
   }

   public boolean equals(Object obj) {
      if(obj == null) {
         return false;
      } else {
         SyncData other = (SyncData)obj;
         // The comparison runs in tag order, from sDeviceId to vtBytes, and stops at the first
         // field that differs.
         return !JceUtil.equals(this.sDeviceId, other.sDeviceId)?false:(!JceUtil.equals(this.lTimestamp, other.lTimestamp)?false:(!JceUtil.equals(this.lServerTime, other.lServerTime)?false:(!JceUtil.equals(this.eParticle, other.eParticle)?false:JceUtil.equals(this.vtBytes, other.vtBytes))));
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
    * super.clone() copies fields shallowly, so the clone refers to the same vtBytes array as the
    * original, and a byte changed through one is seen through the other.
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
    * Example: an instance with sDeviceId and vtBytes both null writes only tags 1, 2 and 3.
    */
   public void writeTo(JceOutputStream os) {
      if(this.sDeviceId != null) {
         os.write(this.sDeviceId, 0);
      }

      os.write(this.lTimestamp, 1);
      os.write(this.lServerTime, 2);
      os.write(this.eParticle, 3);
      if(this.vtBytes != null) {
         os.write(this.vtBytes, 4);
      }

   }

   /**
    * Tag 0 is read as optional to match writeTo, which may have skipped it; the numeric reads pass
    * the current field value as the fallback for a missing tag.
    */
   public void readFrom(JceInputStream is) {
      this.sDeviceId = is.readString(0, false);
      this.lTimestamp = is.read(this.lTimestamp, 1, false);
      this.lServerTime = is.read(this.lServerTime, 2, false);
      this.eParticle = is.read(this.eParticle, 3, false);
      // Built once on the first read; the single zero byte only tells the stream that tag 4 holds
      // a byte array.
      if(cache_vtBytes == null) {
         cache_vtBytes = new byte[1];
         byte element = 0;
         cache_vtBytes[0] = element;
      }

      this.vtBytes = (byte[])is.read(cache_vtBytes, 4, false);
   }

   public void display(StringBuilder sb, int level) {
      JceDisplayer displayer = new JceDisplayer(sb, level);
      displayer.display(this.sDeviceId, "sDeviceId");
      displayer.display(this.lTimestamp, "lTimestamp");
      displayer.display(this.lServerTime, "lServerTime");
      displayer.display(this.eParticle, "eParticle");
      displayer.display(this.vtBytes, "vtBytes");
   }

   /**
    * Every flag is true except the one for vtBytes, so the compact form has separators only
    * between the five values.
    */
   public void displaySimple(StringBuilder sb, int level) {
      JceDisplayer displayer = new JceDisplayer(sb, level);
      displayer.displaySimple(this.sDeviceId, true);
      displayer.displaySimple(this.lTimestamp, true);
      displayer.displaySimple(this.lServerTime, true);
      displayer.displaySimple(this.eParticle, true);
      displayer.displaySimple(this.vtBytes, false);
   }
}
