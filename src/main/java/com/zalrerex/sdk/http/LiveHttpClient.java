/*
 * The live-class service's client. As a base class it is a stream URL converter: subclasses turn
 * the url they are given into the URL of another protocol or host (getUrl). Its static calls ask
 * the service, for a room's access token, which network lines can carry the stream being played
 * and switch the stream to one of them; the answer (JSON text, or null without one) goes to the
 * callback on a background thread.
 */
package com.zalrerex.sdk.http;

import com.zalrerex.media.player.network.HttpClient;
import com.zalrerex.sdk.config.MtConfig;
import com.zalrerex.sdk.request.UrlProvider;

public abstract class LiveHttpClient implements UrlProvider {
    protected String url;

    public static void getLiveNetworkChoices(String token, String pullUrl, HttpClient.ResponseCallback callback) {
        HttpClient.getAsync(MtConfig.getInstance().getServiceUrl("/live/network?access_token="
                + MtConfig.encode(token) + "&pull=" + MtConfig.encode(pullUrl)), callback);
    }

    public static void switchLiveNet(String token, String key, String sourceName, HttpClient.ResponseCallback callback) {
        HttpClient.getAsync(MtConfig.getInstance().getServiceUrl("/live/network/switch?access_token="
                + MtConfig.encode(token) + "&key=" + MtConfig.encode(key) + "&source=" + MtConfig.encode(sourceName)), callback);
    }
}
