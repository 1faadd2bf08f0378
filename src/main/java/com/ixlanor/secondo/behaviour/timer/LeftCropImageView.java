/*
 * Scales its drawable with a matrix so the image height matches the view height while keeping the
 * aspect ratio. The image is anchored at the top-left, so any width beyond the view is cut off on
 * the right.
 */
package com.ixlanor.secondo.behaviour.timer;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image scaled to fill the view's height and cropped on the right, so its left edge (where
 * the watch's crown side is drawn) always shows.
 */
public class LeftCropImageView extends ImageView {

    public LeftCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        Drawable drawable = getDrawable();
        if (drawable != null && drawable.getIntrinsicHeight() > 0) {
            // This is recomputed on every frame change before the frame is set: a 400 px tall
            // image in a 200 px view gets scale 0.5. A drawable with no intrinsic height (0 or
            // less) leaves the previous matrix in place.
            float scale = (float) (b - t) / drawable.getIntrinsicHeight();
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            setImageMatrix(matrix);
        }
        return super.setFrame(l, t, r, b);
    }
}
