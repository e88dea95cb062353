/*
 * Stand-in for the TopToastBar library's Toast: a full-width bar with the message that slides in at
 * the top of the given ViewGroup, stays for the given time in milliseconds and is then removed.
 */
package com.swifty.toptoastbar;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Toast {

    private final ViewGroup parent;
    private final TextView bar;
    private final int durationMs;

    Toast(ViewGroup parent, String msg, int durationMs) {
        this.parent = parent;
        this.durationMs = durationMs;
        bar = new TextView(parent.getContext());
        bar.setText(msg);
        bar.setTextColor(Color.WHITE);
        bar.setGravity(Gravity.CENTER);
        int pad = (int) (10 * parent.getResources().getDisplayMetrics().density);
        bar.setPadding(pad, pad, pad, pad);
        bar.setBackgroundColor(Color.DKGRAY);
    }

    public void setBackgroundColor(int color) {
        bar.setBackgroundColor(color);
    }

    public void show() {
        if (bar.getParent() != null) {
            return;
        }
        // In a LinearLayout the bar goes first so it sits on top; elsewhere it is drawn over the rest.
        parent.addView(bar, parent instanceof LinearLayout ? 0 : parent.getChildCount(),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TranslateAnimation in = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, -1,
                TranslateAnimation.RELATIVE_TO_SELF, 0);
        in.setDuration(200);
        bar.startAnimation(in);
        bar.postDelayed(new Runnable() {
            @Override
            public void run() {
                parent.removeView(bar);
            }
        }, durationMs);
    }
}
