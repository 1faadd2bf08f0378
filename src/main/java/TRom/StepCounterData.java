/*
 * Wraps a single float value in a JCE struct under tag 0, with equals, clone and both display
 * methods working on that one field.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class StepCounterData extends JceStruct implements Cloneable {
   public float fValue = 0.0F;

   public String className() {
      return "TRom.StepCounterData";
   }

   public String fullClassName() {
      return "TRom.StepCounterData";
   }

   public StepCounterData() {
   }

   public StepCounterData(float fValue) {
      this.fValue = fValue;
   }

   public float getFValue() {
      return this.fValue;
   }

   public void setFValue(float fValue) {
      this.fValue = fValue;
   }

   public boolean equals(Object obj) {
      if(obj == null) {
         return false;
      } else {
         StepCounterData other = (StepCounterData)obj;
         return JceUtil.equals(this.fValue, other.fValue);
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
    * Tag 0 is always written but is read back as optional, with the current value as the fallback,
    * so a stream without it leaves fValue as it was, 0.0 on a new instance.
    */
   public void writeTo(JceOutputStream os) {
      os.write(this.fValue, 0);
   }

   public void readFrom(JceInputStream is) {
      this.fValue = is.read(this.fValue, 0, false);
   }

   public void display(StringBuilder sb, int level) {
      JceDisplayer displayer = new JceDisplayer(sb, level);
      displayer.display(this.fValue, "fValue");
   }

   public void displaySimple(StringBuilder sb, int level) {
      JceDisplayer displayer = new JceDisplayer(sb, level);
      // With only one field the separator flag is false, so the compact output is just the value.
      displayer.displaySimple(this.fValue, false);
   }
}
