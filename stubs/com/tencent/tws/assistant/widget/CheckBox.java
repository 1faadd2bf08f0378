/* Stand-in for the TWS ROM's check box (the host program's UI, not served by any registry): Android's CheckBox. */
package com.tencent.tws.assistant.widget;

import android.content.Context;
import android.util.AttributeSet;

public class CheckBox extends android.widget.CheckBox {
    public CheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
