/*
 * Stand-in for the LoadingViewFinal library's ListViewFinal: a ListView with a load-more footer.
 * When it is scrolled to its last row while setHasLoadMore(true) is in force, it calls loadMore()
 * once, shows "loading" and waits for onLoadMoreComplete(). Without more pages the footer says so,
 * or is hidden when setNoLoadMoreHideView(true). After showFailUI() a tap on the footer retries.
 * The footer is not an item: taps on it never reach the item click listener.
 */
package cn.finalteam.loadingviewfinal;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

public class ListViewFinal extends ListView {

    private final TextView footer;
    private OnLoadMoreListener listener;
    private boolean hasLoadMore, noLoadMoreHideView, loading, failed;

    public ListViewFinal(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setTextColor(Color.GRAY);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        footer.setPadding(pad, pad, pad, pad);
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (failed) {
                    failed = false;
                    loadMore();
                }
            }
        });
        FrameLayout holder = new FrameLayout(context);
        holder.addView(footer);
        addFooterView(holder, null, false);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                if (total > getHeaderViewsCount() + getFooterViewsCount() && first + visible >= total) {
                    loadMore();
                }
            }
        });
        updateFooter();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setHasLoadMore(boolean hasLoadMore) {
        this.hasLoadMore = hasLoadMore;
        failed = false;
        updateFooter();
    }

    public void setNoLoadMoreHideView(boolean hide) {
        noLoadMoreHideView = hide;
        updateFooter();
    }

    public void onLoadMoreComplete() {
        loading = false;
        updateFooter();
    }

    public void showFailUI() {
        failed = true;
        loading = false;
        updateFooter();
    }

    private void loadMore() {
        if (hasLoadMore && !loading && !failed && listener != null) {
            loading = true;
            updateFooter();
            listener.loadMore();
        }
    }

    private void updateFooter() {
        footer.setText(loading ? "正在加载..." : failed ? "加载失败，点击重试" : hasLoadMore ? "上拉加载更多" : "没有更多了");
        footer.setVisibility(!loading && !failed && !hasLoadMore && noLoadMoreHideView ? GONE : VISIBLE);
    }
}
