package com.zalrerex.sdk.offline.handler;

import android.content.Context;
import android.net.Uri;

/**
 * 返回缓存页面：.php按HTML，其它文件按文件名的MIME类型
 */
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
