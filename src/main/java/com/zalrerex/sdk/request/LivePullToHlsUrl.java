/*
 * Builds an HLS playlist address: the first live-pull becomes hls, everything from the last .flv
 * on is dropped, and /playlist.m3u8 is appended.
 */
package com.zalrerex.sdk.request;

import android.text.TextUtils;

import com.zalrerex.sdk.http.LiveHttpClient;

public final class LivePullToHlsUrl extends LiveHttpClient {

    public LivePullToHlsUrl(String url) {
        super();
        this.url = url;
    }

    @Override
    public final String getUrl() {
        if (TextUtils.isEmpty(url)) return null;
        // This rewrites the url field itself, so the swap stays even when null is returned for
        // lack of .flv.
        url = url.replaceFirst("live-pull", "hls");
        int end = url.lastIndexOf(".flv");
        if (end < 0) return null;
        String hlsUrl = url.substring(0, end);
        return hlsUrl + "/playlist.m3u8";
    }
}
