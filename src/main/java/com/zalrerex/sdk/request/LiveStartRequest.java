/*
 * Loads the JSON at url, wraps it as args under cmd live:start, sets the shared ClassStatus.isLive
 * flag and passes the wrapper with the tag to the callback.
 */
package com.zalrerex.sdk.request;

import com.zalrerex.sdk.config.ClassStatus;
import com.zalrerex.sdk.http.HttpJsonLoader;

import org.json.JSONException;
import org.json.JSONObject;

public final class LiveStartRequest extends BaseRequest {

    public LiveStartRequest(String tag, String url) {
        super(tag, url);
    }

    @Override
    public final void request(Callback2 callback) {
        JSONObject resultObj = new JSONObject();
        try {
            JSONObject result = HttpJsonLoader.loadJson(url);
            resultObj.put("cmd", "live:start");
            resultObj.put("args", result);
            // Runs only after loading and both puts succeed, and before the callback; a
            // JSONException skips the flag and the callback.
            ClassStatus.isLive = true;
            callback.onResult(tag, resultObj);
        } catch (JSONException e) {
        }
    }
}
