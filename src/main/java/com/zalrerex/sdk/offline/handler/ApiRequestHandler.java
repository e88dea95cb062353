/*
 * Serves a cached API answer (a URL containing OfflineConstants.API_URL_FLAG) as JSON.
 */
package com.zalrerex.sdk.offline.handler;

import android.content.Context;

public class ApiRequestHandler extends FileRequestHandler {

    public ApiRequestHandler(Context context) {
        super(context);
    }

    @Override
    protected String mimeType(String url) {
        return "application/json";
    }
}
