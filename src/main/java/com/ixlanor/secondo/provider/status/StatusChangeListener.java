/*
 * No-argument callback telling a receiver to re-read the current status.
 */
package com.ixlanor.secondo.provider.status;

public interface StatusChangeListener {

    void onStatusChanged();
}
