/* Stand-in for the TWS ROM's switch (the host program's UI, not served by any registry): Android's Switch. */
package com.tencent.tws.assistant.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Switch extends android.widget.Switch {
    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
