/*
 * Delegates to Android's PhoneNumberUtils.compare, which matches numbers loosely rather than by
 * exact string equality.
 */
package com.ixlanor.secondo.utils;

import android.telephony.PhoneNumberUtils;

public class PhoneNumberCompare {

    public static boolean compare(String number1, String number2) {
        return PhoneNumberUtils.compare(number1, number2);
    }
}
