/*
 * Stand-in for the hss01248 DialogUtil library's MyActyManager: remembers the activity that was
 * resumed last (the app's lifecycle callback sets it), so that dialogs built without a Context can
 * be shown on it. The activity is held weakly so a finished screen is not kept alive.
 */
package com.hss01248.dialog;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class MyActyManager {

    private static final MyActyManager INSTANCE = new MyActyManager();
    private WeakReference<Activity> current;

    public static MyActyManager getInstance() {
        return INSTANCE;
    }

    public void setCurrentActivity(Activity activity) {
        current = new WeakReference<>(activity);
    }

    public Activity getCurrentActivity() {
        return current == null ? null : current.get();
    }
}
