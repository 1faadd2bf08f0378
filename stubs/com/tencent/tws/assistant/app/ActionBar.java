/* Stand-in for the TWS ROM's action bar (the host program's UI, not served by any registry): the activity's title and Android's action bar. */
package com.tencent.tws.assistant.app;

import android.app.Activity;

public class ActionBar {
    private final Activity mActivity;

    public ActionBar(Activity activity) {
        mActivity = activity;
    }

    public void setTitle(CharSequence title) {
        mActivity.setTitle(title);
    }

    public void hide() {
        if (mActivity.getActionBar() != null) {
            mActivity.getActionBar().hide();
        }
    }
}
