/*
 * Status model the distress controller sets while the distress model reports "active", holding the
 * observer read at that moment; priority matches the emergency status.
 */
package com.ixlanor.secondo.provider.status.internal.distress;

import com.ixlanor.secondo.behaviour.distress.model.Observer;
import com.ixlanor.secondo.provider.status.internal.BaseStatusModel;

public class ActiveWalkStatus extends BaseStatusModel {
    private Observer mObserver;

    public ActiveWalkStatus(Observer observer) {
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
