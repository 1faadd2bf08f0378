/*
 * Lets an object be dismissed and report completion through a passed listener.
 */
package com.ixlanor.secondo.screens.details;

public interface Dismissible {
    void dismiss(OnDismissedListener listener);
}
