/*
 * Binds a contact marble cell in the source grid. bind first requires a droppable item and then a
 * contact item, stores it as the holder's adapter item and prepares the draggable view from it. It
 * then chooses between showing the marble and showing an empty slot. A marble dragged out of the
 * grid or already dropped is hidden, and its slot shows the group drawable taken from the
 * provider. newInstance inflates the contact layout and passes its root to the shared drag-item
 * holder base.
 */
package com.ixlanor.draganddrop.dataadapter.viewholder.sourcegridview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixlanor.draganddrop.DragAndDropController;
import com.ixlanor.draganddrop.dataadapter.OnSourceGridItemClickedListener;
import com.ixlanor.draganddrop.provider.DragAndDropProvider;
import com.ixlanor.draganddrop.provider.model.DragAndDropDroppableItem;
import com.ixlanor.draganddrop.provider.model.DragAndDropItem;
import com.ixlanor.draganddrop.provider.model.DragAndDropMarbleContactItem;
import com.ixlanor.draganddrop.widget.DragItemLayout;
import com.ixlanor.secondo.R;

public class DragAndDropMarbleContactSourceGridViewHolder extends DragAndDropSourceGridViewHolder {

    /**
     * Used during each bind to look up the group drawable for an empty slot.
     */
    private final DragAndDropProvider mDragAndDropProvider;

    private DragAndDropMarbleContactSourceGridViewHolder(DragItemLayout dragItemLayout, OnSourceGridItemClickedListener onGridItemClickedListener, DragAndDropProvider dragAndDropProvider, DragAndDropController dragAndDropController) {
        super(dragItemLayout, onGridItemClickedListener, dragAndDropController);
        mDragAndDropProvider = dragAndDropProvider;
    }

    @Override
    public void bind(DragAndDropItem data) {
        if(!(data instanceof DragAndDropDroppableItem)) {
            throw new RuntimeException("Unexpected type of data!");
        }
        mAdapterItem = (DragAndDropDroppableItem) data;

        if (!(data instanceof DragAndDropMarbleContactItem)) {
            throw new RuntimeException("Unexpected type of data!");
        }
        DragAndDropMarbleContactItem dragAndDropMarbleContactItem = (DragAndDropMarbleContactItem) data;

        mContent.setupDragAndDroppableView(dragAndDropMarbleContactItem);

        // Example: an item with neither flag set stays VISIBLE. Once dragged out, its marble turns
        // INVISIBLE, which keeps the cell's size, and the group icon marks the empty place.
        if (!dragAndDropMarbleContactItem.isDraggedFromSourceGridView() && !dragAndDropMarbleContactItem.isDropped()) {
            mContent.getDragAndDroppableView().setVisibility(View.VISIBLE);
        } else {
            mContent.getDragAndDroppableView().setVisibility(View.INVISIBLE);
            mContent.setEmptyViewIcon(mDragAndDropProvider.getGroupDrawable(dragAndDropMarbleContactItem.getGroup()));
        }
    }

    public static DragAndDropSourceGridViewHolder newInstance(ViewGroup parent, OnSourceGridItemClickedListener onClickListener, DragAndDropProvider dragAndDropProvider, DragAndDropController dragAndDropController) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.marblecontact_dragitemlayout_sourcegridview, parent, false);
        // The layout's root element must be a DragItemLayout, or this cast throws
        // ClassCastException.
        return new DragAndDropMarbleContactSourceGridViewHolder((DragItemLayout)view, onClickListener, dragAndDropProvider, dragAndDropController);
    }
}
