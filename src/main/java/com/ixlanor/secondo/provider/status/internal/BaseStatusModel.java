/*
 * Two statuses count as the same type only when their runtime classes are identical; subclasses
 * differ, and null never matches.
 */
package com.ixlanor.secondo.provider.status.internal;

import com.ixlanor.secondo.provider.status.StatusModel;

/**
 * Statuses of one class are of one type.
 */
public abstract class BaseStatusModel implements StatusModel {
    @Override
    public boolean isSameType(StatusModel other) {
        return other != null && other.getClass() == getClass();
    }
}
