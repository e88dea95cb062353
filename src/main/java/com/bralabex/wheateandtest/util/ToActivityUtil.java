/*
 * Starts screens with extras. Keys and values come as pairs ({{key,value},...} or a key array and a
 * value array of the same length); String, int and Boolean values go in as such, Object values by
 * their runtime type (String, Boolean, Integer, a list of strings, or any Serializable). A start
 * from a context that is not an Activity gets FLAG_ACTIVITY_NEW_TASK. The ...AndFinish forms also
 * close the calling Activity.
 */
package com.bralabex.wheateandtest.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ToActivityUtil {

    public static void toNextActivity(Context context, Class<?> cls) {
        start(context, new Intent(context, cls));
    }

    public static void toNextActivity(Context context, Class<?> cls, String[][] extras) {
        Intent intent = new Intent(context, cls);
        for (String[] pair : extras) {
            intent.putExtra(pair[0], pair[1]);
        }
        start(context, intent);
    }

    public static void toNextActivity(Context context, Class<?> cls, String[] keys, String[] values) {
        Intent intent = new Intent(context, cls);
        for (int i = 0; i < keys.length; i++) {
            intent.putExtra(keys[i], values[i]);
        }
        start(context, intent);
    }

    public static void toNextActivity(Context context, Class<?> cls, String[] keys, int[] values) {
        Intent intent = new Intent(context, cls);
        for (int i = 0; i < keys.length; i++) {
            intent.putExtra(keys[i], values[i]);
        }
        start(context, intent);
    }

    @SuppressWarnings("unchecked")
    public static void toNextActivity(Context context, Class<?> cls, String[] keys, Object[] values) {
        Intent intent = new Intent(context, cls);
        for (int i = 0; i < keys.length; i++) {
            Object v = values[i];
            if (v instanceof String) {
                intent.putExtra(keys[i], (String) v);
            } else if (v instanceof Boolean) {
                intent.putExtra(keys[i], (Boolean) v);
            } else if (v instanceof Integer) {
                intent.putExtra(keys[i], (Integer) v);
            } else if (v instanceof List && isStringList((List<?>) v)) {
                intent.putStringArrayListExtra(keys[i], new ArrayList<>((List<String>) v));
            } else if (v instanceof Serializable) {
                intent.putExtra(keys[i], (Serializable) v);
            }
        }
        start(context, intent);
    }

    public static void toNextActivityAndFinish(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
        activity.finish();
    }

    public static void toNextActivityAndFinish(Activity activity, Class<?> cls, String[] keys, Boolean[] values) {
        Intent intent = new Intent(activity, cls);
        for (int i = 0; i < keys.length; i++) {
            intent.putExtra(keys[i], values[i].booleanValue());
        }
        activity.startActivity(intent);
        activity.finish();
    }

    public static void finish(Activity activity) {
        activity.finish();
    }

    private static boolean isStringList(List<?> list) {
        for (Object o : list) {
            if (o != null && !(o instanceof String)) {
                return false;
            }
        }
        return true;
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
