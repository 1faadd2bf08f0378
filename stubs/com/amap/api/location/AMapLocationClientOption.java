/* Stand-in for the AMap location SDK (not served by any registry): the options of a location request. */
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode { Battery_Saving, Device_Sensors, Hight_Accuracy }

    AMapLocationMode mMode = AMapLocationMode.Hight_Accuracy;
    boolean mGpsFirst;
    /**
     * This stub stores the timeout and, below, the Wi-Fi scan flag, but its client never reads
     * either; AMap uses both for its network location requests.
     */
    long mHttpTimeOut = 30000;
    boolean mNeedAddress = true;
    boolean mOnceLocation;
    boolean mWifiScan = true;
    boolean mLocationCacheEnable = true;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        mMode = mode;
        return this;
    }

    public AMapLocationClientOption setGpsFirst(boolean gpsFirst) {
        mGpsFirst = gpsFirst;
        return this;
    }

    public AMapLocationClientOption setHttpTimeOut(long millis) {
        mHttpTimeOut = millis;
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        mNeedAddress = needAddress;
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        mOnceLocation = once;
        return this;
    }

    public AMapLocationClientOption setWifiScan(boolean wifiScan) {
        mWifiScan = wifiScan;
        return this;
    }

    public AMapLocationClientOption setLocationCacheEnable(boolean cacheEnable) {
        mLocationCacheEnable = cacheEnable;
        return this;
    }
}
