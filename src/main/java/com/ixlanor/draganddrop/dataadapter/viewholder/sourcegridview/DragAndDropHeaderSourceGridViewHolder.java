/*
 * Shows a section title in the source grid. The static factory inflates the header layout and
 * wraps it in a holder. Later, bind copies the header item's name into the title text view. Only
 * header items are accepted.
 */
package com.ixlanor.draganddrop.dataadapter.viewholder.sourcegridview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlanor.draganddrop.dataadapter.OnSourceGridItemClickedListener;
import com.ixlanor.draganddrop.provider.model.DragAndDropHeaderItem;
import com.ixlanor.draganddrop.provider.model.DragAndDropItem;
import com.ixlanor.secondo.R;

public class DragAndDropHeaderSourceGridViewHolder extends DragAndDropSourceGridViewHolderBase {

    private final TextView mTitleTextView;
    private final OnSourceGridItemClickedListener mOnSourceGridItemClickedListener;

    /**
     * Private, so holders are built through newInstance. The inflated view must contain
     * title_text_view, or the field stays null.
     */
    private DragAndDropHeaderSourceGridViewHolder(View view, OnSourceGridItemClickedListener onGridItemClickedListener) {
        super(view);
        mTitleTextView = (TextView) view.findViewById(R.id.title_text_view);
        mOnSourceGridItemClickedListener = onGridItemClickedListener;
    }

    @Override
    public void bind(DragAndDropItem data) {
        // Any other item type, or null (instanceof is false for null), throws instead of drawing a
        // wrong row.
        if (!(data instanceof DragAndDropHeaderItem)) {
            throw new RuntimeException("Unexpected type of data!");
        }
        DragAndDropHeaderItem dragAndDropHeaderItem = (DragAndDropHeaderItem) data;
        mTitleTextView.setText(dragAndDropHeaderItem.getHeaderName());
    }

    public static DragAndDropHeaderSourceGridViewHolder newInstance(ViewGroup parent, OnSourceGridItemClickedListener onGridItemClickedListener) {
        // attachToRoot is false because the RecyclerView attaches rows itself, while parent still
        // resolves the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sourcegridview_header, parent, false);
        return new DragAndDropHeaderSourceGridViewHolder(view, onGridItemClickedListener);
    }
}
