/*
 * Drop-target layout for the complications screen. Once inflated, it registers one or two
 * FillLayout drop containers in the inherited mContainerLayoutViews list and holds two name
 * labels. The overrides below use that list to hit-test screen coordinates and to clear container
 * backgrounds. They address the labels by container index 0 or 1. The remove layout can be fetched
 * only after inflation has finished.
 */
package com.ixlanor.secondo.screens.complications;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlanor.draganddrop.DragAndDropTargetLayout;
import com.ixlanor.secondo.R;
import com.ixlanor.secondo.screens.notification.widget.FillLayout;

public class ComplicationsDragAndDropTargetLayout extends DragAndDropTargetLayout {

    private TextView mNameTextView1;
    private TextView mNameTextView2;

    /**
     * Set at the end of onFinishInflate; it guards getDragAndDropTargetRemoveLayout against being
     * called before child views exist.
     */
    private boolean mFinishedInflating;
    /**
     * Reused by every hit test so getGlobalVisibleRect writes into one object instead of
     * allocating a Rect per container per call.
     */
    private Rect mTmpRect = new Rect();

    public ComplicationsDragAndDropTargetLayout(Context context) {
        this(context, null, 0);
    }

    public ComplicationsDragAndDropTargetLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComplicationsDragAndDropTargetLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        FillLayout containerLayout1 = (FillLayout) findViewById(R.id.drop_container_1);
        FillLayout containerLayout2 = (FillLayout) findViewById(R.id.drop_container_2);

        mNameTextView1 = (TextView) findViewById(R.id.name_text_view_1);
        mNameTextView2 = (TextView) findViewById(R.id.name_text_view_2);

        // The first container is added unconditionally, while the second is optional, so a layout
        // with one drop zone still works and list index 0 always refers to container 1.
        mContainerLayoutViews.add(containerLayout1);

        if (containerLayout2 != null) {
            mContainerLayoutViews.add(containerLayout2);
        }

        // Set last, after both containers and labels are looked up, so the guard only passes once
        // the view references are in place.
        mFinishedInflating = true;
    }

    @Override
    protected View getDropTargetLayer() {
        return findViewById(R.id.drop_target_layer);
    }

    @Override
    public int getPanelDropZoneNotSelectedResourceIdRemoveDropTarget() {
        return R.drawable.panel_drop_zone;
    }

    @Override
    public void resetContainerLayoutViews() {
        for (View containerLayoutView : mContainerLayoutViews) {
            // Every registered container gets a transparent background, clearing any highlight
            // color set during a drag.
            containerLayoutView.setBackgroundColor(ContextCompat.getColor(mDragAndDropController.getDragAndDropContext(), R.color.colorTransparent));
        }
    }

    @Override
    public View getOnChildContainerLayoutView(int x, int y) {
        View onChildContainerLayoutView = null;

        // The loop does not break on a match, so when rects overlap the last matching container
        // wins. For example, if (x, y) lies inside both rects, container 2 is returned. If no rect
        // contains the point, the result stays null.
        for (View containerLayoutView : mContainerLayoutViews) {
            containerLayoutView.getGlobalVisibleRect(mTmpRect);
            if (mTmpRect.contains(x, y)) {
                onChildContainerLayoutView = containerLayoutView;
            }
        }

        return onChildContainerLayoutView;
    }

    @Override
    public RelativeLayout getDragAndDropTargetRemoveLayout() {
        if (!mFinishedInflating) {
            throw new RuntimeException("Not finished inflating!");
        }

        // The lookup result is cached in the inherited field, so findViewById runs only on the
        // first call that finds the view.
        if (mDragAndDropTargetRemoveLayout == null) {
            mDragAndDropTargetRemoveLayout = (RelativeLayout) findViewById(R.id.draganddroptargetlayout_remove_layout_container);
        }

        return mDragAndDropTargetRemoveLayout;
    }

    @Override
    public boolean hasGroupText() {
        return true;
    }

    @Override
    public boolean hasName() {
        return true;
    }

    @Override
    public void updateNameText(int containerViewIndex, String name) {
        // Indexes follow the order containers were added in onFinishInflate. 0 is the first label,
        // 1 is the second, and any other index is ignored without error.
        switch (containerViewIndex) {
            case 0:
                mNameTextView1.setText(name);
                break;
            case 1:
                mNameTextView2.setText(name);
                break;
            default:
                // Do nothing
        }
    }

    @Override
    public void updateNameVisibility(int containerViewIndex, int visibility) {
        // Uses the same index mapping as updateNameText. The visibility int is passed straight to
        // setVisibility, and out-of-range indexes are silently ignored.
        switch (containerViewIndex) {
            case 0:
                mNameTextView1.setVisibility(visibility);
                break;
            case 1:
                mNameTextView2.setVisibility(visibility);
                break;
            default:
                // Do nothing
        }
    }
}
