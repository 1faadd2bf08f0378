/*
 * Runs a paired reveal-and-fade transition between two views. On entry, a circle grows from a
 * given center over one view while a second view fades in late. On exit, the circle shrinks while
 * the second view fades out, then the first view is set to GONE and a callback fires. The circular
 * clip runs only on API levels above KITKAT; at KITKAT or below only the fade runs, and the exit
 * callback hangs on the fade instead. Both directions use the platform's medium animation time.
 */
package com.ixlanor.secondo.utils.animations;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

public class AnimationFactory {

    /**
     * Called once the exit transition ends, after the revealed view has already been set to GONE.
     */
    public interface AnimationFinishedListener {
        void onAnimationFinished();
    }

    /**
     * Waits for the view's next layout pass before animating, so the reveal runs on a laid-out
     * view. The listener removes itself first, so later layout changes such as a resize don't
     * replay the entry animation.
     */
    public static void registerCircularRevealAnimation(final Context context, final View view, final int centerX, final int centerY, final int width, final int height, final View animationView) {
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                v.removeOnLayoutChangeListener(this);
                final int cx = centerX;
                final int cy = centerY;
                final int fw = width;
                final int fh = height;

                int duration = context.getResources().getInteger(android.R.integer.config_mediumAnimTime);
                //zoom animation
                float finalRadius = (float) Math.sqrt(fw * fw + fh * fh);
                // The end radius is the diagonal of the width-by-height area, e.g. 300 by 400
                // gives 500, so the circle covers the whole area even when centered on a corner.
                if (Build.VERSION_CODES.KITKAT < Build.VERSION.SDK_INT) {
                    Animator anim = ViewAnimationUtils.createCircularReveal(v, cx, cy, 0, finalRadius)
                            .setDuration(duration);
                    anim.setInterpolator(new AccelerateDecelerateInterpolator());
                    anim.start();
                }
                // The fade starts fully transparent and waits 60% of the medium time, truncated to
                // whole milliseconds, then runs the remaining part. If the medium time were 250
                // ms, that is a 150 ms delay and a 100 ms fade, so the content appears as the
                // circle nears full size.
                animationView.setAlpha(0.0f);
                ObjectAnimator animator = ObjectAnimator.ofFloat(animationView, "alpha", 1);
                animator.setInterpolator(new DecelerateInterpolator());
                int animTime = context.getResources().getInteger(android.R.integer.config_mediumAnimTime);
                long startDelay = (long) (animTime * 0.6);
                animator.setStartDelay(startDelay);
                animator.setDuration(animTime-startDelay);
                animator.start();
            }
        });

    }

    /**
     * Shrinks the view from the full diagonal to radius zero around the given center, while fading
     * animationView to transparent over the same medium time. The same API check picks which
     * animator carries the end listener, so on either path the view becomes GONE and listener
     * fires once. listener is called directly, so it must not be null.
     */
    public static void startCircularRevealExitAnimation(final Context context, final View view, final int centerX, final int centerY, int width, int height, final View animationView, final AnimationFinishedListener listener) {
        final int cx = centerX;
        final int cy = centerY;
        final int fw = width;
        final int fh = height;

        //zoom animation
        float initRadius = (float) Math.sqrt(fw * fw + fh * fh);
        if (Build.VERSION_CODES.KITKAT < Build.VERSION.SDK_INT) {
            Animator anim = ViewAnimationUtils.createCircularReveal(view, cx, cy, initRadius, 0);
            anim.setDuration(context.getResources().getInteger(android.R.integer.config_mediumAnimTime));
            anim.setInterpolator(new AccelerateDecelerateInterpolator());
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(final Animator animation) {
                    view.setVisibility(View.GONE);
                    listener.onAnimationFinished();
                }
            });
            anim.start();
        }

        ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(animationView, "alpha", 0);
        fadeOutAnimator.setInterpolator(new DecelerateInterpolator());
        fadeOutAnimator.setDuration(context.getResources().getInteger(android.R.integer.config_mediumAnimTime));
        // The fade runs on every API level, but it ends the exit only where no circular clip was
        // started.
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            fadeOutAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(final Animator animation) {
                    view.setVisibility(View.GONE);
                    listener.onAnimationFinished();
                }
            });
        }
        fadeOutAnimator.start();


    }

}
