/*
 * Builds an HLS playlist address from an HDL stream address by swapping the host prefix; null or
 * empty input gives null.
 */
package com.zalrerex.sdk.request;

import android.text.TextUtils;

import com.zalrerex.sdk.http.LiveHttpClient;

public final class HdlToHlsUrl extends LiveHttpClient {

    public HdlToHlsUrl(String url) {
        super();
        this.url = url;
    }

    @Override
    public final String getUrl() {
        return TextUtils.isEmpty(url) ? null :
                url.replaceFirst("http://live-hdl", "http://live-hls") + "/index.m3u8";
    }
}
