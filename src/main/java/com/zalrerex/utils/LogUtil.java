/*
 * Log helper of the classroom SDK: TAG is its default tag.
 */
package com.zalrerex.utils;

import android.util.Log;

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
