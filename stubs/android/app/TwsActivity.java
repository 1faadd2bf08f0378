/* Stand-in for the TWS ROM's activity base (the host program's framework, not served by any registry): an Activity whose action bar is Android's and whose numbered dialogs are made once by onCreateTwsDialog. */
package android.app;

import android.util.SparseArray;

import com.tencent.tws.assistant.app.ActionBar;
import com.tencent.tws.assistant.app.TwsDialog;

public class TwsActivity extends Activity {
    private final SparseArray<TwsDialog> mDialogs = new SparseArray<>();

    public ActionBar getTwsActionBar() {
        return new ActionBar(this);
    }

    /** Makes the dialog with this id; null for an unknown id. */
    protected TwsDialog onCreateTwsDialog(int id) {
        return null;
    }

    public void showTwsDialog(int id) {
        TwsDialog dialog = mDialogs.get(id);
        if (dialog == null) {
            dialog = onCreateTwsDialog(id);
            if (dialog == null) {
                return;
            }
            mDialogs.put(id, dialog);
        }
        dialog.show();
    }

    public void dismissTwsDialog(int id) {
        TwsDialog dialog = mDialogs.get(id);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
