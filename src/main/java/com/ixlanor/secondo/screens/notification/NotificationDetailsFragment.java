/*
 * Base for notification details screens that open with a circular reveal. Whoever creates the
 * fragment calls init to store the centre and size in its arguments. The subclass later calls
 * initView with its inflated view, which reads those values back and registers the animation.
 */
package com.ixlanor.secondo.screens.notification;

import android.os.Bundle;
import android.view.View;

import com.ixlanor.secondo.screens.BaseFragment;
import com.ixlanor.secondo.screens.BasePresenter;
import com.ixlanor.secondo.utils.animations.AnimationFactory;

/**
 * A notification details screen that opens as a circle growing from the point that was tapped:
 * init gives it the centre and the size, and initView starts the reveal on the inflated view.
 */
public abstract class NotificationDetailsFragment extends BaseFragment {
    private static final String CENTER_X = "centerX";
    private static final String CENTER_Y = "centerY";
    private static final String WIDTH = "width";
    private static final String HEIGHT = "height";

    private BasePresenter mBasePresenter;

    /**
     * This replaces any arguments already set on the fragment. init has to run before initView,
     * which reads these four keys.
     */
    protected static void init(BaseFragment fragment, int centerX, int centerY, int width, int height) {
        Bundle args = new Bundle();
        args.putInt(CENTER_X, centerX);
        args.putInt(CENTER_Y, centerY);
        args.putInt(WIDTH, width);
        args.putInt(HEIGHT, height);
        fragment.setArguments(args);
    }

    protected void initView(View view) {
        Bundle args = getArguments();
        AnimationFactory.registerCircularRevealAnimation(getContext(), view, args.getInt(CENTER_X), args.getInt(CENTER_Y),
                args.getInt(WIDTH), args.getInt(HEIGHT), view);
    }

    protected void setBasePresenter(BasePresenter presenter) {
        mBasePresenter = presenter;
    }
}
