/*
 * Stacks one ImageView per image layer, each as wide as the layout, and drives the main hands and,
 * when present, the complication hands through two WatchHandsAnimation objects. The two
 * set...Model methods give each animation the angles to show, and updateHands moves both.
 */
package com.ixlanor.secondo.widget;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixlanor.secondo.app.animation.WatchHandsAnimation;

import java.util.Calendar;
import java.util.List;

/**
 * The watch face as layered images of one size: the dial, the main hour and minute hands, the
 * complication's hands on a watch that has a complication, and the highlight on top.
 */
public class WatchLayout extends FrameLayout {
    private final WatchHandsAnimation mMainHands;
    private final WatchHandsAnimation mComplicationHands;

    /** layers as WatchImageModelFactory gives them: four without a complication, six with. */
    public WatchLayout(Context context, List<Integer> layers) {
        super(context);
        // Layers are added in list order, so later ones draw on top; indexes 1 and 2 are the main
        // hour and minute hands, so at least three layers are needed.
        ImageView[] views = new ImageView[layers.size()];
        for (int i = 0; i < layers.size(); i++) {
            views[i] = new ImageView(context);
            views[i].setImageResource(layers.get(i));
            views[i].setAdjustViewBounds(true);
            addView(views[i], new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        mMainHands = new WatchHandsAnimation(views[1], views[2]);
        // With fewer than six layers the complication animation gets null views, and updateHands
        // still calls it.
        boolean complication = layers.size() >= 6;
        mComplicationHands = new WatchHandsAnimation(complication ? views[3] : null, complication ? views[4] : null);
    }

    public void setWatchHandModel(WatchHandsAnimation.WatchHandModel model) {
        mMainHands.setModel(model);
    }

    public void setComplicationWatchHandModel(WatchHandsAnimation.WatchHandModel model) {
        mComplicationHands.setModel(model);
    }

    public void updateHands(boolean animate) {
        mMainHands.update(animate);
        mComplicationHands.update(animate);
    }

    /** The phone's time. */
    public static WatchHandsAnimation.WatchHandModel createDefaultWatchHandModel() {
        return new WatchHandsAnimation.WatchHandModel() {
            @Override
            public float getMinutesInDegrees() {
                // Six degrees per minute: at 30 minutes the hand stands at 180.
                return Calendar.getInstance().get(Calendar.MINUTE) * 6f;
            }

            @Override
            public float getHoursInDegrees() {
                Calendar now = Calendar.getInstance();
                // HOUR runs 0 to 11 at thirty degrees per hour, and the minutes move the hand
                // between hours: at 3:30 the angle is (3 + 0.5) × 30 = 105.
                return (now.get(Calendar.HOUR) + now.get(Calendar.MINUTE) / 60f) * 30f;
            }
        };
    }
}
