/*
 * Looks up the SDK's resources by name in the host app's package (the SDK ships no R of its own).
 */
package com.zalrerex.utils;

import android.content.Context;

public final class MResource {
    private MResource() {
    }

    public static int getLayout(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
