/*
 * Stand-in for the LoadingViewFinal library's OnLoadMoreListener: asked for the next page when a
 * load-more list is scrolled to its end.
 */
package cn.finalteam.loadingviewfinal;

public interface OnLoadMoreListener {
    void loadMore();
}
