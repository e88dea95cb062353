/*
 * Stand-in for the TopToastBar library's TopToast: makes a message bar for the top of a ViewGroup.
 */
package com.swifty.toptoastbar;

import android.view.ViewGroup;

public class TopToast {

    public static Toast make(ViewGroup parent, String msg, int durationMs) {
        return new Toast(parent, msg, durationMs);
    }
}
