/*
 * Each subclass gives the drawables and drop-target layouts for one kind of watch, looked up by
 * slot and, for complications, by behaviour type. The static addWatchLayout builds a WatchLayout
 * from the image layers that WatchImageModelFactory picks for a model number.
 */
package com.ixlanor.secondo.screens.watch.imageprovider;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixlanor.secondo.widget.WatchLayout;

/**
 * The pictures of one kind of watch: its triggers, complications and hands, and the layouts
 * behaviours are dropped on.
 */
public abstract class WatchImageProvider {

    @DrawableRes
    public abstract int getWatchTriggerImageResource(int slot);

    @DrawableRes
    public abstract int getWatchComplicationImageResource(String behaviourType, int slot);

    @DrawableRes
    public abstract int getWatchDynamicImageHourHandResource(int slot);

    @DrawableRes
    public abstract int getWatchDynamicImageMinuteHandResource(int slot);

    @LayoutRes
    public abstract int getPushersDragAndDropTargetLayout();

    @LayoutRes
    public abstract int getComplicationsDragAndDropTargetLayout();

    /** The face of the watch with this model number, added to the container. */
    public static WatchLayout addWatchLayout(Context context, ViewGroup container, String itemNumber) {
        WatchLayout layout = new WatchLayout(context, WatchImageModelFactory.getImageModelFromModelNumber(itemNumber));
        // The face takes its natural size and is centred horizontally in the container, and the
        // new layout is returned so the caller can set its hand models.
        container.addView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
        return layout;
    }
}
