/*
 * Text helpers of the SDK. changeBackSlash doubles each backslash of a message, so that it survives
 * being written into the single-quoted script string that carries it to the board page.
 */
package com.zalrerex.utils;

public final class StringUtil {
    private StringUtil() {
    }

    public static String changeBackSlash(String text) {
        return text == null ? "" : text.replace("\\", "\\\\");
    }
}
