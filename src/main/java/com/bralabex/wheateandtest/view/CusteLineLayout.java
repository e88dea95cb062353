/*
 * A LinearLayout that, when exactly one of its dimensions is fixed and ratio is nonzero, turns the
 * other dimension into a fixed size derived from ratio before normal LinearLayout measuring. With
 * ratio at its default of 0, or with both or neither dimension fixed, the specs pass through
 * unchanged.
 */
package com.bralabex.wheateandtest.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 自定义LinearLayout，宽或高只有一个为精确值时按比例计算另一个
 */
public class CusteLineLayout extends LinearLayout {
    /**
     * Zero disables the adjustment; set it through setRatio before layout.
     */
    private float ratio;

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public CusteLineLayout(Context context) {
        super(context);
    }

    public CusteLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CusteLineLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthModel = MeasureSpec.getMode(widthMeasureSpec);
        int heightModel = MeasureSpec.getMode(heightMeasureSpec);
        int w = MeasureSpec.getSize(widthMeasureSpec - getPaddingLeft() - getPaddingRight());
        int h = MeasureSpec.getSize(heightMeasureSpec - getPaddingTop() - getPaddingBottom());
        // Width fixed, height open: with no padding, a width of 300 and a ratio of 1.5 give an
        // exact height of (int)(300/1.5+0.5) = 200.
        if (widthModel == MeasureSpec.EXACTLY && heightModel != MeasureSpec.EXACTLY && ratio != 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (w / ratio + 0.5f), MeasureSpec.EXACTLY);
        } else if (widthModel != MeasureSpec.EXACTLY && heightModel == MeasureSpec.EXACTLY && ratio != 0) {
            // Height fixed, width open: with no padding, a height of 200 and a ratio of 2 give an
            // exact width of (int)(200*2+0.5) = 400.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (h * ratio + 0.5f), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
