package com.ixlanor.draganddrop.dataadapter.viewholder.sourcegridview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixlanor.draganddrop.provider.model.DragAndDropItem;

/**
 * A base class for view holders with different types.
 * <p/>
 * {@link DragAndDropMarbleIconSourceGridViewHolder}, {@link DragAndDropHeaderSourceGridViewHolder}
 * will extend this class. They each bind only one type of data.
 */
public abstract class DragAndDropSourceGridViewHolderBase extends RecyclerView.ViewHolder {

    /**
     * Package-private, so only holders in this package can extend it.
     */
    DragAndDropSourceGridViewHolderBase(View view) {
        super(view);
    }

    /**
     * Implementations throw RuntimeException when given an item of a type they do not handle.
     */
    public abstract void bind(DragAndDropItem data);
}
