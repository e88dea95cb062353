/*
 * Derives an HLS index address from one ending in /video-client-N.mp4, where N is the single
 * character just before the last dot.
 */
package com.zalrerex.sdk.request;

import android.text.TextUtils;

import java.util.regex.Pattern;

import com.zalrerex.sdk.http.LiveHttpClient;

public final class VideoToHlsUrl extends LiveHttpClient {

    public VideoToHlsUrl(String url) {
        super();
        this.url = url;
    }

    @Override
    public final String getUrl() {
        if (TextUtils.isEmpty(url)) return null;
        int lastIndexOf = url.lastIndexOf('.');
        // e.g. .../video-client-3.mp4 gives i = 3, the quoted match becomes /video/, and appending
        // 3/index.m3u8 yields .../video/3/index.m3u8.
        String i = url.substring(lastIndexOf - 1, lastIndexOf);
        String hlsUrl = url.replaceFirst(Pattern.quote("/video-client-" + i + ".mp4"), "/video/");
        hlsUrl = hlsUrl + i + "/index.m3u8";
        return hlsUrl;
    }
}
