/*
 * A request to the offline cache: the URL asked for and the request headers.
 */
package com.zalrerex.sdk.offline.mode;

import java.util.Map;

public class OfflineRequest {
    private String url;
    private Map<String, String> headers;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }
}
