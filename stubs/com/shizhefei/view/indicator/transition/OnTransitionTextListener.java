/*
 * Stand-in for the ViewPagerIndicator library's OnTransitionTextListener: the caller says which
 * TextView of a tab view holds its label and, through setColor, the selected and unselected text
 * colours; the indicator then colours each label, blending the colours while the pager is dragged.
 */
package com.shizhefei.view.indicator.transition;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

public abstract class OnTransitionTextListener {

    private int selectColor = Color.RED, unSelectColor = Color.GRAY;

    public abstract TextView getTextView(View tabItemView, int position);

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        return this;
    }

    /** Colours the tab's label; selectPercent 1 is the selected colour, 0 the unselected one. */
    public void onTransition(View tabItemView, int position, float selectPercent) {
        TextView t = getTextView(tabItemView, position);
        if (t == null) {
            return;
        }
        float p = Math.max(0, Math.min(1, selectPercent));
        t.setTextColor(Color.argb(mix(Color.alpha(unSelectColor), Color.alpha(selectColor), p),
                mix(Color.red(unSelectColor), Color.red(selectColor), p),
                mix(Color.green(unSelectColor), Color.green(selectColor), p),
                mix(Color.blue(unSelectColor), Color.blue(selectColor), p)));
    }

    private static int mix(int from, int to, float p) {
        return (int) (from + (to - from) * p + 0.5f);
    }
}
