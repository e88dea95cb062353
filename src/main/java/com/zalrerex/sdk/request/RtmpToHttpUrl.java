/*
 * Turns an RTMP address into an HTTP one by swapping the scheme text.
 */
package com.zalrerex.sdk.request;

import android.text.TextUtils;

import com.zalrerex.sdk.http.LiveHttpClient;

public final class RtmpToHttpUrl extends LiveHttpClient {

    public RtmpToHttpUrl(String url) {
        super();
        this.url = url;
    }

    @Override
    public final String getUrl() {
        return TextUtils.isEmpty(url) ? null : url.replaceFirst("rtmp", "http");
    }
}
