/* Stand-in for the TWS ROM's round image (the host program's UI, not served by any registry): Android's ImageView. */
package com.tencent.tws.assistant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleMaskImageView extends ImageView {
    public CircleMaskImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
