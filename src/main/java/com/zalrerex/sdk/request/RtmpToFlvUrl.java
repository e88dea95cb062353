/*
 * Turns an RTMP address that ends in the pull host query into an HTTP FLV address by inserting
 * .flv before that query.
 */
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
        String flvUrl = url.replaceFirst("rtmp", "http");
        int end = flvUrl.indexOf("?wsiphost=ipdbm&wsHost=live-pull.stream.example");
        if (end < 0) return null;
        flvUrl = flvUrl.substring(0, end);
        flvUrl += ".flv";
        flvUrl += "?wsiphost=ipdbm&wsHost=live-pull.stream.example";
        return flvUrl;
    }
}
