/*
 * Callback that WatchItem invokes with itself on each time behaviour change.
 */
package com.ixlanor.secondo.screens.watch.item;

public interface WatchItemChangeListener {
    void onWatchItemChanged(WatchItem watchItem);
}
