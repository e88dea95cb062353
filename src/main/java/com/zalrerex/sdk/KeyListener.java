/*
 * Key handling of the board's web view: the back key leaves the board page to the activity (the
 * page has no history of its own to go back in), other keys go to the page.
 */
package com.zalrerex.sdk;

import android.view.KeyEvent;
import android.view.View;

final class KeyListener implements View.OnKeyListener {
    KeyListener(BasicSdk sdk) {
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }
}
