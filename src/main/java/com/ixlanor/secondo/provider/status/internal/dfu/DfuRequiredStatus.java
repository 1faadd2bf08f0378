/*
 * Status for an update the watch needs, with priority 900, above the available (800) and failed
 * (90) update statuses; startDfu begins the update with the cached firmware.
 */
package com.ixlanor.secondo.provider.status.internal.dfu;

import com.ixlanor.bluetooth.device.WatchDevice;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.provider.status.internal.BaseStatusModel;
import com.ixlanor.secondo.provider.update.WatchDfuProvider;
import com.ixlanor.secondo.provider.update.WatchUpdateProvider;
import com.ixlanor.watch.WatchProvider;

import java.io.File;

public class DfuRequiredStatus extends BaseStatusModel {

    private final WatchProvider mWatch;
    private final WatchUpdateProvider mUpdateProvider;

    public DfuRequiredStatus(WatchProvider watch) {
        mWatch = watch;
        mUpdateProvider = ProviderFactory.getWatchUpdateProvider();
    }

    @Override
    public int getPriority() {
        return 900;
    }

    /**
     * Does nothing when no firmware is cached; the device is taken from the watch provider on each
     * call.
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
