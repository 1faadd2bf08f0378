/*
 * Receives the item a source grid place held when it was tapped.
 */
package com.ixlanor.draganddrop.dataadapter;

import com.ixlanor.draganddrop.provider.model.DragAndDropItem;

/**
 * Hears a tap on an item of the source grid.
 */
public interface OnSourceGridItemClickedListener {
    void onSourceGridItemClicked(DragAndDropItem item);
}
