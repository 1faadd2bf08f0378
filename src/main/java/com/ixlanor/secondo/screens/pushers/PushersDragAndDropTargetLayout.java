/*
 * Drop-target layout with two drop containers, each paired with a name label. After inflation it
 * adds both containers to the inherited mContainerLayoutViews list. The hit test and the
 * background reset both loop over that list. Names and their visibility are addressed by index 0
 * or 1. The remove layout is looked up lazily, and only after inflation has finished.
 */
package com.ixlanor.secondo.screens.pushers;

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

public class PushersDragAndDropTargetLayout extends DragAndDropTargetLayout {

    @SuppressWarnings("unused")
    private static final String TAG = PushersDragAndDropTargetLayout.class.getSimpleName();

    /**
     * Reused by every hit test, so getGlobalVisibleRect writes into this one Rect instead of a new
     * one per call.
     */
    private Rect mTmpRect = new Rect();

    private TextView mNameTextView1;
    private TextView mNameTextView2;

    /**
     * Set at the end of onFinishInflate; getDragAndDropTargetRemoveLayout throws until it is true.
     */
    private boolean mFinishedInflating;

    public PushersDragAndDropTargetLayout(final Context context) {
        this(context, null);
    }

    public PushersDragAndDropTargetLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PushersDragAndDropTargetLayout(final Context context, final AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected void onFinishInflate() {
        super.onFinishInflate();

        FillLayout containerLayout1 = findViewById(R.id.drop_container_1);
        FillLayout containerLayout2 = findViewById(R.id.drop_container_2);
        mNameTextView1 = findViewById(R.id.name_text_view_1);
        mNameTextView2 = findViewById(R.id.name_text_view_2);
        // The order of adding sets the order in which getOnChildContainerLayoutView checks the
        // containers.
        mContainerLayoutViews.add(containerLayout1);
        mContainerLayoutViews.add(containerLayout2);
        mFinishedInflating = true;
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
    public void updateNameText(int index, String name) {
        // Only indices 0 and 1 map to a label; any other index is ignored without error.
        switch (index) {
            case 0:
                mNameTextView1.setText(name);
                break;
            case 1:
                mNameTextView2.setText(name);
                break;
        }
    }

    @Override
    public void updateNameVisibility(int index, int visibility) {
        switch (index) {
            case 0:
                mNameTextView1.setVisibility(visibility);
                break;
            case 1:
                mNameTextView2.setVisibility(visibility);
                break;
        }
    }

    @Override
    public int getPanelDropZoneNotSelectedResourceIdRemoveDropTarget() {
        return R.drawable.panel_drop_zone;
    }

    @Override
    public void resetContainerLayoutViews() {
        for(View view : mContainerLayoutViews) {
            // The colour is resolved through the controller's context, so mDragAndDropController
            // must be set before this runs.
            view.setBackgroundColor(ContextCompat.getColor(mDragAndDropController.getDragAndDropContext(), R.color.colorTransparent));
        }
    }

    @Override
    protected View getDropTargetLayer() {
        return findViewById(R.id.drop_target_layer);
    }

    @Override
    public View getOnChildContainerLayoutView(int x, int y) {
        // Every container is checked without breaking early, so if both rectangles contain the
        // point the later one in the list wins. Null means the point lies outside both. x and y
        // must be in the same global space that getGlobalVisibleRect reports.
        View containerLayoutView= null;
        for(View view : mContainerLayoutViews) {
            view.getGlobalVisibleRect(mTmpRect);
            if(mTmpRect.contains(x, y)) {
                containerLayoutView= view;
            }
        }
        return containerLayoutView;
    }

    @Override
    public RelativeLayout getDragAndDropTargetRemoveLayout() {
        // A lookup before inflation finished could not find the child, so this fails loudly
        // instead. After the first lookup the result is cached in the inherited field.
        if(!mFinishedInflating) {
            throw new RuntimeException("Not finished inflating!");
        }
        if(mDragAndDropTargetRemoveLayout == null) {
            mDragAndDropTargetRemoveLayout = findViewById(R.id.draganddroptargetlayout_remove_layout_container);
        }
        return mDragAndDropTargetRemoveLayout;
    }

    @Override
    public void clearContainerLayoutNames() {
        // INVISIBLE hides the labels but keeps their space in the layout.
        updateNameVisibility(0, View.INVISIBLE);
        updateNameVisibility(1, View.INVISIBLE);
    }
}
