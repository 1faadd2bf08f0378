package com.ixlanor.secondo.provider.status.internal.dfu;

import com.ixlanor.secondo.provider.status.internal.BaseStatusModel;

/**
 * Displayed when the DFU finishes successfully.
 */
public class DfuSuccessStatus extends BaseStatusModel {

    @Override
    public int getPriority() {
        // Same priority as DFU running.
        return 1000;
    }
}
