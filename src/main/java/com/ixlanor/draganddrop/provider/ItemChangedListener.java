/*
 * One callback per change, giving the group number and the item now held there.
 */
package com.ixlanor.draganddrop.provider;

/**
 * Hears that a target group got another item: dropped, chosen by tap, or removed (null).
 */
public interface ItemChangedListener<T> {
    void onItemChanged(int group, T item);
}
