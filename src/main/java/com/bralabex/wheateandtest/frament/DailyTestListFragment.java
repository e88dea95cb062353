/*
 * Shows a paged list of daily practice items that a presenter loads, with pull-to-refresh,
 * load-more and an empty-state frame. initView asks for page 0 with the flag set to true, and the
 * presenter answers through the view callbacks. showSuccess replaces the list, showSuccessLoad
 * appends to it, and the no-network, no-data and error callbacks put a retry view into the empty
 * frame. cuurentPage is shared by every request path and only moves forward after a successful
 * result. StopRel ends both spinners, and isLoadList switches load-more on or off.
 */
package com.bralabex.wheateandtest.frament;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import cn.finalteam.loadingviewfinal.ListViewFinal;
import cn.finalteam.loadingviewfinal.OnLoadMoreListener;
import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.adapter.DeilyTestListAdapter;
import com.bralabex.wheateandtest.bean.DeilyTestListBean;
import com.bralabex.wheateandtest.bease.MvpFragment;
import com.bralabex.wheateandtest.mvp.contranct.DeilyTestListContranct;
import com.bralabex.wheateandtest.mvp.presenter.DeilyTestListPresenter;
import com.bralabex.wheateandtest.ui.KnortActivity;
import com.bralabex.wheateandtest.util.EmptyViewUtils;
import com.bralabex.wheateandtest.util.ToActivityUtil;
import com.bralabex.wheateandtest.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:每日一练列表
 */
public class DailyTestListFragment extends MvpFragment<DeilyTestListPresenter> implements
        DeilyTestListContranct.DeilyTestView {
    private TopBarView deilyTest_tb;
    private SwipeRefreshLayoutFinal mSwipeRefreshLayoutFinal;
    private ListViewFinal mListView;
    private FrameLayout mFrameLayout;
    //当前的页数  第一页是0
    private int cuurentPage = 0;
    /**
     * Backing list handed to the adapter. It is changed in place, and notifyDataSetChanged is
     * called after each change.
     */
    private List<DeilyTestListBean.DeilyTestListData> items;
    private DeilyTestListAdapter mAdapter;


    @Override
    protected DeilyTestListPresenter onCreatePresenter() {
        // Passes this fragment as the view that the presenter reports its results to.
        return new DeilyTestListPresenter(this);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.activity_daily_test_list);
        // Must run after setContentView, because getViewById looks its views up in that layout.
        initView();
    }


    @Override
    public void initView() {
        // Created before the adapter, which receives this list.
        items = new ArrayList<>();
        mSwipeRefreshLayoutFinal = getViewById(R.id.refresh);
        // Refresh stays off until showSuccess turns it on, so a pull is only possible once the
        // first page has arrived.
        mSwipeRefreshLayoutFinal.setEnabled(false);
        mFrameLayout = getViewById(R.id.fl_empty_view);
        mListView = getViewById(R.id.search_ls);
        mAdapter = new DeilyTestListAdapter(items, getActivity());
        mListView.setAdapter(mAdapter);
        // This frame is the list's empty view and also holds the loading, error and no-data views
        // that EmptyViewUtils draws.
        mListView.setEmptyView(mFrameLayout);
        // First request sends page "0" with the flag true. The retry handlers also pass true,
        // while refresh and load-more pass false.
        mPresenter.getDeilyTestData("" + cuurentPage, true);
        deilyTest_tb = getViewById(R.id.deilyTest_tb);
        deilyTest_tb.showTitle("每日一练");
        setListener();
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    protected void setListener() {
        mSwipeRefreshLayoutFinal.setOnRefreshListener(new SwipeRefreshLayout
                .OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets paging to the first page before asking again.
                cuurentPage = 0;
                mPresenter.getDeilyTestData("" + cuurentPage, false);
            }
        });
        mListView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Sends cuurentPage unchanged. The counter was already raised after the last
                // success, so after pages 0 and 1 have loaded it asks for 2.
                mPresenter.getDeilyTestData("" + cuurentPage, false);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A cast is needed because getItemAtPosition returns Object.
                DeilyTestListBean.DeilyTestListData item = (DeilyTestListBean.DeilyTestListData)
                        parent.getItemAtPosition(position);
                // Opens KnortActivity with two string pairs: a fixed TestLib value and the tapped
                // item's practice id.
                ToActivityUtil.toNextActivity(getActivity(), KnortActivity.class, new String[][]{
                        {"TestLib", "7"}, {"practiceId", item.getPractice_id()}
                });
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
                // Shows the loading view, then asks again for the page that failed. If the first
                // load failed, cuurentPage is still 0.
                ShowLoadView();
                mPresenter.getDeilyTestData("" + cuurentPage, true);
            }
        });
    }

    @Override
    public void NoData() {
        EmptyViewUtils.showNoDataEmpty(mFrameLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowLoadView();
                mPresenter.getDeilyTestData("" + cuurentPage, true);
            }
        });
    }

    @Override
    public void ErrorData() {
        // Uses the same network-error view and retry as NoNetWork.
        EmptyViewUtils.showNetErrorEmpty(mFrameLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowLoadView();
                mPresenter.getDeilyTestData("" + cuurentPage, true);
            }
        });
    }

    @Override
    public void showSuccess(List<DeilyTestListBean.DeilyTestListData> datas) {
        try {
            // Any exception from clear is caught and ignored, and addAll still runs.
            items.clear();
        } catch (Exception e) {

        }
        items.addAll(datas);
        mAdapter.notifyDataSetChanged();
        // Turns on pull-to-refresh once a page has been shown.
        mSwipeRefreshLayoutFinal.setEnabled(true);
        // Moves to the next page. After page 0 it becomes 1, which the next loadMore requests.
        cuurentPage++;
    }

    @Override
    public void showSuccessLoad(List<DeilyTestListBean.DeilyTestListData> datas) {
        // Appends without clearing, so earlier pages stay in the list.
        items.addAll(datas);
        mAdapter.notifyDataSetChanged();
        cuurentPage++;
    }

    @Override
    public void showToastError(String s) {
        showToast(s);
    }

    @Override
    public void StopRel() {
        // Ends both indicators, because one callback serves both refresh and load-more.
        mSwipeRefreshLayoutFinal.onRefreshComplete();
        mListView.onLoadMoreComplete();
    }

    @Override
    public void isLoadList(boolean flag) {
        // When true, load-more is on and its footer shows. When false, load-more is off and the
        // footer is hidden.
        if (flag) {
            mListView.setNoLoadMoreHideView(false);
            mListView.setHasLoadMore(true);
        } else {
            mListView.setNoLoadMoreHideView(true);
            mListView.setHasLoadMore(false);
        }
    }
}
