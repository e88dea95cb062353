/*
 * Runs a local NanoHTTPD server that answers each request from the offline cache. serve builds an
 * OfflineRequest from the session's URI and headers. It routes the request to ApiRequestHandler
 * when the URI contains API_URL_FLAG, and to FileRequestHandler otherwise. It then converts the
 * handler's result into a NanoHTTPD Response with the same headers.
 */
package com.zalrerex.sdk.offline.server;

import android.content.Context;
import android.text.TextUtils;

import com.zalrerex.sdk.offline.OfflineConstants;
import com.zalrerex.sdk.offline.handler.ApiRequestHandler;
import com.zalrerex.sdk.offline.handler.FileRequestHandler;
import com.zalrerex.sdk.offline.handler.RequestHandler;
import com.zalrerex.sdk.offline.mode.OfflineRequest;
import com.zalrerex.sdk.offline.mode.OfflineResponse;
import com.zalrerex.utils.LogUtil;

import fi.iki.elonen.NanoHTTPD;

import java.util.Map;

public final class OfflineHttpServer extends NanoHTTPD {
    private Context context;

    public OfflineHttpServer(String hostname, int port, Context context) {
        super(hostname, port);
        this.context = context;
    }

    @Override
    public final Response serve(IHTTPSession session) {
        String uri = session.getUri();
        String parameterString = session.getQueryParameterString();
        OfflineRequest request = new OfflineRequest();

        // Only query strings carrying access_token= are kept, so "/a.js?v=3" is looked up as
        // "/a.js".
        if(!TextUtils.isEmpty(parameterString) && parameterString.contains("access_token=")) {
            uri += "?" + parameterString;
        }

        LogUtil.e("访问本地服务器的url", "uri  " + uri);
        request.setUrl(uri);

        Map<String, String> headers = session.getHeaders();
        request.setHeaders(headers);

        if(uri.contains("open.0.com")) {
            uri = uri.replace("open.0.com", "open.liveclass.example");
            request.setUrl(uri);
        }

        RequestHandler handler = uri.contains(OfflineConstants.API_URL_FLAG) ? new ApiRequestHandler(context) : new FileRequestHandler(context);
        OfflineResponse response1 = handler.handle(request);

        Response res = null;
        if(response1 != null) {
            //通过文件或接口，获取本地缓存
            res = new Response(response1.getStatus(), response1.getMimeType(), response1.getData());

            Map<String, String> responseHeaders = response1.getHeaders();

            if(responseHeaders != null && responseHeaders.size() > 0) {
                for(Map.Entry<String, String> entry : responseHeaders.entrySet()) {
                    res.addHeader(entry.getKey(), entry.getValue());
                }
            }

            LogUtil.e("response", "本地返回");
        } else {
            // When the handler finds nothing, the client gets an empty 200 text/plain body.
            res = new Response(Response.Status.OK, "text/plain", "");
        }

        return res;
    }

}
