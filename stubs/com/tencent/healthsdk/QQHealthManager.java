/*
 * Stand-in for the QQ health SDK (a sync service, not served by any registry): plain and without
 * network. An upload takes the data the callback gives, keeps the last one, and answers ret 0,
 * or ret -1 for data that is not a JSON object.
 */
package com.tencent.healthsdk;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class QQHealthManager {
    private static final QQHealthManager INSTANCE = new QQHealthManager();
    private JSONObject mLastUpload;

    public static QQHealthManager getInstance() {
        return INSTANCE;
    }

    public void uploadHealthData(Context context, QQHealthCallback callback) {
        JSONObject result = new JSONObject();
        try {
            mLastUpload = new JSONObject(callback.getHealthData());
            result.put("ret", 0);
        } catch (JSONException e) {
            try {
                result.put("ret", -1).put("msg", "no health data");
            } catch (JSONException ignored) {
                // a fixed key and value cannot fail
            }
        }
        callback.onComplete(result);
    }

    /** What the last upload carried, or null. */
    public JSONObject getLastUpload() {
        return mLastUpload;
    }
}
