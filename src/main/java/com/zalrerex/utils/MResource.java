package com.zalrerex.utils;

import android.content.Context;

/**
 * 按名称在宿主应用包中查找SDK资源
 */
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
