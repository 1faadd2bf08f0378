/*
 * Stores the preview size and, in onMeasure, shrinks one side of the offered space so the view
 * keeps that ratio.
 */
package com.ixlanor.secondo.screens.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * The camera preview: it keeps the aspect ratio of the preview size it is given, as large as
 * fits in the space the layout offers.
 */
public class AspectRatioSurfaceView extends SurfaceView {
    private int mSurfaceWidth;
    private int mSurfaceHeight;

    public AspectRatioSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSurfaceSize(int width, int height) {
        mSurfaceWidth = width;
        mSurfaceHeight = height;
        // Triggers a new measure with the ratio; until both sizes are positive, the full offered
        // space is used.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (mSurfaceWidth > 0 && mSurfaceHeight > 0) {
            // Offered 1080×1920 for a 640×480 preview: 1080·480 is not more than 1920·640, so the
            // height becomes 1080·480/640 = 810.
            if (width * mSurfaceHeight > height * mSurfaceWidth) {
                width = height * mSurfaceWidth / mSurfaceHeight;
            } else {
                height = width * mSurfaceHeight / mSurfaceWidth;
            }
        }
        setMeasuredDimension(width, height);
    }
}
