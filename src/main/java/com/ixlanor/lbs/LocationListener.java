/*
 * Receives Tencent location callbacks and only writes debug log lines; the location itself is
 * neither stored nor passed on.
 */
package com.ixlanor.lbs;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;

import qrom.component.log.QRomLog;

public class LocationListener implements TencentLocationListener {
    /**
     * Log tag shared by every message this listener writes.
     */
    private String TAG = "LocationListener";

    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        QRomLog.d(TAG, "------------- onLocationChanged ---------------");
        // ERROR_OK marks a successful fix; any other error code takes the failure branch. Both
        // branches only log.
        if (error == TencentLocation.ERROR_OK) {
            QRomLog.d(TAG, "------------- location success ---------------");
            //定位成功
        } else {
            QRomLog.d(TAG, "------------- location fail    ---------------");
            //定位失败
        }
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {
        QRomLog.d(TAG, "------------- onStatusUpdate     ---------------");

    }
}
