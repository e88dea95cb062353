/*
 * Loads the JSON at url and turns its cameraSections array into CameraOperateInfo items, each with
 * a type and a time in milliseconds, then passes the list with the tag to the callback.
 */
package com.zalrerex.sdk.request;

import com.zalrerex.sdk.module.CameraOperateInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zalrerex.sdk.http.HttpJsonLoader;

public final class CameraSectionRequest extends BaseRequest {

    public CameraSectionRequest(String tag, String url) {
        super(tag, url);
    }

    @Override
    public final void request(Callback2 callback) {
        try {
            JSONObject result = HttpJsonLoader.loadJson(url);
            JSONArray array = result.optJSONArray("cameraSections");
            // Stays null when the response has no cameraSections array, so the callback may get
            // null instead of an empty list.
            List<CameraOperateInfo> list = null;
            if (array != null) {
                list = new ArrayList<CameraOperateInfo>();
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    JSONObject item = array.optJSONObject(i);
                    // Non-object entries and those whose time is missing or not numeric (optDouble
                    // gives NaN) are skipped, so getDouble below always finds a number.
                    if (item == null || Double.isNaN(item.optDouble("time"))) continue;
                    CameraOperateInfo cameraOperateInfo = new CameraOperateInfo();
                    cameraOperateInfo.setType(item.optString("type"));
                    // Seconds to milliseconds, truncated toward zero: 1.25 becomes 1250.
                    cameraOperateInfo.setTime((int) (item.getDouble("time") * 1000));
                    list.add(cameraOperateInfo);
                }
            }
            callback.onResult(tag, list);
        } catch (JSONException e) {
            // On JSONException the callback is not called.
            e.printStackTrace();
        }
    }
}
