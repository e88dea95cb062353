package com.zalrerex.sdk.request;

import android.text.TextUtils;

import com.zalrerex.sdk.http.LiveHttpClient;

/**
 * FLV 拉流地址转换为 HLS playlist 地址
 */
public final class FlvToHlsPlaylistUrl extends LiveHttpClient {

    public FlvToHlsPlaylistUrl(String url) {
        super();
        this.url = url;
    }

    @Override
    public final String getUrl() {
        if (TextUtils.isEmpty(url)) return null;
        url = url.substring(0, url.indexOf(".flv?wsiphost=ipdbm&wsHost=live-pull.stream.example"));

        return url + "/playlist.m3u8?wsHost=hls.stream.example";
    }
}
