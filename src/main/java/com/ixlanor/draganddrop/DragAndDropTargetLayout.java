/*
 * Draws and hit-tests the drop targets for DragAndDropController; subclasses supply the views, the
 * name labels and the coordinate lookup. setDragAndDropController attaches tap, long-press and
 * touch listeners to each container, passing its index as the group. During a drag the controller
 * calls highlightContainerAt and showDropTargets. On each refresh it calls bind, which rebuilds
 * every container from the provider and marks the selected group while it is empty.
 */
package com.ixlanor.draganddrop;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixlanor.draganddrop.provider.DragAndDropProvider;
import com.ixlanor.draganddrop.provider.model.DragAndDropDroppableItem;
import com.ixlanor.draganddrop.provider.model.DragAndDropMarbleIconItem;
import com.ixlanor.secondo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The drop targets of a drag and drop screen, drawn over a picture of the watch: one container
 * per group, in group order in mContainerLayoutViews, each holding the marble of its item or, while
 * free, the group's mark, and an area to drop an item on to remove it from its target.
 */
public abstract class DragAndDropTargetLayout extends RelativeLayout {
    /**
     * A view's index in this list is the group number the provider and controller use.
     */
    protected final List<View> mContainerLayoutViews = new ArrayList<>();
    protected DragAndDropController mDragAndDropController;
    protected RelativeLayout mDragAndDropTargetRemoveLayout;
    private final Rect mRect = new Rect();

    public DragAndDropTargetLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract boolean hasGroupText();

    public abstract boolean hasName();

    public abstract void updateNameText(int index, String name);

    public abstract void updateNameVisibility(int index, int visibility);

    public abstract int getPanelDropZoneNotSelectedResourceIdRemoveDropTarget();

    public abstract void resetContainerLayoutViews();

    protected abstract View getDropTargetLayer();

    /** The container at the screen point, or null. */
    public abstract View getOnChildContainerLayoutView(int x, int y);

    public abstract RelativeLayout getDragAndDropTargetRemoveLayout();

    /** Hides every container's name. */
    public void clearContainerLayoutNames() {
        for (int i = 0; i < mContainerLayoutViews.size(); i++) {
            updateNameVisibility(i, INVISIBLE);
        }
    }

    void setDragAndDropController(final DragAndDropController controller) {
        mDragAndDropController = controller;
        // Only containers already in the list get listeners; any added later stay inert.
        for (int i = 0; i < mContainerLayoutViews.size(); i++) {
            final int group = i;
            View container = mContainerLayoutViews.get(i);
            container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    controller.onTargetClicked(group);
                }
            });
            container.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Only a filled container starts a drag; returning false for an empty one
                    // leaves the long press unconsumed.
                    DragAndDropDroppableItem item = controller.getProvider().getTargetItem(group);
                    if (item != null) {
                        controller.startDrag(item);
                    }
                    return item != null;
                }
            });
            container.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // onDragTouch returns false while nothing is held, so ordinary taps and long
                    // presses still reach the listeners above.
                    return controller.onDragTouch(event);
                }
            });
        }
    }

    int indexOfContainer(View container) {
        return mContainerLayoutViews.indexOf(container);
    }

    boolean isOnRemoveLayout(int x, int y) {
        View remove = getDragAndDropTargetRemoveLayout();
        // getGlobalVisibleRect gives screen coordinates, matching the raw x and y the controller
        // passes; a hidden or fully clipped remove area never matches.
        return remove.getVisibility() == VISIBLE && remove.getGlobalVisibleRect(mRect) && mRect.contains(x, y);
    }

    void highlightContainerAt(int x, int y) {
        // Resets the containers before marking the one under the finger, and marks none when the
        // point misses them all.
        resetContainerLayoutViews();
        View container = getOnChildContainerLayoutView(x, y);
        if (container != null) {
            container.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.drop_zone_selected));
        }
    }

    /** While an item is held the targets show; the remove area only for an item from a target. */
    void showDropTargets(boolean dragging, boolean removable) {
        // The target layer turns INVISIBLE and keeps its space, while the remove area goes GONE
        // and frees its space.
        getDropTargetLayer().setVisibility(dragging ? VISIBLE : INVISIBLE);
        getDragAndDropTargetRemoveLayout().setVisibility(removable ? VISIBLE : GONE);
    }

    void bind(DragAndDropProvider provider, int selectedGroup) {
        // Leaves any drag display, because bind runs on every refresh, including the one that ends
        // a drag.
        showDropTargets(false, false);
        getDragAndDropTargetRemoveLayout().setBackgroundResource(getPanelDropZoneNotSelectedResourceIdRemoveDropTarget());
        resetContainerLayoutViews();
        clearContainerLayoutNames();
        for (int i = 0; i < mContainerLayoutViews.size(); i++) {
            ViewGroup container = (ViewGroup) mContainerLayoutViews.get(i);
            // Every container is emptied and refilled, so bind can run again and again without
            // stacking views.
            container.removeAllViews();
            DragAndDropDroppableItem item = provider.getTargetItem(i);
            // An empty group shows its provider mark at 40% opacity and has no content
            // description.
            if (item == null) {
                container.setContentDescription(null);
                ImageView free = new ImageView(getContext());
                free.setImageResource(provider.getGroupDrawable(i));
                free.setAlpha(0.4f);
                container.addView(free);
                continue;
            }
            container.setContentDescription(item.getName());
            ImageView marble = new ImageView(getContext());
            marble.setBackgroundResource(R.drawable.marble);
            if (item instanceof DragAndDropMarbleIconItem) {
                marble.setImageResource(((DragAndDropMarbleIconItem) item).getIconResourceId());
            }
            container.addView(marble);
            // Only layouts that have names draw them; clearContainerLayoutNames has already hidden
            // every name above.
            if (hasName()) {
                updateNameText(i, item.getName());
                updateNameVisibility(i, VISIBLE);
            }
        }
        // The selected group is marked only while it is empty and in range. For example, with 3
        // containers and group 1 empty, container 1 gets the selected colour, but a filled group 1
        // or a group 5 gets nothing.
        if (selectedGroup < mContainerLayoutViews.size() && provider.getTargetItem(selectedGroup) == null) {
            mContainerLayoutViews.get(selectedGroup).setBackgroundColor(ContextCompat.getColor(getContext(), R.color.drop_zone_selected));
        }
    }
}
