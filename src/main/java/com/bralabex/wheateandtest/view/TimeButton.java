/*
 * The "get SMS code" button. setIsStarTime() disables it and counts down the set length second
 * by second, showing "<seconds><text after>"; at the end it shows the "before" text and can be
 * pressed again. The setters return the button so they can be chained.
 */
package com.bralabex.wheateandtest.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class TimeButton extends Button {

    private String mTextAfter = "";
    private String mTextBefore = "";
    private long mLength = 60 * 1000;
    private long mRemaining;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mRemaining <= 0) {
                setText(mTextBefore);
                setEnabled(true);
                return;
            }
            setText(mRemaining / 1000 + mTextAfter);
            mRemaining -= 1000;
            postDelayed(this, 1000);
        }
    };

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeButton setTextAfter(String textAfter) {
        mTextAfter = textAfter;
        return this;
    }

    public TimeButton setTextBefore(String textBefore) {
        mTextBefore = textBefore;
        return this;
    }

    public TimeButton setLenght(long lengthMillis) {
        mLength = lengthMillis;
        return this;
    }

    public void setIsStarTime() {
        removeCallbacks(mTick);
        mRemaining = mLength;
        setEnabled(false);
        mTick.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }
}
