/*
 * Status hub that accepts controllers and change listeners and reports one current status; since
 * it is itself a StatusChangeListener, it can be passed to controllers as their callback.
 */
package com.ixlanor.secondo.provider.status;

public interface StatusProvider extends StatusChangeListener {

    void registerListener(StatusChangeListener listener);

    void unregisterListener(StatusChangeListener listener);

    StatusModel getCurrent();

    void addController(StatusController controller);
}
