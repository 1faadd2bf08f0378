/* Stand-in for the TWS log component (Tencent, not served by any registry): hands on to android.util.Log. */
package tws.component.log;

import android.util.Log;

public final class TwsLog {
    private TwsLog() {
    }

    public static void d(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }
    public static void i(String tag, String msg) { Log.i(tag, String.valueOf(msg)); }
}
