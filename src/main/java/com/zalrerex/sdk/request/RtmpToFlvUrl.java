package com.zalrerex.sdk.request;

import android.text.TextUtils;

import com.zalrerex.sdk.http.LiveHttpClient;

public final class RtmpToFlvUrl extends LiveHttpClient {

    public RtmpToFlvUrl(String url) {
        super();
        this.url = url;
    }

    @Override
    public final String getUrl() {
        if (TextUtils.isEmpty(url)) return null;
        url = url.replaceFirst("rtmp", "http");
        url = url.substring(0, url.indexOf("?wsiphost=ipdbm&wsHost=live-pull.stream.example"));
        url += ".flv";
        url += "?wsiphost=ipdbm&wsHost=live-pull.stream.example";
        return url;
    }
}
