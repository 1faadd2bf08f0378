/*
 * A grid place in which the base class first names the item and the marble's ImageView then shows
 * the item's drawable.
 */
package com.ixlanor.draganddrop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ixlanor.draganddrop.provider.model.DragAndDropDroppableItem;
import com.ixlanor.draganddrop.provider.model.DragAndDropMarbleIconItem;
import com.ixlanor.secondo.R;

/**
 * A grid place whose marble shows the item's icon.
 */
public class MarbleIconDragItemLayout extends DragItemLayout {

    public MarbleIconDragItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageView getIconView() {
        // The view is looked up on every call rather than cached in a field.
        return (ImageView) findViewById(R.id.marble_icon);
    }

    @Override
    public void setupDragAndDroppableView(DragAndDropDroppableItem item) {
        super.setupDragAndDroppableView(item);
        // The cast assumes every item shown here is a DragAndDropMarbleIconItem; any other
        // droppable item throws ClassCastException.
        getIconView().setImageResource(((DragAndDropMarbleIconItem) item).getIconResourceId());
    }
}
