/*
 * Holds a droppable item's payload and display name, plus two mutable facts about where it is: the
 * target group it sits on, with NO_GROUP meaning none, and whether it is being dragged out of the
 * grid.
 */
package com.ixlanor.draganddrop.provider.model;

/**
 * An item of the source grid that can be dropped on a target group. While it is dropped it
 * remembers its group; while it is dragged from the grid its place there shows empty.
 */
public class DragAndDropDroppableItem<T> extends DragAndDropItem {
    /**
     * Sentinel for "on no target"; isDropped compares against it, so real group numbers must
     * differ from -1.
     */
    public static final int NO_GROUP = -1;

    private final T mData;
    private final String mName;
    /**
     * Starts as NO_GROUP, so a new item counts as not dropped until setGroup gives it a real
     * group.
     */
    private int mGroup = NO_GROUP;
    private boolean mDraggedFromSourceGridView;

    public DragAndDropDroppableItem(T data, String name) {
        mData = data;
        mName = name;
    }

    public T getData() {
        return mData;
    }

    public String getName() {
        return mName;
    }

    public int getGroup() {
        return mGroup;
    }

    public void setGroup(int group) {
        mGroup = group;
    }

    public boolean isDropped() {
        return mGroup != NO_GROUP;
    }

    public boolean isDraggedFromSourceGridView() {
        return mDraggedFromSourceGridView;
    }

    public void setDraggedFromSourceGridView(boolean dragged) {
        mDraggedFromSourceGridView = dragged;
    }
}
