/*
 * A segmented switch: one segment per entry of android:entries (a string array), side by side and
 * equally wide; exactly one is checked (main_bg background, white text), position 0 at first.
 * Tapping a segment checks it. The OnChangeListener hears every change of the checked position,
 * whether from a tap or from setCheckedPosition; a change made before any listener was set is
 * reported to the listener when it is set, so a host may set the position first and the listener
 * after it.
 */
package com.mellazo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellazo.R;

public class SwitchButton extends LinearLayout {

    private int mChecked;
    private boolean mUnreported;
    private OnChangeListener mListener;

    public interface OnChangeListener {
        void onChange(int position);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int border = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        setPadding(border, border, border, border);
        setBackgroundColor(getResources().getColor(R.color.main_bg));
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
        CharSequence[] entries = a.getTextArray(0);
        a.recycle();
        for (int i = 0; entries != null && i < entries.length; i++) {
            TextView segment = new TextView(context);
            segment.setText(entries[i]);
            segment.setGravity(Gravity.CENTER);
            segment.setTextSize(14);
            segment.setPadding(0, 6 * border, 0, 6 * border);
            final int position = i;
            segment.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCheckedPosition(position);
                }
            });
            addView(segment, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        showChecked();
    }

    public void setCheckedPosition(int position) {
        if (position == mChecked || position < 0 || position >= getChildCount()) {
            return;
        }
        mChecked = position;
        showChecked();
        if (mListener != null) {
            mListener.onChange(position);
        } else {
            mUnreported = true;
        }
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.mListener = listener;
        if (listener != null && mUnreported) {
            mUnreported = false;
            listener.onChange(mChecked);
        }
    }

    private void showChecked() {
        int main = getResources().getColor(R.color.main_bg);
        int white = getResources().getColor(R.color.white);
        for (int i = 0; i < getChildCount(); i++) {
            TextView segment = (TextView) getChildAt(i);
            segment.setBackgroundColor(i == mChecked ? main : white);
            segment.setTextColor(i == mChecked ? white : main);
        }
    }
}
