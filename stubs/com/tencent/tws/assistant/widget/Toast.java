/* Stand-in for the TWS ROM's toast (the host program's UI, not served by any registry): Android's own toast. */
package com.tencent.tws.assistant.widget;

import android.content.Context;

public class Toast extends android.widget.Toast {
    public Toast(Context context) {
        super(context);
    }
}
