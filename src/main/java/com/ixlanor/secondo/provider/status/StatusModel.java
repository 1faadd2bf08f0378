/*
 * A displayable status with a numeric priority and a check for whether another status is of the
 * same kind.
 */
package com.ixlanor.secondo.provider.status;

public interface StatusModel {

    int getPriority();

    boolean isSameType(StatusModel other);
}
