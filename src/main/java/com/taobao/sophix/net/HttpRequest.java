/*
 * A GET request to the patch server, or a download of a patch file into downloadDir/fileName.
 */
package com.taobao.sophix.net;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpRequest {
    String url;
    String downloadDir;
    String fileName;
    final Map<String, String> headers = new LinkedHashMap<>();

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public static class Builder {
        private final HttpRequest request = new HttpRequest();

        public Builder url(String url) {
            request.url = url;
            return this;
        }

        public Builder downloadDir(String downloadDir) {
            request.downloadDir = downloadDir;
            return this;
        }

        public Builder fileName(String fileName) {
            request.fileName = fileName;
            return this;
        }

        public HttpRequest build() {
            return request;
        }
    }
}
