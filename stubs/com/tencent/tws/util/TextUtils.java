/* Stand-in for the TWS utilities' text helper (the host program's library). */
package com.tencent.tws.util;

public final class TextUtils {
    private TextUtils() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
