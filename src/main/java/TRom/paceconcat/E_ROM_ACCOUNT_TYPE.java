/*
 * Enum-style class with six fixed account types whose wire values 0 to 5 match their array slots.
 * Each private constructor call stores its instance in the static table. convert looks up an
 * instance by value or by name with a linear scan.
 */
package TRom.paceconcat;

import java.io.Serializable;

/**
 * 联系人账号(联合唯一id)类型
 */
public final class E_ROM_ACCOUNT_TYPE implements Serializable {

	/**
	 * QQ
	 */
	public static final int _E_ROM_ACCOUNT_TYPE_QQ = 0;

	/**
	 * 微信
	 */
	public static final int _E_ROM_ACCOUNT_TYPE_WEIXIN = 1;

	/**
	 * openid
	 */
	public static final int _E_ROM_ACCOUNT_TYPE_OPEN = 2;

	/**
	 * 手机号
	 */
	public static final int _E_ROM_ACCOUNT_TYPE_PHONE = 3;

	/**
	 * 游客
	 */
	public static final int _E_ROM_ACCOUNT_TYPE_GUEST = 4;

	public static final int _E_ROM_ACCOUNT_TYPE_URL_PARAM = 5;

	/**
	 * Sized to the six instances. Adding a type means growing this array and giving the new
	 * instance the next free index; otherwise the constructor writes past its end.
	 */
	private static E_ROM_ACCOUNT_TYPE[] __values = new E_ROM_ACCOUNT_TYPE[6];
	public static final E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_QQ = new E_ROM_ACCOUNT_TYPE(0, _E_ROM_ACCOUNT_TYPE_QQ, "E_ROM_ACCOUNT_TYPE_QQ");
	public static final E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_WEIXIN = new E_ROM_ACCOUNT_TYPE(1, _E_ROM_ACCOUNT_TYPE_WEIXIN, "E_ROM_ACCOUNT_TYPE_WEIXIN");
	public static final E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_OPEN = new E_ROM_ACCOUNT_TYPE(2, _E_ROM_ACCOUNT_TYPE_OPEN, "E_ROM_ACCOUNT_TYPE_OPEN");
	public static final E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_PHONE = new E_ROM_ACCOUNT_TYPE(3, _E_ROM_ACCOUNT_TYPE_PHONE, "E_ROM_ACCOUNT_TYPE_PHONE");
	public static final E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_GUEST = new E_ROM_ACCOUNT_TYPE(4, _E_ROM_ACCOUNT_TYPE_GUEST, "E_ROM_ACCOUNT_TYPE_GUEST");
	public static final E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_URL_PARAM = new E_ROM_ACCOUNT_TYPE(5, _E_ROM_ACCOUNT_TYPE_URL_PARAM, "E_ROM_ACCOUNT_TYPE_URL_PARAM");

	public int value() {
		return __value;
	}

	/**
	 * For example, convert(3) walks slots 0 to 3 and returns the phone instance. An unknown value
	 * trips the assertion when assertions are on, and otherwise returns null.
	 */
	public static E_ROM_ACCOUNT_TYPE convert(int value) {
		for (int __i = 0; __i < __values.length; ++__i) {
			if (__values[__i].value() == value) {
				return __values[__i];
			}
		}
		assert false;
		return null;
	}

	public static E_ROM_ACCOUNT_TYPE convert(String name) {
		for (int __i = 0; __i < __values.length; ++__i) {
			if (__values[__i].toString().equals(name)) {
				return __values[__i];
			}
		}
		assert false;
		return null;
	}

	private E_ROM_ACCOUNT_TYPE(int index, int value, String name) {
		__T = name;
		__value = value;
		__values[index] = this;
	}

	/**
	 * Returns the constant's own name, which convert(String) matches exactly, case included.
	 */
	public String toString() {
		return __T;
	}

	private String __T = new String();
	private int __value;
}
