package com.zalrerex.sdk.offline.handler;

import android.content.Context;

/**
 * 返回缓存的API应答（JSON）
 */
public class ApiRequestHandler extends FileRequestHandler {

    public ApiRequestHandler(Context context) {
        super(context);
    }

    @Override
    protected String mimeType(String url) {
        return "application/json";
    }
}
