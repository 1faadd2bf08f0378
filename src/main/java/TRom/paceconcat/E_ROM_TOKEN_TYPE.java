/*
 * Enum-style class with four token kinds, valued 0 to 3 in the same order as their array slots.
 * Construction fills the static table, and convert resolves a number or a constant name back to
 * the shared instance.
 */
package TRom.paceconcat;

import java.io.Serializable;

/**
 * token类型
 */
public final class E_ROM_TOKEN_TYPE implements Serializable {

	public static final int _E_ROM_TOKEN_TYPE_A2 = 0;

	public static final int _E_ROM_TOKEN_TYPE_SKEY = 1;

	public static final int _E_ROM_TOKEN_TYPE_ACCESS_TOKEN = 2;

	public static final int _E_ROM_TOKEN_TYPE_PSKEY = 3;

	/**
	 * Declared ahead of the instances so it exists when their constructors write into it. Its
	 * length of four must equal the number of instances.
	 */
	private static E_ROM_TOKEN_TYPE[] __values = new E_ROM_TOKEN_TYPE[4];
	public static final E_ROM_TOKEN_TYPE E_ROM_TOKEN_TYPE_A2 = new E_ROM_TOKEN_TYPE(0, _E_ROM_TOKEN_TYPE_A2, "E_ROM_TOKEN_TYPE_A2");
	public static final E_ROM_TOKEN_TYPE E_ROM_TOKEN_TYPE_SKEY = new E_ROM_TOKEN_TYPE(1, _E_ROM_TOKEN_TYPE_SKEY, "E_ROM_TOKEN_TYPE_SKEY");
	public static final E_ROM_TOKEN_TYPE E_ROM_TOKEN_TYPE_ACCESS_TOKEN = new E_ROM_TOKEN_TYPE(2, _E_ROM_TOKEN_TYPE_ACCESS_TOKEN, "E_ROM_TOKEN_TYPE_ACCESS_TOKEN");
	public static final E_ROM_TOKEN_TYPE E_ROM_TOKEN_TYPE_PSKEY = new E_ROM_TOKEN_TYPE(3, _E_ROM_TOKEN_TYPE_PSKEY, "E_ROM_TOKEN_TYPE_PSKEY");

	public int value() {
		return __value;
	}

	public static E_ROM_TOKEN_TYPE convert(int value) {
		for (int __i = 0; __i < __values.length; ++__i) {
			if (__values[__i].value() == value) {
				return __values[__i];
			}
		}
		assert false;
		return null;
	}

	/**
	 * Compares against toString, so only an exact constant name such as E_ROM_TOKEN_TYPE_SKEY
	 * matches. Anything else ends in the assertion or a null result.
	 */
	public static E_ROM_TOKEN_TYPE convert(String name) {
		for (int __i = 0; __i < __values.length; ++__i) {
			if (__values[__i].toString().equals(name)) {
				return __values[__i];
			}
		}
		assert false;
		return null;
	}

	private E_ROM_TOKEN_TYPE(int index, int value, String name) {
		__T = name;
		__value = value;
		__values[index] = this;
	}

	public String toString() {
		return __T;
	}

	private String __T = new String();
	private int __value;
}
