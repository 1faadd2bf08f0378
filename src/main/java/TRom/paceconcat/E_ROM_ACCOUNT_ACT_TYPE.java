/*
 * Enum-style class with two fixed instances, login and check, each pairing a wire value with its
 * constant name. Instances register themselves in a static array when they are constructed.
 * convert maps either a value or a name back to its instance by scanning that array.
 */
package TRom.paceconcat;

import java.io.Serializable;

/**
 * 用户操作类型
 */
public final class E_ROM_ACCOUNT_ACT_TYPE implements Serializable {

	public static final int _E_ROM_ACCOUNT_ACT_LOGIN = 1;

	/**
	 * check账号
	 */
	public static final int _E_ROM_ACCOUNT_ACT_CHECK = 2;

	/**
	 * Must be declared before the instances below, because static fields initialize in textual
	 * order and each constructor writes into this array by index.
	 */
	private static E_ROM_ACCOUNT_ACT_TYPE[] __values = new E_ROM_ACCOUNT_ACT_TYPE[2];
	public static final E_ROM_ACCOUNT_ACT_TYPE E_ROM_ACCOUNT_ACT_LOGIN = new E_ROM_ACCOUNT_ACT_TYPE(0, _E_ROM_ACCOUNT_ACT_LOGIN, "E_ROM_ACCOUNT_ACT_LOGIN");
	public static final E_ROM_ACCOUNT_ACT_TYPE E_ROM_ACCOUNT_ACT_CHECK = new E_ROM_ACCOUNT_ACT_TYPE(1, _E_ROM_ACCOUNT_ACT_CHECK, "E_ROM_ACCOUNT_ACT_CHECK");

	public int value() {
		return __value;
	}

	public static E_ROM_ACCOUNT_ACT_TYPE convert(int value) {
		for (int __i = 0; __i < __values.length; ++__i) {
			if (__values[__i].value() == value) {
				return __values[__i];
			}
		}
		assert false;
		return null;
	}

	public static E_ROM_ACCOUNT_ACT_TYPE convert(String name) {
		for (int __i = 0; __i < __values.length; ++__i) {
			if (__values[__i].toString().equals(name)) {
				return __values[__i];
			}
		}
		assert false;
		return null;
	}

	private E_ROM_ACCOUNT_ACT_TYPE(int index, int value, String name) {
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
