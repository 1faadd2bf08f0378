/*
 * Status for a lost watch connection; its priority value of 100 sits above the DFU-failed and
 * battery statuses.
 */
package com.ixlanor.secondo.provider.status.internal.connection;

import com.ixlanor.secondo.provider.status.internal.BaseStatusModel;

public class DisconnectedStatus extends BaseStatusModel {

    @Override
    public int getPriority() {
        return 100;
    }

}
