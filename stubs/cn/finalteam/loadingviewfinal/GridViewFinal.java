/*
 * Stand-in for the LoadingViewFinal library's GridViewFinal: a GridView that calls loadMore() once
 * when scrolled to its last cell while setHasLoadMore(true) is in force, and waits for
 * onLoadMoreComplete(). A GridView has no footer row, so the load states are not drawn; after
 * showFailUI() the next scroll by the user retries. setNoLoadMoreHideView only concerns the
 * footer and is kept for the callers.
 */
package cn.finalteam.loadingviewfinal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.GridView;

public class GridViewFinal extends GridView {

    private OnLoadMoreListener listener;
    private boolean hasLoadMore, noLoadMoreHideView, loading, failed;

    public GridViewFinal(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    failed = false;
                }
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                if (total > 0 && first + visible >= total && hasLoadMore && !loading && !failed && listener != null) {
                    loading = true;
                    listener.loadMore();
                }
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setHasLoadMore(boolean hasLoadMore) {
        this.hasLoadMore = hasLoadMore;
        failed = false;
    }

    public void setNoLoadMoreHideView(boolean hide) {
        noLoadMoreHideView = hide;
    }

    public void onLoadMoreComplete() {
        loading = false;
    }

    public void showFailUI() {
        failed = true;
        loading = false;
    }
}
