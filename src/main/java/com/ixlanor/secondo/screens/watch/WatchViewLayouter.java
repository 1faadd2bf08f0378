/*
 * Declares how a watch view is offset and hidden, using three hide modes.
 */
package com.ixlanor.secondo.screens.watch;

public interface WatchViewLayouter {
    int HIDE_DONT_HIDE = 0;
    int HIDE_TO_LEFT = 1;
    int HIDE_FADE = 2;

    int[] getWatchOffset(int freeSpace, int watchSize, int position, int hideMode);
    int hideWatch();
}
