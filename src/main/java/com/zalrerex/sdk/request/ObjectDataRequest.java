/*
 * Loads the JSON object at url and passes it with the tag to the callback; if loading throws
 * JSONException, the trace is printed and the callback is not called.
 */
package com.zalrerex.sdk.request;

import com.zalrerex.sdk.http.HttpJsonLoader;

import org.json.JSONException;
import org.json.JSONObject;

public final class ObjectDataRequest extends BaseRequest {

    public ObjectDataRequest(String tag, String url) {
        super(tag, url);
    }

    @Override
    public final void request(Callback2 callback) {

        try {
            JSONObject result = HttpJsonLoader.loadJson(url);
            callback.onResult(tag, result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
