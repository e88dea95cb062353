/*
 * Holds the application context for the patchers, which work on its class loader and assets.
 */
package com.taobao.sophix.setup;

import android.content.Context;

public class ContextInitializer {
    private static Context context;

    public static void init(Context context) {
        ContextInitializer.context = context;
    }

    public static Context getContext() {
        return context;
    }
}
