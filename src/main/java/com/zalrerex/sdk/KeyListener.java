package com.zalrerex.sdk;

import android.view.KeyEvent;
import android.view.View;

/**
 * 白板WebView按键处理：返回键交给Activity，其它键交给页面
 */
final class KeyListener implements View.OnKeyListener {
    KeyListener(BasicSdk sdk) {
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }
}
