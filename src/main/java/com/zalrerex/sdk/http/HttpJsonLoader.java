/*
 * Loads a JSON document of the classroom service (playback data) synchronously; callers run it off
 * the main thread. No answer, an HTTP error or a body that is not a JSON object is a JSONException.
 */
package com.zalrerex.sdk.http;

import com.zalrerex.media.player.network.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public final class HttpJsonLoader {
    private HttpJsonLoader() {
    }

    public static JSONObject loadJson(String url) throws JSONException {
        String body = HttpClient.get(url);
        if (body == null) {
            throw new JSONException("no answer from " + url);
        }
        return new JSONObject(body);
    }
}
