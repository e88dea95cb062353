package com.zalrerex.sdk.request;

import android.text.TextUtils;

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
        String i = url.substring(lastIndexOf - 1, lastIndexOf);
        url = url.replaceFirst("/video-client-1.mp4", "/video/");
        url = url + i + "/index.m3u8";
        return url;
    }
}
