/*
 * Turns an HLS index.m3u8 address into an RTMP address by changing the scheme to rtmp, swapping
 * live-hls-2 for live-pull-2, and dropping /index.m3u8 and what follows.
 */
package com.zalrerex.sdk.request;

import android.text.TextUtils;

import com.zalrerex.sdk.http.LiveHttpClient;

/**
 * HLS 播放地址（.../index.m3u8）转换为 RTMP 拉流地址，结果同时保存在 url 中
 */
public final class HlsToRtmpUrl extends LiveHttpClient {

    public HlsToRtmpUrl(String url) {
        super();
        this.url = url;
    }

    @Override
    public final String getUrl() {
        if (!TextUtils.isEmpty(url)) {
            // The url field itself is overwritten, so each later call works on the previous result
            // rather than the original address.
            url = url.replaceFirst("http", "rtmp");
            url = url.replaceFirst("live-hls-2", "live-pull-2");
            int i = url.indexOf("/index.m3u8");
            // If /index.m3u8 is absent, the rewritten address is still returned, not null.
            if (i >= 0) {
                url = url.substring(0, i);
            }
            return url;
        }
        return null;
    }
}
