/*
 * Enum-like class with three fixed instances, each carrying an int value and a name. The private
 * constructor stores each instance in a static array at its index, and convert scans that array by
 * value or by name.
 */
package TRom;

import java.io.Serializable;

/**
 * 查询颗粒的方式定义
 */

public final class E_PARTICLE_TYPE implements Serializable
{
	public final static int _E_MINUTES = 0;

	public final static int _E_HOURS = 1;

	public final static int _E_DAYS = 2;

	private String __T = new String();

	private int __value;

	/**
	 * Must stay declared before the instances: static fields initialize in order, and the
	 * constructor writes into this array.
	 */
	private static E_PARTICLE_TYPE[] __values = new E_PARTICLE_TYPE[3];

	public final static E_PARTICLE_TYPE E_MINUTES = new E_PARTICLE_TYPE(_E_MINUTES,
			0, "E_MINUTES");

	public final static E_PARTICLE_TYPE E_HOURS = new E_PARTICLE_TYPE(_E_HOURS,
			1, "E_HOURS");

	public final static E_PARTICLE_TYPE E_DAYS = new E_PARTICLE_TYPE(_E_DAYS,
			2, "E_DAYS");

	public int value()
	{
		return __value;
	}

	public String toString()
	{
		return __T;
	}

	/**
	 * Linear scan; an unmatched value trips the assert when assertions are enabled, otherwise it
	 * returns null.
	 */
	public static E_PARTICLE_TYPE convert(int val)
	{
		for (int __i = 0; __i < __values.length; __i++)
		{
			if (__values[__i].value() == val)
			{
				return __values[__i];
			}
		}
		assert false;
		return null;
	}

	public static E_PARTICLE_TYPE convert(String val)
	{
		for (int __i = 0; __i < __values.length; __i++)
		{
			if (__values[__i].toString().equals(val))
			{
				return __values[__i];
			}
		}
		assert false;
		return null;
	}

	private E_PARTICLE_TYPE(int index, int val, String s)
	{
		__T = s;
		__value = val;
		__values[index] = this;
	}

}
