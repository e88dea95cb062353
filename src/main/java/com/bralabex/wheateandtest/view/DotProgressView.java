/*
 * A five-dot progress indicator. setProgress turns value/max into an integer percent, and
 * refreshUI paints each dot in one of two colors by fixed thresholds. The constructor runs
 * refreshUI with mProgressValue at 0, so every dot starts in the unselected color.
 */
package com.bralabex.wheateandtest.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bralabex.wheateandtest.R;

public class DotProgressView extends LinearLayout {
    /**
     * Opaque colors: COLOR_SELECT marks dots already reached, and COLOR_UNSELECT marks the rest.
     */
    private static final int COLOR_SELECT = Color.argb(0xFF, 0x18, 0x8E, 0xEE);
    private static final int COLOR_UNSELECT = Color.argb(0xFF, 0xA1, 0xCB, 0xEC);
    private View mDot1;
    private View mDot2;
    private View mDot3;
    private View mDot4;
    private View mDot5;
    /**
     * Percent from 0 upward as computed by setProgress, kept between calls so refreshUI can
     * repaint.
     */
    private int mProgressValue;

    public DotProgressView(Context context) {
        this(context, null);
    }

    public DotProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.widget_dot_progress_view, this);
        mDot1 = findViewById(R.id.dot_progress_view_dot1);
        mDot2 = findViewById(R.id.dot_progress_view_dot2);
        mDot3 = findViewById(R.id.dot_progress_view_dot3);
        mDot4 = findViewById(R.id.dot_progress_view_dot4);
        mDot5 = findViewById(R.id.dot_progress_view_dot5);
        refreshUI();
    }

    public void setProgress(int value, int max) {
        // A max of 0 would divide by zero, so the call is ignored and the dots keep their previous
        // colors.
        if (max == 0) {
            return;
        }
        // Multiplying before dividing keeps integer precision: 3 of 7 gives 300/7 = 42, which
        // lights three dots.
        mProgressValue = value * 100 / max;
        refreshUI();
    }

    private void refreshUI() {
        // Dot k is lit when the percent is strictly above 20*(k-1). So 0 or below lights none,
        // 1–20 lights one, 21–40 lights two, and 81 or more lights all five.
        if (mProgressValue > 0) {
            mDot1.setBackgroundColor(COLOR_SELECT);
        } else {
            mDot1.setBackgroundColor(COLOR_UNSELECT);
        }

        if (mProgressValue > 20) {
            mDot2.setBackgroundColor(COLOR_SELECT);
        } else {
            mDot2.setBackgroundColor(COLOR_UNSELECT);
        }

        if (mProgressValue > 40) {
            mDot3.setBackgroundColor(COLOR_SELECT);
        } else {
            mDot3.setBackgroundColor(COLOR_UNSELECT);
        }

        if (mProgressValue > 60) {
            mDot4.setBackgroundColor(COLOR_SELECT);
        } else {
            mDot4.setBackgroundColor(COLOR_UNSELECT);
        }

        if (mProgressValue > 80) {
            mDot5.setBackgroundColor(COLOR_SELECT);
        } else {
            mDot5.setBackgroundColor(COLOR_UNSELECT);
        }
    }

}
