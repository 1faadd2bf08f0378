/* Stand-in for the Tencent location SDK (not served by any registry): a location result; the app reads only its error code. */
package com.tencent.map.geolocation;

public interface TencentLocation {
    int ERROR_OK = 0;
}
