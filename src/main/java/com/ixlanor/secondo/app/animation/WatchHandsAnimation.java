/*
 * Each update reads both angles from the current model and turns each hand on its own: the target
 * is normalised, then shifted by 360 degrees where that makes the path shorter, and finally set at
 * once or animated from the current rotation. Without a model, update does nothing.
 */
package com.ixlanor.secondo.app.animation;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Turns a pair of hand images to where a model says the hands point, at once or over a short
 * animation that takes the shorter way round.
 */
public class WatchHandsAnimation {
    public static final long DURATION_MS = 600;

    /** Where the hands point, in degrees clockwise from twelve. */
    public interface WatchHandModel {
        float getMinutesInDegrees();

        float getHoursInDegrees();
    }

    private final View mHourHand;
    private final View mMinuteHand;
    private WatchHandModel mModel;

    public WatchHandsAnimation(View hourHand, View minuteHand) {
        mHourHand = hourHand;
        mMinuteHand = minuteHand;
    }

    public void setModel(WatchHandModel model) {
        mModel = model;
    }

    public void update(boolean animate) {
        if (mModel != null) {
            turn(mHourHand, mModel.getHoursInDegrees(), animate);
            turn(mMinuteHand, mModel.getMinutesInDegrees(), animate);
        }
    }

    private static void turn(final View hand, float degrees, boolean animate) {
        if (hand == null) {
            return;
        }
        // After earlier turns the rotation can be any float, such as 390 or -30; the modulo keeps
        // it between -360 and 360.
        float from = hand.getRotation() % 360f;
        // The target is normalised to the range 0 to 360, so -90 becomes 270.
        float to = ((degrees % 360f) + 360f) % 360f;
        // Picks the shorter way: from 350 to 10, to - from is -340, but from - to is 340, which is
        // over 180, so to becomes 370 and the hand moves 20 degrees forward.
        if (to - from > 180f) {
            to -= 360f;
        } else if (from - to > 180f) {
            to += 360f;
        }
        if (!animate) {
            // The adjusted target can lie outside 0 to 360, for example 370; the modulo on the
            // next call brings it back into range.
            hand.setRotation(to);
            return;
        }
        // A new animator is made on every call and runs from the wrapped current angle to the
        // adjusted target.
        ValueAnimator animator = ValueAnimator.ofFloat(from, to).setDuration(DURATION_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                hand.setRotation((Float) a.getAnimatedValue());
            }
        });
        animator.start();
    }
}
