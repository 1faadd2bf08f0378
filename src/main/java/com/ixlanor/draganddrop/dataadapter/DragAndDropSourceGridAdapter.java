/*
 * Feeds the RecyclerView from the provider's source items. It picks one of three view holders by
 * item class and binds each place to the item at its position. Counts and items are read live from
 * the provider on every call, so the controller's notifyDataSetChanged is enough to show any
 * change, and positions always match the provider's list order.
 */
package com.ixlanor.draganddrop.dataadapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ixlanor.draganddrop.DragAndDropController;
import com.ixlanor.draganddrop.dataadapter.viewholder.sourcegridview.DragAndDropHeaderSourceGridViewHolder;
import com.ixlanor.draganddrop.dataadapter.viewholder.sourcegridview.DragAndDropMarbleContactSourceGridViewHolder;
import com.ixlanor.draganddrop.dataadapter.viewholder.sourcegridview.DragAndDropMarbleIconSourceGridViewHolder;
import com.ixlanor.draganddrop.dataadapter.viewholder.sourcegridview.DragAndDropSourceGridViewHolderBase;
import com.ixlanor.draganddrop.provider.DragAndDropProvider;
import com.ixlanor.draganddrop.provider.model.DragAndDropHeaderItem;
import com.ixlanor.draganddrop.provider.model.DragAndDropItem;
import com.ixlanor.draganddrop.provider.model.DragAndDropMarbleContactItem;

/**
 * The source grid's rows: headers, and marbles with icons or with contacts' initials.
 */
public class DragAndDropSourceGridAdapter extends RecyclerView.Adapter<DragAndDropSourceGridViewHolderBase> {
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_MARBLE_ICON = 1;
    private static final int VIEW_TYPE_MARBLE_CONTACT = 2;

    private final DragAndDropProvider mProvider;
    private final OnSourceGridItemClickedListener mListener;
    private final DragAndDropController mController;

    public DragAndDropSourceGridAdapter(DragAndDropProvider provider, OnSourceGridItemClickedListener listener, DragAndDropController controller) {
        mProvider = provider;
        mListener = listener;
        mController = controller;
    }

    @Override
    public int getItemViewType(int position) {
        // The provider field is a raw type, so getSourceItems yields a raw list and each element
        // needs this cast.
        DragAndDropItem item = (DragAndDropItem) mProvider.getSourceItems().get(position);
        if (item instanceof DragAndDropHeaderItem) {
            return VIEW_TYPE_HEADER;
        }
        // Anything that is neither a header nor a contact item is drawn as an icon marble.
        return item instanceof DragAndDropMarbleContactItem ? VIEW_TYPE_MARBLE_CONTACT : VIEW_TYPE_MARBLE_ICON;
    }

    @Override
    public DragAndDropSourceGridViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                // Headers are built without the provider and controller that the marble holders
                // receive.
                return DragAndDropHeaderSourceGridViewHolder.newInstance(parent, mListener);
            case VIEW_TYPE_MARBLE_CONTACT:
                return DragAndDropMarbleContactSourceGridViewHolder.newInstance(parent, mListener, mProvider, mController);
            default:
                // default covers VIEW_TYPE_MARBLE_ICON and any other value.
                return DragAndDropMarbleIconSourceGridViewHolder.newInstance(parent, mListener, mProvider, mController);
        }
    }

    @Override
    public void onBindViewHolder(DragAndDropSourceGridViewHolderBase holder, int position) {
        // Rebinding on every call lets a recycled holder take the item now at this position.
        holder.bind((DragAndDropItem) mProvider.getSourceItems().get(position));
    }

    @Override
    public int getItemCount() {
        return mProvider.getSourceItems().size();
    }
}
