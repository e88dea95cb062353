/*
 * Makes no call on url. It builds a live:stop command whose args hold msg live:stop, clears
 * ClassStatus.isLive and passes the command with the tag to the callback.
 */
package com.zalrerex.sdk.request;

import com.zalrerex.sdk.config.ClassStatus;

import org.json.JSONException;
import org.json.JSONObject;

public final class LiveStopRequest extends BaseRequest {

    public LiveStopRequest(String tag, String url) {
        super(tag, url);
    }

    @Override
    public final void request(Callback2 callback) {
        JSONObject resultObj = new JSONObject();
        try {
            resultObj.put("cmd", "live:stop");
            JSONObject params = new JSONObject();
            params.put("msg", "live:stop");
            resultObj.put("args", params);
            // Cleared before the callback runs, so the callback already sees isLive as false.
            ClassStatus.isLive = false;
            callback.onResult(tag, resultObj);
        } catch (JSONException e) {
        }
    }
}
