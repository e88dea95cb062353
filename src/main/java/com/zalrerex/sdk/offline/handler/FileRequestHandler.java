package com.zalrerex.sdk.offline.handler;

import android.content.Context;
import android.net.Uri;

import com.zalrerex.sdk.offline.OfflineCache;
import com.zalrerex.sdk.offline.mode.OfflineRequest;
import com.zalrerex.sdk.offline.mode.OfflineResponse;

import fi.iki.elonen.NanoHTTPD.Response.Status;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.net.URLConnection;

/**
 * 返回当前回放包的缓存文件，MIME类型按文件名
 */
public class FileRequestHandler implements RequestHandler {
    private final Context context;

    public FileRequestHandler(Context context) {
        this.context = context;
    }

    @Override
    public OfflineResponse handle(OfflineRequest request) {
        File file = OfflineCache.getCacheFile(context, request.getUrl());
        try {
            return new OfflineResponse(Status.OK, mimeType(request.getUrl()), new FileInputStream(file));
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    protected String mimeType(String url) {
        String type = URLConnection.guessContentTypeFromName(Uri.parse(url).getPath());
        return type != null ? type : "application/octet-stream";
    }
}
