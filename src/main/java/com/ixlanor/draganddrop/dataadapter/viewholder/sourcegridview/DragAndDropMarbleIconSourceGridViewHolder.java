/*
 * Binds an icon marble cell in the source grid. It works like the contact cell but adds a separate
 * icon view and optional text in the empty slot. The provider's hasGroupText flag drives both
 * sides: newInstance uses it to pick one of two layouts, and bind uses it to decide whether the
 * item's name is written into the empty view. bind stores the droppable item and shows or hides
 * the marble and icon depending on whether the item was dragged out or dropped. It prepares the
 * draggable view last.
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
import com.ixlanor.draganddrop.provider.model.DragAndDropMarbleIconItem;
import com.ixlanor.draganddrop.widget.DragItemLayout;
import com.ixlanor.draganddrop.widget.MarbleIconDragItemLayout;
import com.ixlanor.secondo.R;

public class DragAndDropMarbleIconSourceGridViewHolder extends DragAndDropSourceGridViewHolder {

    private final DragAndDropProvider mDragAndDropProvider;

    private DragAndDropMarbleIconSourceGridViewHolder(DragItemLayout dragItemLayout, OnSourceGridItemClickedListener onGridItemClickedListener, DragAndDropProvider dragAndDropProvider, DragAndDropController dragAndDropController) {
        super(dragItemLayout, onGridItemClickedListener, dragAndDropController);
        mDragAndDropProvider = dragAndDropProvider;
    }

    @Override
    public void bind(DragAndDropItem data) {
        if(!(data instanceof DragAndDropDroppableItem)) {
            throw new RuntimeException("Unexpected type of data!");
        }
        mAdapterItem = (DragAndDropDroppableItem) data;

        if (!(data instanceof DragAndDropMarbleIconItem)) {
            throw new RuntimeException("Unexpected type of data!");
        }
        DragAndDropMarbleIconItem dragAndDropMarbleIconItem = (DragAndDropMarbleIconItem) data;

        // Marble and icon are toggled together. The cast needs the content to be a
        // MarbleIconDragItemLayout, otherwise ClassCastException.
        if (!dragAndDropMarbleIconItem.isDraggedFromSourceGridView() && !dragAndDropMarbleIconItem.isDropped()) {
            mContent.getDragAndDroppableView().setVisibility(View.VISIBLE);
            ((MarbleIconDragItemLayout)mContent).getIconView().setVisibility(View.VISIBLE);
        } else {
            mContent.getDragAndDroppableView().setVisibility(View.INVISIBLE);
            ((MarbleIconDragItemLayout)mContent).getIconView().setVisibility(View.INVISIBLE);
            mContent.setEmptyViewIcon(mDragAndDropProvider.getGroupDrawable(dragAndDropMarbleIconItem.getGroup()));
            // Text is set only under the same flag that made newInstance inflate the empty-text
            // layout variant.
            if (mDragAndDropProvider.hasGroupText()) {
                mContent.setEmptyViewText(dragAndDropMarbleIconItem.getName());
            }
        }

        // Called after the visibility choice, whereas the contact holder sets up the view before
        // choosing visibility.
        mContent.setupDragAndDroppableView(dragAndDropMarbleIconItem);
    }

    public static DragAndDropSourceGridViewHolder newInstance(ViewGroup parent, OnSourceGridItemClickedListener onClickListener, DragAndDropProvider dragAndDropProvider, DragAndDropController dragAndDropController) {
        final int layout;
        // Example: with hasGroupText false, the plain icon layout is used; with true, the
        // _empty_text variant is used.
        if (!dragAndDropProvider.hasGroupText()) {
            layout = R.layout.marbleicon_dragitemlayout_sourcegridview;
        } else {
            layout = R.layout.marbleicon_dragitemlayout_sourcegridview_empty_text;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);

        return new DragAndDropMarbleIconSourceGridViewHolder((DragItemLayout) view, onClickListener, dragAndDropProvider, dragAndDropController);
    }
}
