/*
 * HTTP to the patch server over HttpURLConnection: synchronous GETs with the request's headers, and
 * the download of a patch file, whose HMAC (SignUtils, keyed with the APPSECRET) goes to the listener.
 */
package com.taobao.sophix.net;

import com.taobao.sophix.listener.DownloadListener;
import com.taobao.sophix.util.FileUtils;
import com.taobao.sophix.util.Logger;
import com.taobao.sophix.util.SignUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class HttpClient {

    private static HttpURLConnection open(HttpRequest request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(20000);
        for (Map.Entry<String, String> header : request.headers.entrySet()) {
            if (header.getValue() != null) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        return connection;
    }

    /** Sends the GET; null when the server can't be reached. */
    public static HttpResponse execute(HttpRequest request, String tag) {
        HttpURLConnection connection = null;
        try {
            connection = open(request);
            HttpResponse response = new HttpResponse();
            response.code = connection.getResponseCode();
            response.headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null) {
                    response.headers.put(header.getKey(), header.getValue());
                }
            }
            InputStream in = response.code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                in.close();
            }
            response.body = body.toByteArray();
            Logger.d("HttpClient", tag, "url", request.url, "code", response.code);
            return response;
        } catch (IOException e) {
            Logger.w("HttpClient", tag + " failed", "url", request.url, e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static void download(HttpRequest request, DownloadListener listener, String appSecret) {
        HttpURLConnection connection = null;
        try {
            connection = open(request);
            int code = connection.getResponseCode();
            if (code != 200) {
                listener.onFail(request.url, code, "http status " + code);
                return;
            }
            File file = new File(request.downloadDir, request.fileName);
            FileUtils.copy(connection.getInputStream(), file);
            InputStream in = new FileInputStream(file);
            String hmac;
            try {
                hmac = SignUtils.sign(in, appSecret);
            } finally {
                FileUtils.closeQuietly(in);
            }
            listener.onSuccess(file.getAbsolutePath(), hmac);
        } catch (IOException e) {
            listener.onFail(request.url, -1, String.valueOf(e));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
