/*
 * Line chart of the score history: one point per entry, evenly spaced from left to right, its
 * height scaled to the largest value. Each point is marked and labelled with its value above and
 * its date below the base line.
 */
package com.bralabex.wheateandtest.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.bralabex.wheateandtest.bean.BrokenLineCusVisit;

import java.util.ArrayList;
import java.util.List;

public class BrokenLineCusVisitView extends View {

    private final List<BrokenLineCusVisit> mData = new ArrayList<>();
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;

    public BrokenLineCusVisitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mLinePaint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        mLinePaint.setStrokeWidth(2 * mDensity);
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextSize(11 * mDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setMdata(List<BrokenLineCusVisit> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : (int) (200 * mDensity);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float pad = 24 * mDensity;
        float left = getPaddingLeft() + pad, right = getWidth() - getPaddingRight() - pad;
        float top = getPaddingTop() + pad, bottom = getHeight() - getPaddingBottom() - pad;
        mLinePaint.setStyle(Paint.Style.STROKE);
        canvas.drawLine(left, bottom, right, bottom, mTextPaint);
        int n = mData.size();
        if (n == 0) {
            return;
        }
        int max = 1;
        for (BrokenLineCusVisit p : mData) {
            max = Math.max(max, p.getData());
        }
        float step = n > 1 ? (right - left) / (n - 1) : 0;
        Path line = new Path();
        for (int i = 0; i < n; i++) {
            BrokenLineCusVisit p = mData.get(i);
            float x = n > 1 ? left + i * step : (left + right) / 2;
            float y = bottom - (bottom - top) * Math.max(p.getData(), 0) / max;
            if (i == 0) {
                line.moveTo(x, y);
            } else {
                line.lineTo(x, y);
            }
            canvas.drawText(String.valueOf(p.getData()), x, y - 6 * mDensity, mTextPaint);
            if (p.getDate() != null) {
                canvas.drawText(p.getDate(), x, bottom + 16 * mDensity, mTextPaint);
            }
        }
        canvas.drawPath(line, mLinePaint);
        mLinePaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < n; i++) {
            float x = n > 1 ? left + i * step : (left + right) / 2;
            float y = bottom - (bottom - top) * Math.max(mData.get(i).getData(), 0) / max;
            canvas.drawCircle(x, y, 3 * mDensity, mLinePaint);
        }
    }
}
