/*
 * Supplies one kind of status; the battery implementation returns null when none applies.
 */
package com.ixlanor.secondo.provider.status;

public interface StatusController {

    StatusModel getCurrent();

}
