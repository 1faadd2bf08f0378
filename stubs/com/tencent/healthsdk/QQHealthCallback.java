/* Stand-in for the QQ health SDK (a sync service, not served by any registry): what an upload asks for and reports. */
package com.tencent.healthsdk;

import org.json.JSONObject;

public interface QQHealthCallback {
    String getHealthData();

    void onComplete(JSONObject result);
}
