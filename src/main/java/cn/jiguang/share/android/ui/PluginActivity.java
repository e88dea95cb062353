/*
 * A share SDK screen that is not an Activity itself: it runs inside PluginHostActivity, which hands
 * over its lifecycle (create, back key, destroy). The screen builds its views on activity, the host.
 */
package cn.jiguang.share.android.ui;

import android.app.Activity;
import android.content.Context;

public class PluginActivity {
    public Activity activity;

    public Context getContext() {
        return activity;
    }

    public void onCreate() {
    }

    /** The back key: closes the screen. */
    public void onBackPress() {
        finish();
    }

    public void onDestroy() {
    }

    public void finish() {
        activity.finish();
    }
}
