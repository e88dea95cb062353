/*
 * Builds an HLS playlist address from an FLV pull address stored in the inherited url field,
 * cutting at the FLV suffix and query and appending playlist.m3u8 with the HLS host query.
 */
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
        // The whole suffix must match literally; otherwise null is returned.
        int end = url.indexOf(".flv?wsiphost=ipdbm&wsHost=live-pull.stream.example");
        if (end < 0) return null;

        return url.substring(0, end) + "/playlist.m3u8?wsHost=hls.stream.example";
    }
}
