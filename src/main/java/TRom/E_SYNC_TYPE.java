/*
 * Enum-like type with two constants, step counter (19) and heart rate (21), each pairing a wire
 * integer with its name. Each private constructor call stores the new instance in the shared array
 * at its index. Both convert methods scan that array in order to map an integer or a name back to
 * its constant.
 */
package TRom;

import java.io.Serializable;

public final class E_SYNC_TYPE implements Serializable {
    // 累积步数
    public final static int _E_TYPE_STEP_COUNTER = 19;

    // 心率
    public final static int _E_TYPE_HEART_RATE = 21;
    // Must be initialized before the constants below, whose constructors register themselves here
    private static E_SYNC_TYPE[] __values = new E_SYNC_TYPE[2];
    public final static E_SYNC_TYPE E_TYPE_STEP_COUNTER = new E_SYNC_TYPE(0, _E_TYPE_STEP_COUNTER, "E_TYPE_STEP_COUNTER");
    public final static E_SYNC_TYPE E_TYPE_HEART_RATE = new E_SYNC_TYPE(1, _E_TYPE_HEART_RATE, "E_TYPE_HEART_RATE");

    public String toString() {
        return __T;
    }

    public static E_SYNC_TYPE convert(int val) {
        for (int __i = 0; __i < __values.length; ++__i) {
            if (__values[__i].value() == val)
                return __values[__i];
        }

        // An unmatched input throws AssertionError when assertions are enabled; otherwise null is
        // returned.
        assert false;
        return null;
    }

    public static E_SYNC_TYPE convert(String val) {
        for (int __i = 0; __i < __values.length; ++__i) {
            if (__values[__i].toString().equals(val))
                return __values[__i];
        }

        assert false;
        return null;
    }

    public int value() {
        return __value;
    }

    private E_SYNC_TYPE(int index, int val, String s) {
        __T = s;
        __value = val;
        __values[index] = this;
    }

    private String __T = new String();
    private int __value;
}
