/*
 * An immutable header row that holds only its title text and carries no data to drop.
 */
package com.ixlanor.draganddrop.provider.model;

/**
 * A title over a part of the source grid.
 */
public class DragAndDropHeaderItem extends DragAndDropItem {
    private final String mHeaderName;

    public DragAndDropHeaderItem(String headerName) {
        mHeaderName = headerName;
    }

    public String getHeaderName() {
        return mHeaderName;
    }
}
