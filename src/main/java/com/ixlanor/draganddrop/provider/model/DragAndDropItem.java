package com.ixlanor.draganddrop.provider.model;

/**
 * A row of the source grid: a header, or an item that can be dragged onto a target.
 */
public abstract class DragAndDropItem {
}
