package com.zalrerex.sdk.offline.mode;

import fi.iki.elonen.NanoHTTPD.Response.Status;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 离线缓存应答：状态码、MIME类型、内容流和响应头
 */
public class OfflineResponse {
    private final Status status;
    private final String mimeType;
    private final InputStream data;
    private final Map<String, String> headers = new HashMap<String, String>();

    public OfflineResponse(Status status, String mimeType, InputStream data) {
        this.status = status;
        this.mimeType = mimeType;
        this.data = data;
    }

    public Status getStatus() {
        return status;
    }

    public String getMimeType() {
        return mimeType;
    }

    public InputStream getData() {
        return data;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
