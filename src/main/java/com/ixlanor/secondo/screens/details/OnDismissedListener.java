/*
 * Callback passed to Dismissible.dismiss to signal that dismissal is done.
 */
package com.ixlanor.secondo.screens.details;

public interface OnDismissedListener {
    void onDismissed();
}
