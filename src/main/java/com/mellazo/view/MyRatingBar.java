/*
 * A row of five stars showing a rating from 0 to 5 (whole stars; setStar rounds). The starting
 * rating comes from android:rating in the layout. While the bar is clickable (the default) the
 * user rates by touching or dragging across it: the touched star and those before it light up,
 * at least one, and the OnRatingChangeListener hears each new rating. setClickable(false) makes
 * it display-only.
 */
package com.mellazo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellazo.R;

public class MyRatingBar extends LinearLayout {

    private static final int STAR_COUNT = 5;
    private int mStar;
    private OnRatingChangeListener mListener;

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setClickable(true);
        for (int i = 0; i < STAR_COUNT; i++) {
            TextView star = new TextView(context);
            star.setText("★");
            star.setTextSize(20);
            star.setGravity(Gravity.CENTER);
            star.setPadding(2, 0, 2, 0);
            addView(star, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.rating});
        setStar(a.getFloat(0, 0));
        a.recycle();
    }

    public void setStar(float star) {
        mStar = Math.max(0, Math.min(STAR_COUNT, Math.round(star)));
        int on = getResources().getColor(R.color.orange);
        int off = getResources().getColor(R.color.man_hui);
        for (int i = 0; i < STAR_COUNT; i++) {
            ((TextView) getChildAt(i)).setTextColor(i < mStar ? on : off);
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable() || !isEnabled()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        int star = 1;
        for (int i = 1; i < STAR_COUNT; i++) {
            if (event.getX() >= getChildAt(i).getLeft()) {
                star = i + 1;
            }
        }
        if (star != mStar) {
            setStar(star);
            if (mListener != null) {
                mListener.onRatingChange(mStar);
            }
        }
        return true;
    }
}
