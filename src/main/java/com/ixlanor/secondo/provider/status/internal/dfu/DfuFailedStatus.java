/*
 * Status with priority 90, below disconnection, that lets the user retry the update with the same
 * cached firmware.
 */
package com.ixlanor.secondo.provider.status.internal.dfu;

import com.ixlanor.bluetooth.device.WatchDevice;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.provider.status.internal.BaseStatusModel;
import com.ixlanor.secondo.provider.update.WatchDfuProvider;
import com.ixlanor.secondo.provider.update.WatchUpdateProvider;
import com.ixlanor.watch.WatchProvider;

import java.io.File;

/**
 * Display to notify the user that the DFU has failed
 */
public class DfuFailedStatus extends BaseStatusModel {

    private final WatchProvider mWatch;
    private final WatchUpdateProvider mUpdateProvider;

    /**
     * Package-private, so only code in the dfu package can create this status.
     */
    DfuFailedStatus(WatchProvider watch) {
        mWatch = watch;
        mUpdateProvider = ProviderFactory.getWatchUpdateProvider();
    }

    @Override
    public int getPriority() {
        return 90;
    }

    /**
     * Retries by the same path as the other update statuses, and does nothing when
     * getCachedFirmware returns null.
     */
    public void startDfu() {
        WatchDevice watchDevice = mWatch.getDevice();
        File firmwarePackage = mUpdateProvider.getCachedFirmware();
        if (firmwarePackage != null) {
            WatchDfuProvider.getInstance()
                .startDfu(watchDevice, firmwarePackage);
        }
    }
}
