/*
 * Stand-in for the JPush SDK's JPushInterface. No push server is reached: init has no service to
 * start and only logs; setAlias keeps the alias in the app's preferences and reports success
 * (code 0) on the main thread, as the SDK does once the server has accepted it. Pushes reach the
 * app as broadcast intents handled by its own receiver.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class JPushInterface {
    private static final String TAG = "JPushInterface";
    private static boolean debug;

    public static void init(Context context) {
        Log.i(TAG, "push stand-in ready for " + context.getPackageName());
    }

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        context.getApplicationContext().getSharedPreferences("jpush", Context.MODE_PRIVATE)
                .edit().putString("alias", alias).apply();
        if (debug) Log.d(TAG, "alias set: " + alias);
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, alias, null);
            }
        });
    }
}
