/*
 * JCE-serializable record of one heart-rate reading: a float value plus three int codes for
 * accuracy, motion type and value type. writeTo and readFrom handle the four fields under tags 0
 * to 3 in the same order, so a tag change in one method must be mirrored in the other. The
 * remaining methods copy, compare and print these four fields.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class HeartRateData extends JceStruct
  implements Cloneable
{
  static int cache_eAccuracy;
  static int cache_eMotionType;
  static int cache_eValueType;
  /**
   * All fields default to zero, and readFrom passes the current value as the fallback for a
   * missing tag.
   */
  public int eAccuracy = 0;
  public int eMotionType = 0;
  public int eValueType = 0;
  public float fValue = 0.0F;

  public HeartRateData()
  {
  }

  /**
   * Parameter order is fValue first, which matches tag 0, then the three codes in tag order.
   */
  public HeartRateData(float fValue, int eAccuracy, int eMotionType, int eValueType)
  {
    this.fValue = fValue;
    this.eAccuracy = eAccuracy;
    this.eMotionType = eMotionType;
    this.eValueType = eValueType;
  }

  public String className()
  {
    return "TRom.HeartRateData";
  }

  /**
   * Object.clone is enough for a full copy here, since all four fields are primitives.
   */
  public Object clone()
  {
    Object clonedObject = null;
    try
    {
      clonedObject = super.clone();
    }
    catch (CloneNotSupportedException e)
    {
      assert false;
    }
    return clonedObject;
  }

  /**
   * Prints each field with its name, in tag order.
   */
  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.fValue, "fValue");
    displayer.display(this.eAccuracy, "eAccuracy");
    displayer.display(this.eMotionType, "eMotionType");
    displayer.display(this.eValueType, "eValueType");
  }

  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.fValue, true);
    displayer.displaySimple(this.eAccuracy, true);
    displayer.displaySimple(this.eMotionType, true);
    // Only the last field passes false, unlike the three before it.
    displayer.displaySimple(this.eValueType, false);
  }

  /**
   * Equal when all four fields match according to JceUtil.equals.
   */
  public boolean equals(Object o)
  {
    boolean isEqual = false;
    if (o != null)
    {
      HeartRateData other = (HeartRateData)o;
      if ((JceUtil.equals(this.fValue, other.fValue)) && (JceUtil.equals(this.eAccuracy, other.eAccuracy)) && (JceUtil.equals(this.eMotionType, other.eMotionType)) && (JceUtil.equals(this.eValueType, other.eValueType)))
        isEqual = true;
    }
    return isEqual;
  }

  public String fullClassName()
  {
    return "TRom.HeartRateData";
  }

  public int getEAccuracy()
  {
    return this.eAccuracy;
  }

  public int getEMotionType()
  {
    return this.eMotionType;
  }

  public int getEValueType()
  {
    return this.eValueType;
  }

  public float getFValue()
  {
    return this.fValue;
  }

  public int hashCode()
  {
    try
    {
      throw new Exception("Need define key first!");
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
    return 0;
  }

  /**
   * Each read is marked not required, so data without a given tag keeps that field's existing
   * value.
   */
  public void readFrom(JceInputStream inputStream)
  {
    this.fValue = inputStream.read(this.fValue, 0, false);
    this.eAccuracy = inputStream.read(this.eAccuracy, 1, false);
    this.eMotionType = inputStream.read(this.eMotionType, 2, false);
    this.eValueType = inputStream.read(this.eValueType, 3, false);
  }

  public void setEAccuracy(int eAccuracy)
  {
    this.eAccuracy = eAccuracy;
  }

  public void setEMotionType(int eMotionType)
  {
    this.eMotionType = eMotionType;
  }

  public void setEValueType(int eValueType)
  {
    this.eValueType = eValueType;
  }

  public void setFValue(float fValue)
  {
    this.fValue = fValue;
  }

  /**
   * Writes the fields under tags 0 to 3, matching the tags readFrom expects.
   */
  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.fValue, 0);
    outputStream.write(this.eAccuracy, 1);
    outputStream.write(this.eMotionType, 2);
    outputStream.write(this.eValueType, 3);
  }
}
