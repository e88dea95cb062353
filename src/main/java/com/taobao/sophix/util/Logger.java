/*
 * The SDK's log, written to android.util.Log. Messages take trailing key/value pairs, printed as
 * "msg key=value ..."; a Throwable among them is printed with its stack trace. Levels below the
 * set one (W by default, V in debug) are dropped.
 */
package com.taobao.sophix.util;

import android.util.Log;

public class Logger {
    public enum Level { V, D, I, W, E }

    private static boolean enabled = true;
    private static Level level = Level.W;

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    public static void setLevel(Level level) {
        Logger.level = level;
    }

    public static void d(String tag, String msg, Object... kv) {
        log(Level.D, tag, msg, kv);
    }

    public static void i(String tag, String msg, Object... kv) {
        log(Level.I, tag, msg, kv);
    }

    public static void w(String tag, String msg, Object... kv) {
        log(Level.W, tag, msg, kv);
    }

    public static void e(String tag, String msg, Object... kv) {
        log(Level.E, tag, msg, kv);
    }

    public static void info(String tag, String msg, Object... kv) {
        log(Level.I, tag, msg, kv);
    }

    public static void warn(String tag, String msg, Object... kv) {
        log(Level.W, tag, msg, kv);
    }

    public static void error(String tag, String msg, Object... kv) {
        log(Level.E, tag, msg, kv);
    }

    public static void exception(String tag, String msg, Throwable e) {
        log(Level.E, tag, msg, e);
    }

    private static void log(Level msgLevel, String tag, String msg, Object... kv) {
        if (!enabled || msgLevel.ordinal() < level.ordinal()) {
            return;
        }
        StringBuilder text = new StringBuilder(String.valueOf(msg));
        for (int i = 0; i < kv.length; i++) {
            if (kv[i] instanceof Throwable) {
                text.append('\n').append(Log.getStackTraceString((Throwable) kv[i]));
            } else {
                text.append(i % 2 == 0 ? " " : "=").append(kv[i]);
            }
        }
        Log.println(Log.VERBOSE + msgLevel.ordinal(), tag, text.toString());
    }
}
