/*
 * Holds the scratch paper. initSize(activity) makes it twice the screen's width and height, a
 * sheet larger than the screen that FreeScrollView moves around.
 */
package com.bralabex.wheateandtest.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

public class PaperContainer extends FrameLayout {

    private int mWidth, mHeight;

    public PaperContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initSize(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        mWidth = dm.widthPixels * 2;
        mHeight = dm.heightPixels * 2;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mWidth > 0 && mHeight > 0) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(mWidth, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
