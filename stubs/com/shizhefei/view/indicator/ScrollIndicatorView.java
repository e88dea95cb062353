/*
 * Stand-in for the ViewPagerIndicator library's ScrollIndicatorView: a horizontally scrollable row
 * of tab views (filled by IndicatorViewPager from its adapter; the tabs share the width when they
 * fit). The selected tab's label takes the selected colour of the OnTransitionTextListener, the
 * others the unselected one, and the ColorBar is drawn under the selected tab; both follow the
 * pager while it is dragged, and the row scrolls to keep the selected tab in view.
 */
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

public class ScrollIndicatorView extends HorizontalScrollView {

    final LinearLayout tabs;
    private OnTransitionTextListener transition;
    private ColorBar bar;
    private int position;
    private float offset;

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnTransitionListener(OnTransitionTextListener listener) {
        transition = listener;
        update(position, offset);
    }

    public void setScrollBar(ColorBar bar) {
        this.bar = bar;
        invalidate();
    }

    /** Moves the selection to position plus the given fraction of the way to the next tab. */
    void update(int position, float offset) {
        this.position = position;
        this.offset = offset;
        for (int i = 0; i < tabs.getChildCount() && transition != null; i++) {
            float percent = i == position ? 1 - offset : i == position + 1 ? offset : 0;
            transition.onTransition(tabs.getChildAt(i), i, percent);
        }
        if (position < tabs.getChildCount() && getWidth() > 0) {
            View tab = tabs.getChildAt(position);
            scrollTo((int) (tab.getLeft() + tab.getWidth() * (0.5f + offset)) - getWidth() / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            update(position, offset);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (bar == null || position >= tabs.getChildCount()) {
            return;
        }
        View tab = tabs.getChildAt(position);
        float left = tab.getLeft(), right = tab.getRight();
        if (offset > 0 && position + 1 < tabs.getChildCount()) {
            View next = tabs.getChildAt(position + 1);
            left += (next.getLeft() - left) * offset;
            right += (next.getRight() - right) * offset;
        }
        bar.draw(canvas, tabs.getLeft() + left, tabs.getLeft() + right, getHeight());
    }
}
