/*
 * Only the number of the tapped group is passed, not the item it holds.
 */
package com.ixlanor.draganddrop.provider.model;

/**
 * Hears a tap on the item a target group holds.
 */
public interface ClickListener {
    void onTargetItemClicked(int group);
}
