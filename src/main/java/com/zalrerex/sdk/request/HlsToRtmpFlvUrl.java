/*
 * Converts an HLS playlist address that carries the HLS host query into an RTMP address that
 * carries the pull host query.
 */
package com.zalrerex.sdk.request;

import android.text.TextUtils;

import com.zalrerex.sdk.http.LiveHttpClient;

/**
 * HLS playlist 地址转换为 RTMP 拉流地址
 */
public final class HlsToRtmpFlvUrl extends LiveHttpClient {

    public HlsToRtmpFlvUrl(String url) {
        super();
        this.url = url;
    }

    @Override
    public final String getUrl() {
        if (!TextUtils.isEmpty(url)) {
            String rtmpUrl = url.replaceFirst("http", "rtmp");
            int i = rtmpUrl.indexOf("/playlist.m3u8?wsHost=hls.stream.example");
            if (i < 0) return null;
            rtmpUrl = rtmpUrl.substring(0, i);
            rtmpUrl += "?wsiphost=ipdbm&wsHost=live-pull.stream.example";
            return rtmpUrl;
        }
        return null;
    }
}
