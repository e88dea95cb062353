package com.zalrerex.sdk.http;

import com.zalrerex.media.player.network.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 同步加载课堂服务的JSON（回放数据），在子线程调用；无应答、HTTP错误或非JSON对象抛出JSONException
 */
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
