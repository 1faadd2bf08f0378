/*
 * Coordinates a drag and drop screen. The source grid adapter and the target layout both route
 * taps, long presses and touches here, and the controller turns them into provider drop and remove
 * calls, then redraws both views from the provider. A drag lives in mDragged from startDrag until
 * the finger lifts or the gesture is cancelled, and each move in between highlights the container
 * under the finger. mSelectedGroup carries the target chosen by a tap over to later grid taps.
 */
package com.ixlanor.draganddrop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.ixlanor.draganddrop.dataadapter.DragAndDropSourceGridAdapter;
import com.ixlanor.draganddrop.dataadapter.OnSourceGridItemClickedListener;
import com.ixlanor.draganddrop.provider.DragAndDropProvider;
import com.ixlanor.draganddrop.provider.model.ClickListener;
import com.ixlanor.draganddrop.provider.model.DragAndDropDroppableItem;
import com.ixlanor.draganddrop.provider.model.DragAndDropItem;

/**
 * Joins a source grid and a target layout over one provider. A long press takes an item up; the
 * finger's screen position then picks the target container it lands on, or the remove area for an
 * item taken from a target. A tap on a grid item puts it on the chosen target, and a tap on a
 * target chooses it, or opens the item it holds.
 */
public class DragAndDropController implements OnSourceGridItemClickedListener {
    private final Context mContext;
    private final DragAndDropProvider mProvider;
    private final DragAndDropTargetLayout mTargetLayout;
    private final ClickListener mClickListener;
    private final DragAndDropSourceGridAdapter mAdapter;
    /**
     * Non-null only between startDrag and endDrag; onDragTouch ignores touches while it is null.
     */
    private DragAndDropDroppableItem mDragged;
    /**
     * Starts at 0, so a grid tap before any target tap drops on the first group.
     */
    private int mSelectedGroup;

    public DragAndDropController(Context context, DragAndDropProvider provider, DragAndDropTargetLayout targetLayout,
                                 RecyclerView sourceGrid, ClickListener clickListener) {
        mContext = context;
        mProvider = provider;
        mTargetLayout = targetLayout;
        mClickListener = clickListener;
        mAdapter = new DragAndDropSourceGridAdapter(provider, this, this);
        sourceGrid.setAdapter(mAdapter);
        // The layout wires listeners onto the containers it holds now, so it must have them before
        // this call.
        targetLayout.setDragAndDropController(this);
        refresh();
    }

    public Context getDragAndDropContext() {
        return mContext;
    }

    public DragAndDropProvider getProvider() {
        return mProvider;
    }

    public void startDrag(DragAndDropDroppableItem item) {
        mDragged = item;
        // A dropped item came from a target, so the remove area is shown too.
        if (item.isDropped()) {
            mTargetLayout.showDropTargets(true, true);
        } else {
            item.setDraggedFromSourceGridView(true);
            mTargetLayout.showDropTargets(true, false);
        }
        // Redraws the grid so the dragged-from state just set shows.
        mAdapter.notifyDataSetChanged();
    }

    /** The moves of the finger that holds an item; false while nothing is held. */
    public boolean onDragTouch(MotionEvent event) {
        if (mDragged == null) {
            return false;
        }
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                mTargetLayout.highlightContainerAt(x, y);
                break;
            case MotionEvent.ACTION_UP:
                endDrag(x, y);
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel ends the drag at (-1, -1); it still drops or removes if a container or
                // the remove area covers that point.
                endDrag(-1, -1);
                break;
            default:
                break;
        }
        return true;
    }

    private void endDrag(int x, int y) {
        DragAndDropDroppableItem item = mDragged;
        mDragged = null;
        item.setDraggedFromSourceGridView(false);
        // Landing on a container wins over the remove area; missing both leaves the item where it
        // was.
        View container = mTargetLayout.getOnChildContainerLayoutView(x, y);
        if (container != null) {
            mProvider.drop(item, mTargetLayout.indexOfContainer(container));
        } else if (item.isDropped() && mTargetLayout.isOnRemoveLayout(x, y)) {
            mProvider.remove(item.getGroup());
        }
        refresh();
    }

    @Override
    public void onSourceGridItemClicked(DragAndDropItem item) {
        if (item instanceof DragAndDropDroppableItem) {
            mProvider.drop((DragAndDropDroppableItem) item, mSelectedGroup);
            refresh();
        }
    }

    void onTargetClicked(int group) {
        mSelectedGroup = group;
        // A tap on a filled target both selects it and reports it to the ClickListener.
        if (mProvider.getTargetItem(group) != null) {
            mClickListener.onTargetItemClicked(group);
        }
        refresh();
    }

    /** Draws the grid and the targets as the provider has them now. */
    public void refresh() {
        mAdapter.notifyDataSetChanged();
        mTargetLayout.bind(mProvider, mSelectedGroup);
    }
}
