/*
 * A FrameLayout whose child views come from its inflated layout. onFinishInflate looks up the
 * marble, the empty icon, the empty text and the name view by id, and the setters then fill them
 * from an item or from the caller's values. The setters must run after inflation has finished,
 * because every view field is null until then.
 */
package com.ixlanor.draganddrop.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlanor.draganddrop.provider.model.DragAndDropDroppableItem;
import com.ixlanor.draganddrop.provider.model.DragAndDropMarbleContactItem;
import com.ixlanor.secondo.R;

/**
 * A place of the source grid: the marble that can be dragged, over an empty view that shows
 * while the marble is away (on a target, or being dragged).
 */
public class DragItemLayout extends FrameLayout {
    /**
     * Null until onFinishInflate runs, and also null if the inflated layout has no view with this
     * id.
     */
    private View mDragAndDroppableView;
    private ImageView mEmptyIconView;
    private TextView mEmptyTextView;
    private TextView mNameView;

    public DragItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The lookups happen here, once inflation has added the children; in the constructor the
        // children do not exist yet.
        mDragAndDroppableView = findViewById(R.id.drag_and_droppable_view);
        mEmptyIconView = (ImageView) findViewById(R.id.empty_view_icon);
        mEmptyTextView = (TextView) findViewById(R.id.empty_view_text);
        mNameView = (TextView) findViewById(R.id.drag_item_name);
    }

    public View getDragAndDroppableView() {
        return mDragAndDroppableView;
    }

    /** Names the item under its marble. */
    public void setupDragAndDroppableView(DragAndDropDroppableItem item) {
        // The name view and the empty text view may be missing from a layout, so they are
        // null-checked; the empty icon view is not.
        if (mNameView != null) {
            mNameView.setText(item.getName());
        }
        // Initials are set only when the item is a contact marble and the marble view is a
        // TextView; an icon marble leaves its marble to the subclass.
        if (item instanceof DragAndDropMarbleContactItem && mDragAndDroppableView instanceof TextView) {
            ((TextView) mDragAndDroppableView).setText(((DragAndDropMarbleContactItem) item).getInitials());
        }
    }

    public void setEmptyViewIcon(@DrawableRes int icon) {
        // Unlike the text setter, this assumes the layout has an empty icon view and fails with a
        // NullPointerException if it does not.
        mEmptyIconView.setImageResource(icon);
    }

    public void setEmptyViewText(String text) {
        if (mEmptyTextView != null) {
            mEmptyTextView.setText(text);
        }
    }
}
