/*
 * Status, headers (names matched without regard to case) and body of a patch server reply.
 */
package com.taobao.sophix.net;

import java.util.List;
import java.util.Map;

public class HttpResponse {
    public int code;
    public Map<String, List<String>> headers;
    public byte[] body;
}
