/*
 * Computes an HLS address by replacing the first /video-client.mp4 in the stored address with
 * /video/1/index.m3u8; null or empty input gives null.
 */
package com.zalrerex.sdk.request;

import android.text.TextUtils;

public final class VideoClientToHlsUrl implements UrlProvider {
    private String url;

    public VideoClientToHlsUrl(String url) {
        this.url = url;
    }

    @Override
    public final String getUrl() {
        return TextUtils.isEmpty(url) ? null :
                url.replaceFirst("/video-client.mp4", "/video/1/index.m3u8");
    }
}
