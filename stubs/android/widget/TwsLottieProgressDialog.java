/* Stand-in for the TWS ROM's progress dialog (the host program's UI, not served by any registry): Android's ProgressDialog. */
package android.widget;

import android.app.ProgressDialog;
import android.content.Context;

public class TwsLottieProgressDialog extends ProgressDialog {
    public TwsLottieProgressDialog(Context context) {
        super(context);
    }
}
