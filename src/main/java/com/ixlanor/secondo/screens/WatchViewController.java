/*
 * Wraps the watch view's property animations. The constructor waits for the view's first layout
 * and then tells the status once; after that, callers move, slide or fade the view.
 */
package com.ixlanor.secondo.screens;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Moves the watch face about the main screen as screens change: to a place, or out of sight to
 * the left or by fading.
 */
public class WatchViewController {

    public interface WatchViewControllerStatus {
        void onWatchViewReady();
    }

    private final View mWatchView;

    public WatchViewController(final View watchView, final WatchViewControllerStatus status) {
        mWatchView = watchView;
        watchView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so that onWatchViewReady fires only for the first layout pass,
                // when the view has its size.
                watchView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                status.onWatchViewReady();
            }
        });
    }

    public void updateWatchLocation(int x, int y, int durationMs) {
        // Alpha back to 1 undoes an earlier fade, so a moved watch ends fully opaque.
        mWatchView.animate().translationX(x).translationY(y).alpha(1f).setDuration(durationMs).start();
    }

    /** Slides the watch off to the left, or fades it where it is. */
    public void hideWatch(int parentWidth, int durationMs, boolean fade) {
        if (fade) {
            mWatchView.animate().alpha(0f).setDuration(durationMs).start();
        } else {
            mWatchView.animate().translationX(-parentWidth).setDuration(durationMs).start();
        }
    }
}
