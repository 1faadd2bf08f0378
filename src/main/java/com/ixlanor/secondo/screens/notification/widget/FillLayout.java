/*
 * A frame layout that first measures itself as usual and then measures every child at exactly its
 * own inner size, so each child fills the space inside the padding.
 */
package com.ixlanor.secondo.screens.notification.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A container whose children are stretched to fill it, as the item dropped on a target fills its
 * drop zone.
 */
public class FillLayout extends FrameLayout {

    public FillLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: measured 300 wide with padding 10 on the left and 10 on the right gives each
        // child exactly 280; the height is worked out the same way.
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(width, height);
        }
    }
}
