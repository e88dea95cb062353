package com.zalrerex.utils;

import android.util.Log;

/**
 * 课堂SDK日志工具
 */
public final class LogUtil {
    public static final String TAG = "ZalrerexSdk";

    private LogUtil() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
