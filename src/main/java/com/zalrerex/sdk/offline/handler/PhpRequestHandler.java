/*
 * Serves a cached page file for the web view: a .php page as HTML, any other file (the web view
 * sends every non-API URL here on Android 5+) with the MIME type its name suggests.
 */
package com.zalrerex.sdk.offline.handler;

import android.content.Context;
import android.net.Uri;

public class PhpRequestHandler extends FileRequestHandler {

    public PhpRequestHandler(Context context) {
        super(context);
    }

    @Override
    protected String mimeType(String url) {
        String path = Uri.parse(url).getPath();
        return path != null && path.endsWith(".php") ? "text/html" : super.mimeType(url);
    }
}
