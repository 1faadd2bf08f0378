/*
 * Base for grid places holding a droppable item. The constructor hooks tap, long press and touch
 * on the content view to the listener and the controller, and all three act on mAdapterItem as it
 * is when they fire.
 */
package com.ixlanor.draganddrop.dataadapter.viewholder.sourcegridview;

import android.view.MotionEvent;
import android.view.View;

import com.ixlanor.draganddrop.DragAndDropController;
import com.ixlanor.draganddrop.dataadapter.OnSourceGridItemClickedListener;
import com.ixlanor.draganddrop.provider.model.DragAndDropDroppableItem;
import com.ixlanor.draganddrop.widget.DragItemLayout;

/**
 * A grid place holding a droppable item: a tap chooses it, a long press starts dragging it, and
 * the finger's moves then go to the controller until it lifts.
 */
public abstract class DragAndDropSourceGridViewHolder extends DragAndDropSourceGridViewHolderBase {
    protected final DragItemLayout mContent;
    /**
     * The listeners read this when they fire, so a recycled place acts on its current item.
     */
    protected DragAndDropDroppableItem mAdapterItem;

    DragAndDropSourceGridViewHolder(DragItemLayout content, final OnSourceGridItemClickedListener listener, final DragAndDropController controller) {
        super(content);
        mContent = content;
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSourceGridItemClicked(mAdapterItem);
            }
        });
        content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Stops the parent from taking the following moves as a scroll, so they reach
                // onDragTouch.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                controller.startDrag(mAdapterItem);
                return true;
            }
        });
        content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false until startDrag has run, leaving taps and long presses to the
                // listeners.
                return controller.onDragTouch(event);
            }
        });
    }
}
