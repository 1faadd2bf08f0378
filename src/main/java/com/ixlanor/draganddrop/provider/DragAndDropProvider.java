/*
 * Keeps the source items and one slot per target group, and moves droppable items between slots.
 * drop and remove keep each item's group field in step with its slot and report every changed slot
 * to the ItemChangedListener. setTargetItem places items silently, for filling data. Subclasses
 * fill both lists in initData and give each group's mark.
 */
package com.ixlanor.draganddrop.provider;

import android.support.annotation.DrawableRes;

import com.ixlanor.draganddrop.provider.model.DragAndDropDroppableItem;
import com.ixlanor.draganddrop.provider.model.DragAndDropItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of a drag and drop screen: the source grid's rows, and the item each target group
 * holds. An item is on one group at most; dropping it on another leaves the first one empty.
 */
public abstract class DragAndDropProvider<T> {
    protected final List<DragAndDropItem> mSourceItems = new ArrayList<>();
    /**
     * One slot per group, null when empty; its size is fixed by the constructor.
     */
    private final List<DragAndDropDroppableItem<T>> mTargetItems = new ArrayList<>();
    private ItemChangedListener<T> mItemChangedListener;

    protected DragAndDropProvider(int groupCount) {
        for (int i = 0; i < groupCount; i++) {
            mTargetItems.add(null);
        }
    }

    /** Fills the source grid and the targets. */
    public abstract void initData();

    /** The mark a grid place shows while its item is on the group. */
    @DrawableRes
    public abstract int getGroupDrawable(int group);

    /** Whether a grid place also names the item that left it. */
    public abstract boolean hasGroupText();

    public List<DragAndDropItem> getSourceItems() {
        return mSourceItems;
    }

    public int getGroupCount() {
        return mTargetItems.size();
    }

    public DragAndDropDroppableItem<T> getTargetItem(int group) {
        return mTargetItems.get(group);
    }

    public void setItemChangedListener(ItemChangedListener<T> listener) {
        mItemChangedListener = listener;
    }

    /** Places the item on the group as it is now, without telling the listener. */
    protected void setTargetItem(int group, DragAndDropDroppableItem<T> item) {
        if (item != null) {
            item.setGroup(group);
        }
        mTargetItems.set(group, item);
    }

    public void drop(DragAndDropDroppableItem<T> item, int group) {
        // Dropping an item on the group that already holds it changes nothing and notifies no one.
        if (mTargetItems.get(group) == item) {
            return;
        }
        // An item moving from another group empties that group first, with a null notice. For
        // example, with A on 0 and B on 2, dropping A on 2 sends (0, null) then (2, A's data), and
        // B ends with NO_GROUP.
        if (item.isDropped()) {
            remove(item.getGroup());
        }
        DragAndDropDroppableItem<T> replaced = mTargetItems.get(group);
        if (replaced != null) {
            replaced.setGroup(DragAndDropDroppableItem.NO_GROUP);
        }
        setTargetItem(group, item);
        notifyItemChanged(group, item.getData());
    }

    public void remove(int group) {
        // Removing from an empty group does nothing and sends no notice.
        DragAndDropDroppableItem<T> removed = mTargetItems.get(group);
        if (removed != null) {
            removed.setGroup(DragAndDropDroppableItem.NO_GROUP);
            mTargetItems.set(group, null);
            notifyItemChanged(group, null);
        }
    }

    private void notifyItemChanged(int group, T item) {
        if (mItemChangedListener != null) {
            mItemChangedListener.onItemChanged(group, item);
        }
    }
}
