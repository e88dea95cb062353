/*
 * Maps an RTMP pull address to its HDL HTTP address; null or empty input gives null.
 */
package com.zalrerex.sdk.request;

import android.text.TextUtils;

import com.zalrerex.sdk.http.LiveHttpClient;

public final class RtmpToHdlUrl extends LiveHttpClient {

    public RtmpToHdlUrl(String url) {
        super();
        this.url = url;
    }

    @Override
    public final String getUrl() {
        return TextUtils.isEmpty(url) ? null : url.replaceFirst("rtmp://live-pull", "http://live-hdl");
    }
}
