/*
 * Scrolls its one child (the paper) both across and down. The child's touch listener decides when
 * a gesture is a drag (two fingers) by calling interceptTouchEventToDrag(true); from then on this
 * view takes the gesture and moves the child with the fingers, within its edges. When fling is
 * enabled, lifting the fingers while moving carries the scroll on, animated when smooth scrolling
 * is enabled and in one step otherwise.
 */
package com.bralabex.wheateandtest.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import com.bralabex.wheateandtest.mvp.contranct.DraggableParent;

public class FreeScrollView extends FrameLayout implements DraggableParent {

    private final OverScroller mScroller;
    private VelocityTracker mVelocityTracker;
    private boolean mIntercept;
    private boolean mSmoothScrolling = true;
    private boolean mFling = true;
    private float mLastX, mLastY;

    public FreeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new OverScroller(context);
    }

    public void setSmoothScrollingEnabled(boolean enabled) {
        mSmoothScrolling = enabled;
    }

    public void setFlingEnabled(boolean enabled) {
        mFling = enabled;
    }

    @Override
    public void interceptTouchEventToDrag(boolean isIntercept) {
        mIntercept = isIntercept;
    }

    @Override
    protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
                                           int parentHeightMeasureSpec, int heightUsed) {
        measureChild(child, parentWidthMeasureSpec, parentHeightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mIntercept) {
            rememberFocus(ev);
            mScroller.forceFinished(true);
        }
        return mIntercept;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                rememberFocus(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                float x = focus(ev, true), y = focus(ev, false);
                scrollTo(clampX(getScrollX() + (int) (mLastX - x)), clampY(getScrollY() + (int) (mLastY - y)));
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
                if (mFling) {
                    mVelocityTracker.computeCurrentVelocity(1000);
                    fling(-(int) mVelocityTracker.getXVelocity(), -(int) mVelocityTracker.getYVelocity());
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                mIntercept = false;
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                break;
            default:
                break;
        }
        return true;
    }

    private void fling(int velocityX, int velocityY) {
        mScroller.fling(getScrollX(), getScrollY(), velocityX, velocityY, 0, maxX(), 0, maxY());
        if (mSmoothScrolling) {
            postInvalidateOnAnimation();
        } else {
            scrollTo(mScroller.getFinalX(), mScroller.getFinalY());
            mScroller.forceFinished(true);
        }
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    private void rememberFocus(MotionEvent ev) {
        mLastX = focus(ev, true);
        mLastY = focus(ev, false);
    }

    /**
     * Mean position (x or y) of the fingers that stay down; a finger being lifted is left out.
     */
    private static float focus(MotionEvent ev, boolean x) {
        float sum = 0;
        int count = 0;
        for (int i = 0; i < ev.getPointerCount(); i++) {
            if (ev.getActionMasked() == MotionEvent.ACTION_POINTER_UP && i == ev.getActionIndex()) {
                continue;
            }
            sum += x ? ev.getX(i) : ev.getY(i);
            count++;
        }
        return count == 0 ? (x ? ev.getX() : ev.getY()) : sum / count;
    }

    private int maxX() {
        return getChildCount() == 0 ? 0 : Math.max(0, getChildAt(0).getWidth() - getWidth());
    }

    private int maxY() {
        return getChildCount() == 0 ? 0 : Math.max(0, getChildAt(0).getHeight() - getHeight());
    }

    private int clampX(int x) {
        return Math.max(0, Math.min(x, maxX()));
    }

    private int clampY(int y) {
        return Math.max(0, Math.min(y, maxY()));
    }
}
