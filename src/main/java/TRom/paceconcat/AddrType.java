/*
 * Implements a fixed set of three address kinds as a pre-enum style class. When the class loads,
 * each constant registers itself in a static array by index. The convert methods then search that
 * array by int value or by name.
 */
package TRom.paceconcat;

import java.io.Serializable;

public final class AddrType implements Serializable
{
  // must be initialized before the constants below register themselves in it
  private static AddrType[] __values = new AddrType[3];
  public static final int _AddrType_Record = 0;
  public static final AddrType AddrType_Record = new AddrType(0, 0, "AddrType_Record");
  public static final int _AddrType_Normal = 1;
  public static final AddrType AddrType_Normal = new AddrType(1, 1, "AddrType_Normal");
  public static final int _AddrType_Critical = 2;
  public static final AddrType AddrType_Critical = new AddrType(2, 2, "AddrType_Critical");
 
  private String __T = new String();
  private int __value;
  private AddrType(int index, int value, String T)
  {
    __T = T;
    __value = value;
    __values[index] = this;
  }

  /**
   * Linear scan; for example, convert(2) returns AddrType_Critical. An unknown value trips the
   * assert when assertions are on and otherwise returns null.
   */
  public static AddrType convert(int value)
  {
    for (int i = 0; i < __values.length; i++)
    {
      if (__values[i].value() == value)
      {
        return __values[i];
      }
    }
    assert false;
    return null;
  }

  /**
   * Matches the constant's name exactly, such as "AddrType_Normal"; no match gives null, or an
   * assertion failure as above.
   */
  public static AddrType convert(String T)  
  {
    for (int i = 0; i < __values.length; i++)
    {
      if (__values[i].toString().equals(T))
      {
        return __values[i];
      }
    }
    assert false;
    return null;
  }

  public int value()
  {
    return __value;
  }

  public String toString()
  { 
    return __T;
  }

}
