package com.zalrerex.utils;

/**
 * 文本工具：changeBackSlash把反斜杠加倍，以便写入发往白板页面的单引号脚本字符串
 */
public final class StringUtil {
    private StringUtil() {
    }

    public static String changeBackSlash(String text) {
        return text == null ? "" : text.replace("\\", "\\\\");
    }
}
