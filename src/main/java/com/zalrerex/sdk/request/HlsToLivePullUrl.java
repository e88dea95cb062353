/*
 * Derives an RTMP pull address from an HLS playlist address: the first http becomes rtmp, the
 * first hls becomes live-pull, and everything from /playlist.m3u8 on is dropped.
 */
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
            String rtmpUrl = url.replaceFirst("http", "rtmp");
            rtmpUrl = rtmpUrl.replaceFirst("hls", "live-pull");
            int i = rtmpUrl.indexOf("/playlist.m3u8");
            if (i < 0) return null;
            rtmpUrl = rtmpUrl.substring(0, i);
            return rtmpUrl;
        }
        return null;
    }
}
