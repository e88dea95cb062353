/*
 * The Activity that hosts a PluginActivity screen. start() keeps the screen object (it carries
 * objects an Intent cannot: share params, listeners) under a number put in the Intent; onCreate takes
 * it back and passes the create, back-key and destroy calls on to it.
 */
package cn.jiguang.share.android.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class PluginHostActivity extends Activity {
    private static final String EXTRA_SCREEN = "jshare_screen";
    private static final Map<Integer, PluginActivity> waiting = new HashMap<Integer, PluginActivity>();
    private static int lastKey;
    private PluginActivity screen;

    public static void start(Context context, PluginActivity screen) {
        int key;
        synchronized (waiting) {
            key = ++lastKey;
            waiting.put(key, screen);
        }
        Intent intent = new Intent(context, PluginHostActivity.class).putExtra(EXTRA_SCREEN, key);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        synchronized (waiting) {
            screen = waiting.remove(getIntent().getIntExtra(EXTRA_SCREEN, 0));
        }
        if (screen == null) {
            // restored after the process was gone: the screen and its listener no longer exist
            finish();
            return;
        }
        screen.activity = this;
        screen.onCreate();
    }

    @Override
    public void onBackPressed() {
        if (screen != null) {
            screen.onBackPress();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (screen != null) {
            screen.onDestroy();
        }
        super.onDestroy();
    }
}
