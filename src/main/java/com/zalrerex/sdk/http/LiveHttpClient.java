package com.zalrerex.sdk.http;

import com.zalrerex.media.player.network.HttpClient;
import com.zalrerex.sdk.config.MtConfig;
import com.zalrerex.sdk.request.UrlProvider;

/**
 * 直播服务客户端：作为基类是拉流地址转换器（getUrl）；静态方法按访问令牌查询、切换线路，结果在后台线程回调
 */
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
