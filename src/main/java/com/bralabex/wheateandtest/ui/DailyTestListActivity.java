/*
 * Paged list of daily practice sets loaded through the presenter, with pull-to-refresh and
 * load-more on the list. cuurentPage holds the next page to ask for: the first load and refresh
 * use page 0, each successful response advances it, and showSuccess replaces the items while
 * showSuccessLoad appends them. The presenter also drives the empty view through the loading,
 * no-network, no-data and error callbacks, ends both spinners through StopRel, and turns load-more
 * on or off through isLoadList. Tapping a set opens the practice screen and closes this list.
 */
package com.bralabex.wheateandtest.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import cn.finalteam.loadingviewfinal.ListViewFinal;
import cn.finalteam.loadingviewfinal.OnLoadMoreListener;
import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.adapter.DeilyTestListAdapter;
import com.bralabex.wheateandtest.bean.DeilyTestListBean;
import com.bralabex.wheateandtest.bease.MvpActivity;
import com.bralabex.wheateandtest.mvp.contranct.DeilyTestListContranct;
import com.bralabex.wheateandtest.mvp.presenter.DeilyTestListPresenter;
import com.bralabex.wheateandtest.util.EmptyViewUtils;
import com.bralabex.wheateandtest.util.ToActivityUtil;
import com.bralabex.wheateandtest.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

public class DailyTestListActivity extends MvpActivity<DeilyTestListPresenter> implements DeilyTestListContranct.DeilyTestView {

    private SwipeRefreshLayoutFinal mSwipeRefreshLayoutFinal;
    private ListViewFinal mListView;
    private FrameLayout mFrameLayout;
    private DeilyTestListAdapter mAdapter;
    private List<DeilyTestListBean.DeilyTestListData> items;
    private TopBarView deilyTest_tb;
    /**
     * Next page to request; starts at 0 and goes up by one after every successful load.
     */
    private int cuurentPage = 0;

    @Override
    protected DeilyTestListPresenter onCreatePresenter() {
        return new DeilyTestListPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_daily_test_list);
        items = new ArrayList<>();
        mSwipeRefreshLayoutFinal = getViewById(R.id.refresh);
        // Pull-to-refresh is off until showSuccess turns it on after the first page arrives.
        mSwipeRefreshLayoutFinal.setEnabled(false);
        mFrameLayout = getViewById(R.id.fl_empty_view);
        mListView = getViewById(R.id.search_ls);
        mAdapter = new DeilyTestListAdapter(items, this);
        mListView.setAdapter(mAdapter);
        // The frame layout shows in place of the list while it has no items, hosting the loading
        // and error views.
        mListView.setEmptyView(mFrameLayout);
        // First request for page 0; the true flag is also used by the retry buttons, while refresh
        // and load-more pass false.
        mPresenter.getDeilyTestData(cuurentPage + "", true);
        deilyTest_tb = getViewById(R.id.deilyTest_tb);
        deilyTest_tb.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, "每日一练");
    }

    @Override
    protected void setListener() {
        mSwipeRefreshLayoutFinal.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 0; once it succeeds the counter moves on to 1, so the
                // next load-more asks for page 1.
                cuurentPage = 0;
                mPresenter.getDeilyTestData(cuurentPage + "", false);
            }
        });

        mListView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Load-more asks for cuurentPage, the page after the last one that arrived, e.g. 2
                // after pages 0 and 1 loaded.
                mPresenter.getDeilyTestData(cuurentPage + "", false);
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DeilyTestListBean.DeilyTestListData deilyTestListData = (DeilyTestListBean.DeilyTestListData) parent.getItemAtPosition(position);
                Log.e("差un第了", deilyTestListData.getPractice_id());
                // Opens the practice screen with TestLib 7 and the set's practice id, then
                // finishes so back does not return to this list.
                ToActivityUtil.toNextActivity(DailyTestListActivity.this, KnortActivity.class, new String[][]{{"TestLib", "7"}, {"practiceId", deilyTestListData.getPractice_id()}});
                finish();
            }
        });

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void ShowLoadView() {
        EmptyViewUtils.showLoading(mFrameLayout);
    }

    @Override
    public void NoNetWork() {
        EmptyViewUtils.showNetErrorEmpty(mFrameLayout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowLoadView();
                // Retry re-requests the current page with the loading view shown first.
                mPresenter.getDeilyTestData(cuurentPage + "", true);
            }
        });
    }

    @Override
    public void NoData() {
        EmptyViewUtils.showNoDataEmpty(mFrameLayout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowLoadView();
                mPresenter.getDeilyTestData(cuurentPage + "", true);
            }
        });
    }

    @Override
    public void ErrorData() {
        EmptyViewUtils.showNetErrorEmpty(mFrameLayout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowLoadView();
                mPresenter.getDeilyTestData(cuurentPage + "", true);
            }
        });
    }

    @Override
    public void showSuccess(List<DeilyTestListBean.DeilyTestListData> datas) {
        try {
            // Replaces the whole list, unlike showSuccessLoad which appends.
            items.clear();
        } catch (Exception e) {

        }
        items.addAll(datas);
        mAdapter.notifyDataSetChanged();
        // Now that data is shown, pull-to-refresh becomes available.
        mSwipeRefreshLayoutFinal.setEnabled(true);
        cuurentPage++;
    }

    @Override
    public void showSuccessLoad(List<DeilyTestListBean.DeilyTestListData> datas) {
        items.addAll(datas);
        mAdapter.notifyDataSetChanged();
        cuurentPage++;
    }

    @Override
    public void showToastError(String message) {
        showToast(message);
    }

    @Override
    public void StopRel() {
        mSwipeRefreshLayoutFinal.onRefreshComplete();
        mListView.onLoadMoreComplete();
    }

    @Override
    public void isLoadList(boolean isLoad) {
        if (isLoad) {
            // When more pages exist the load-more footer is kept and enabled; otherwise it is
            // hidden and load-more turns off.
            mListView.setNoLoadMoreHideView(false);
            mListView.setHasLoadMore(true);
        } else {
            mListView.setNoLoadMoreHideView(true);
            mListView.setHasLoadMore(false);
        }
    }
}
