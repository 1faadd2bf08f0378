package com.ixlanor.watch;

/**
 * Callback that gets a watch button click's type and mask as integers.
 */
public interface WatchButtonListener {
    void onButtonClicked(int clickType, int mask);
}
