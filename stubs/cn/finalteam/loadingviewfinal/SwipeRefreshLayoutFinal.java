/*
 * Stand-in for the LoadingViewFinal library's SwipeRefreshLayoutFinal: the support
 * SwipeRefreshLayout (its pull-down gesture calls the refresh listener) with autoRefresh(), which
 * shows the spinner and calls the listener shortly after, and onRefreshComplete(), which stops the
 * spinner. A pull only starts a refresh when the first visible list or scroll view inside it (the
 * content may be nested) is scrolled to its top.
 */
package cn.finalteam.loadingviewfinal;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;

public class SwipeRefreshLayoutFinal extends SwipeRefreshLayout {

    private OnRefreshListener listener;

    public SwipeRefreshLayoutFinal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
        super.setOnRefreshListener(listener);
    }

    public void autoRefresh() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setRefreshing(true);
                if (listener != null) {
                    listener.onRefresh();
                }
            }
        }, 200);
    }

    public void onRefreshComplete() {
        setRefreshing(false);
    }

    @Override
    public boolean canChildScrollUp() {
        View target = findScrollable(this);
        return target != null ? target.canScrollVertically(-1) : super.canChildScrollUp();
    }

    private static View findScrollable(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != VISIBLE) {
                continue;
            }
            if (child instanceof AbsListView || child instanceof ScrollView) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View inner = findScrollable((ViewGroup) child);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }
}
