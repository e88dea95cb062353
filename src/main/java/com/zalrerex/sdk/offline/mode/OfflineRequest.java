package com.zalrerex.sdk.offline.mode;

import java.util.Map;

/**
 * 离线缓存请求：地址和请求头
 */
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
