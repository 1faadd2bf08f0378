/*
 * Converts the fixed 56 dp scroll distance to pixels with the system display density.
 */
package com.ixlanor.secondo.screens;

import android.content.res.Resources;

/**
 * The toolbar above a scrolling screen animates over the first part of a scroll; past this offset
 * its animation is finished.
 */
public final class AnimatedToolbar {
    private static final int ANIMATION_FINISHED_OFFSET_DP = 56;

    private AnimatedToolbar() {
    }

    /** In pixels. */
    public static int getAnimationFinishedOffset() {
        // At density 2.625, 56 × 2.625 = 147, so the offset is 147 px.
        return Math.round(ANIMATION_FINISHED_OFFSET_DP * Resources.getSystem().getDisplayMetrics().density);
    }
}
