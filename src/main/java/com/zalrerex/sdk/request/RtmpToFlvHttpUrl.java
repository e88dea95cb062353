/*
 * Rewrites an RTMP address into an HTTP address for the FLV form of the stream.
 */
package com.zalrerex.sdk.request;

import android.text.TextUtils;

import com.zalrerex.sdk.http.LiveHttpClient;

public final class RtmpToFlvHttpUrl extends LiveHttpClient {

    public RtmpToFlvHttpUrl(String url) {
        super();
        this.url = url;
    }

    @Override
    public final String getUrl() {
        return TextUtils.isEmpty(url) ? null : url.replaceFirst("rtmp", "http") + ".flv";
    }
}
