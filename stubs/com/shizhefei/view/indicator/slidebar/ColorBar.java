/*
 * Stand-in for the ViewPagerIndicator library's ColorBar: the coloured bar drawn under the
 * selected tab, of the given height in pixels and, when setWidth was called, of that width
 * (otherwise as wide as the tab).
 */
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public class ColorBar {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int height;
    private int width;

    public ColorBar(Context context, int color, int height) {
        paint.setColor(color);
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /** Draws the bar centred on [left, right] with its bottom at the given y. */
    public void draw(Canvas canvas, float left, float right, int bottom) {
        float w = width > 0 ? width : right - left;
        float center = (left + right) / 2;
        canvas.drawRect(center - w / 2, bottom - height, center + w / 2, bottom, paint);
    }
}
