package com.zalrerex.sdk.request;

import android.text.TextUtils;

import com.zalrerex.sdk.http.LiveHttpClient;

/**
 * HLS playlist 地址转换为 RTMP 拉流地址
 */
public final class HlsToLivePullUrl extends LiveHttpClient {

    public HlsToLivePullUrl(String url) {
        super();
        this.url = url;
    }

    @Override
    public final String getUrl() {
        if (!TextUtils.isEmpty(url)) {
            url = url.replaceFirst("http", "rtmp");
            url = url.replaceFirst("hls", "live-pull");
            int i = url.indexOf("/playlist.m3u8");
            url = url.substring(0, i);
            String rtmpUrl = url;
            return rtmpUrl;
        }
        return null;
    }
}
