/* Stand-in for the AMap location SDK (not served by any registry): who hears a location result. */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
