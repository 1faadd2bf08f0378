/*
 * A droppable item that also keeps a drawable resource id, fixed at construction, for its marble
 * icon; MarbleIconDragItemLayout reads it through getIconResourceId.
 */
package com.ixlanor.draganddrop.provider.model;

import android.support.annotation.DrawableRes;

/**
 * A droppable item drawn as a marble with an icon.
 */
public class DragAndDropMarbleIconItem<T> extends DragAndDropDroppableItem<T> {
    @DrawableRes
    private final int mIconResourceId;

    public DragAndDropMarbleIconItem(T data, String name, @DrawableRes int iconResourceId) {
        super(data, name);
        mIconResourceId = iconResourceId;
    }

    @DrawableRes
    public int getIconResourceId() {
        return mIconResourceId;
    }
}
