/*
 * Header lookup for patch server replies.
 */
package com.taobao.sophix.net;

import java.util.List;
import java.util.Map;

public class HttpUtils {

    /** First value of the header, the name compared without regard to case; null when absent. */
    public static String getHeader(Map<String, List<String>> headers, String name) {
        if (headers != null) {
            for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                if (name.equalsIgnoreCase(entry.getKey()) && entry.getValue() != null && !entry.getValue().isEmpty()) {
                    return entry.getValue().get(0);
                }
            }
        }
        return null;
    }
}
