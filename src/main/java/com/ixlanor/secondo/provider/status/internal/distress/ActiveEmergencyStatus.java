/*
 * Status model set while the distress model reports "in-distress", holding the observer read at
 * that moment; it returns the same priority as the other two distress statuses.
 */
package com.ixlanor.secondo.provider.status.internal.distress;

import com.ixlanor.secondo.behaviour.distress.model.Observer;
import com.ixlanor.secondo.provider.status.internal.BaseStatusModel;

public class ActiveEmergencyStatus extends BaseStatusModel {
    private Observer mObserver;

    public ActiveEmergencyStatus(Observer observer) {
        mObserver = observer;
    }

    public Observer getObserver() {
        return mObserver;
    }

    @Override
    public int getPriority() {
        return 2100;
    }
}
