/*
 * Fixed set of seven named return codes, each pairing an int from 10001 to 10007 with its constant
 * name. Each constructor registers its instance in a static array, which the two convert methods
 * scan to find an instance by number or by name.
 */
package TRom.paceconcat;

import java.io.Serializable;

public final class RetCode implements Serializable
{
    /**
     * Stores the new instance at values[index]. The indexes 0 to 6 in use are distinct and fit the
     * array of 7, so adding a code needs a new index and a larger array.
     */
    private RetCode(int index, int _value, String _name)
    {
        this.name = _name;
        this.value = _value;
        values[index] = this;
    }

    /**
     * Linear scan by number: for example, 10003 matches at i = 2 and yields RET_CONCAT_FULL. With
     * no match, an AssertionError is thrown when assertions are enabled; otherwise null is
     * returned.
     */
    public static RetCode convert(int value)
    {
        for(int i = 0; i < values.length; ++i)
        {
            if(values[i].value() == value)
                return values[i];
        }
        assert(false);
        return null;
    }

    /**
     * Matches the exact, case-sensitive constant name: "RET_CONCAT_FULL" yields the same instance
     * as 10003. A null or unknown name falls through to the assert and null.
     */
    public static RetCode convert(String s)
    {
        for(int i = 0; i < values.length; ++i)
        {
            if(values[i].toString().equals(s))
                return values[i];
        }
        assert(false);
        return null;
    }

    public int value()
    {
        return value;
    }

    @Override
    public String toString()
    {
        return name;
    }

    public static final int _RET_INVITATION_EXPIRED = 10001;
    public static final int _RET_ACCEPTED_INVITATION = 10002;
    public static final int _RET_CONCAT_FULL = 10003;
    public static final int _RET_DUPLICATE_TIMESTAMP = 10004;
    public static final int _RET_INVALID_ADDR_ID_FOR_DEL = 10005;
    public static final int _RET_EMPTY_PHONE_NUMBER = 10006;
    public static final int _RET_NOT_FOLLOW_OFFICIAL_ACOUNT = 10007;

    // must be initialized before the instances below, whose constructors fill it
    private static RetCode[] values = new RetCode[7];

    public static final RetCode RET_INVITATION_EXPIRED = new RetCode(0, _RET_INVITATION_EXPIRED, "RET_INVITATION_EXPIRED");
    public static final RetCode RET_ACCEPTED_INVITATION = new RetCode(1, _RET_ACCEPTED_INVITATION, "RET_ACCEPTED_INVITATION");
    public static final RetCode RET_CONCAT_FULL = new RetCode(2, _RET_CONCAT_FULL, "RET_CONCAT_FULL");
    public static final RetCode RET_DUPLICATE_TIMESTAMP = new RetCode(3, _RET_DUPLICATE_TIMESTAMP, "RET_DUPLICATE_TIMESTAMP");
    public static final RetCode RET_INVALID_ADDR_ID_FOR_DEL = new RetCode(4, _RET_INVALID_ADDR_ID_FOR_DEL, "RET_INVALID_ADDR_ID_FOR_DEL");
    public static final RetCode RET_EMPTY_PHONE_NUMBER = new RetCode(5, _RET_EMPTY_PHONE_NUMBER, "RET_EMPTY_PHONE_NUMBER");
    public static final RetCode RET_NOT_FOLLOW_OFFICIAL_ACOUNT = new RetCode(6, _RET_NOT_FOLLOW_OFFICIAL_ACOUNT, "RET_NOT_FOLLOW_OFFICIAL_ACOUNT");
    private String name = new String();
    private int value;
}
