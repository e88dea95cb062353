/*
 * Shows the user's paid orders in the same paged, pull-to-refresh list as the unpaid tab, backed
 * by AllOrderPresenter.getPaidData. The first page loads on lazy creation, refresh resets
 * currentPage to 0, and load-more requests currentPage. showSuccessData clears the list on page 0,
 * appends the page, enables refresh and advances the counter. Failures and empty results are drawn
 * into mFrameLayout by EmptyViewUtils, with buttons that retry the current page. There is no
 * payment action or RxBus subscription here.
 */
package com.mellazo.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;

import cn.finalteam.loadingviewfinal.ListViewFinal;
import cn.finalteam.loadingviewfinal.OnLoadMoreListener;
import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;

import com.mellazo.R;
import com.mellazo.adapter.PaidAdapter;
import com.mellazo.bean.ObligationBean;
import com.mellazo.bean.OrderBean;
import com.mellazo.mvp.contract.AllOrderContranct;
import com.mellazo.mvp.presenter.AllOrderPresenter;
import com.bralabex.wheateandtest.bease.MvpFragment;
import com.bralabex.wheateandtest.util.EmptyViewUtils;

import java.util.ArrayList;
import java.util.List;

/*描述：已支付*/
public class PaidFragment extends MvpFragment<AllOrderPresenter> implements AllOrderContranct.AllOrderView {

    private FrameLayout mFrameLayout;
    private ListViewFinal mListView;
    private SwipeRefreshLayoutFinal mSwipeRefreshLayoutFinal;
    /*当前页数*/
    private int currentPage = 0;
    private PaidAdapter mAdapter;
    private List<ObligationBean.ObligationData> items;

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    protected AllOrderPresenter onCreatePresenter() {
        return new AllOrderPresenter(this);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.courselist_view);
        mListView = getViewById(R.id.course_list_lvf);
        mFrameLayout = getViewById(R.id.fl_empty_view);
        mSwipeRefreshLayoutFinal = getViewById(R.id.refresh);
        // Refresh stays off until showSuccessData first succeeds, so an initial failure can only
        // be retried through the empty-view buttons.
        mSwipeRefreshLayoutFinal.setEnabled(false);
        items = new ArrayList<>();
        mAdapter = new PaidAdapter(items, getActivity());
        mListView.setAdapter(mAdapter);
        mListView.setEmptyView(mFrameLayout);
        // The initial load and the retries pass true; swipe refresh and load-more pass false.
        mPresenter.getPaidData(true, currentPage);
        setListener();
    }

    @Override
    protected void setListener() {
        super.setListener();
        mSwipeRefreshLayoutFinal.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Setting page 0 makes the next successful result replace the list rather than
                // append to it.
                currentPage = 0;
                mPresenter.getPaidData(false, currentPage);

            }
        });
        mListView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                mPresenter.getPaidData(false, currentPage);
            }
        });
    }

    @Override
    public void ShowLoadView() {
        EmptyViewUtils.showLoading(mFrameLayout);

    }

    @Override
    public void NoNetWork() {
        EmptyViewUtils.showNetErrorEmpty(mFrameLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowLoadView();
                mPresenter.getPaidData(true, currentPage);
            }
        });

    }

    @Override
    public void NoData() {
        // Emptying items keeps old rows from showing behind the no-data view.
        items.clear();
        mAdapter.notifyDataSetChanged();
        EmptyViewUtils.showNoDataEmpty(mFrameLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowLoadView();
                mPresenter.getPaidData(true, currentPage);
            }
        });

    }

    @Override
    public void ErrorData() {
        EmptyViewUtils.showErrorDataEmpty(mFrameLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowLoadView();
                mPresenter.getPaidData(true, currentPage);
            }
        });

    }

    @Override
    public void showSuccessData(Object object) {
        ObligationBean obligationBean = (ObligationBean) object;
        // For example, a refresh leaves currentPage at 0, so the rows are replaced and the counter
        // becomes 1. A following load-more fetches page 1 and appends it.
        if (currentPage == 0){
            items.clear();
        }
        items.addAll(obligationBean.getData());
        mAdapter.notifyDataSetChanged();
        mSwipeRefreshLayoutFinal.setEnabled(true);
        currentPage++;
    }

    @Override
    public void StopResh() {
        mSwipeRefreshLayoutFinal.onRefreshComplete();
        mListView.onLoadMoreComplete();
    }

    @Override
    public void isLoadMoreData(boolean b) {
        // True enables load-more and its footer. False disables load-more and hides that view.
        if (b) {
            mListView.setNoLoadMoreHideView(false);
            mListView.setHasLoadMore(true);
        } else {
            mListView.setNoLoadMoreHideView(true);
            mListView.setHasLoadMore(false);
        }
    }

    @Override
    public void showErrorToast(String msg) {
        showToast(msg);
    }

    /**
     * This loading-dialog callback, the hide callback and the checkout callback below all have
     * empty bodies, so calls to them have no effect in this tab.
     */
    @Override
    public void ShowLoadView(String msg) {
    }

    @Override
    public void hidloadView() {
    }

    @Override
    public void CheckSuccessData(OrderBean orderBean) {

    }
}
