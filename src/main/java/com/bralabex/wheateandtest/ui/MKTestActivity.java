/*
 * Shows a paged list of mock tests under the title "模考大赛". The presenter is asked for a page
 * number as a string. showPaperData appends each result and advances the page counter. Load-more,
 * pull-to-refresh and the empty-view retry buttons all request again from that counter. The
 * presenter switches a shared empty-view frame between loading, no-network, no-data and error
 * states. isMoreData and isNeedMoreData turn the list footer on or off.
 */
package com.bralabex.wheateandtest.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.finalteam.loadingviewfinal.ListViewFinal;
import cn.finalteam.loadingviewfinal.OnLoadMoreListener;
import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.adapter.MKTestAdapter;
import com.bralabex.wheateandtest.bean.MKTestBean;
import com.bralabex.wheateandtest.bease.MvpActivity;
import com.bralabex.wheateandtest.mvp.contranct.MKTestContranct;
import com.bralabex.wheateandtest.mvp.presenter.MKTestPresenter;
import com.bralabex.wheateandtest.util.EmptyViewUtils;
import com.bralabex.wheateandtest.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

public class MKTestActivity extends MvpActivity<MKTestPresenter>
        implements MKTestContranct.MKTestView {
    private MKTestAdapter mAdapter;
    private TopBarView mk_tb;
    private List<MKTestBean.MKTestData> lists;
    private View contentView;
    private SwipeRefreshLayoutFinal materialRefreshLayout;
    private ListViewFinal mListView;
    /**
     * Holds the next page to request: it starts at 0 and showPaperData sets it to the received
     * page + 1, e.g. page 0 arriving makes the next load-more request "1".
     */
    private int currentPage = 0;//接口当前加载的页数
    private LinearLayout mLayout = null;
    private FrameLayout mFragmeLayout;
    /**
     * Last value passed to isMoreData, reapplied by isNeedMoreData without a new answer from the
     * presenter.
     */
    private boolean currentIsMore=false;


    @Override
    protected MKTestPresenter onCreatePresenter() {
        return new MKTestPresenter(this);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mk_test);
        mLayout = getViewById(R.id.activity_mk_test_layout);
        mk_tb = getViewById(R.id.mk_tb);
        String  tbT="模考大赛";
                mk_tb.showLBackATitle(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        MKTestActivity.this.finish();
                    }
                },tbT);

        // The layout is inflated with no parent and then added to mLayout below, so the root's
        // layout_ attributes from XML are not applied.
        contentView = LayoutInflater.from(this).inflate(R.layout.activity_select, null);
        contentView.setBackgroundResource(R.color.transparent);
        materialRefreshLayout = (SwipeRefreshLayoutFinal) contentView.findViewById(R.id.refresh);
        // Pull-to-refresh stays off until the first page arrives; showPaperData turns it on.
        materialRefreshLayout.setEnabled(false);
        mListView = (ListViewFinal) contentView.findViewById(R.id.select_lv);
        mListView.setHasLoadMore(true);

        mFragmeLayout = (FrameLayout) contentView.findViewById(R.id.fl_empty_view);
        lists = new ArrayList<>();
        mAdapter = new MKTestAdapter(lists, this);
        mListView.setAdapter(mAdapter);
        // The ListView shows this frame whenever the adapter is empty; EmptyViewUtils fills it
        // with the loading or error views.
        mListView.setEmptyView(mFragmeLayout);
        mListView.setDivider(null);
        mLayout.addView(contentView);
        // The first load asks for page "0" with flag true. Retry buttons also pass true; load-more
        // and refresh pass false.
        mPresenter.getMKTestData(currentPage+"",true);
    }

    @Override
    protected void setListener() {
        mListView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Uses the counter that showPaperData advanced, so each load-more asks for the
                // page after the last one received.
                mPresenter.getMKTestData(currentPage+"",false);
            }
        });
        materialRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 0 makes showPaperData take its page-0 branch and replace the list
                // instead of appending.
                currentPage = 0;
                mPresenter.getMKTestData(currentPage + "", false);
            }
        });

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void ShowLoadView() {
        EmptyViewUtils.showLoading(mFragmeLayout);
    }

    @Override
    public void NoNetWork() {
        try {
            lists.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clearing and notifying empties the adapter, which makes the ListView show the empty-view
        // frame with the error state.
        mAdapter.notifyDataSetChanged();
        EmptyViewUtils.showNetErrorEmpty(mFragmeLayout, new View
                .OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowLoadView();
                // Retry asks again for the current counter value with flag true, after showing the
                // loading state.
                mPresenter.getMKTestData(currentPage+"", true);

            }
        });
    }

    @Override
    public void NoData() {
        try {
            lists.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mAdapter.notifyDataSetChanged();
        EmptyViewUtils.showNoDataEmpty(mFragmeLayout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowLoadView();
                mPresenter.getMKTestData(currentPage+"", true);

            }
        });
    }

    @Override
    public void ErrorData() {
        try {
            lists.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mAdapter.notifyDataSetChanged();
        EmptyViewUtils.showErrorDataEmpty(mFragmeLayout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowLoadView();
                mPresenter.getMKTestData(currentPage+"", true);
            }
        });
    }

    @Override
    public void showPaperData(List<MKTestBean.MKTestData> paperBeanList, int currentPage) {
        // The parameter, not the field, says which page this data is; only page 0 replaces the
        // existing items.
        if (currentPage == 0) {
            try {
                lists.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        lists.addAll(paperBeanList);
        mAdapter.notifyDataSetChanged();
        materialRefreshLayout.setEnabled(true);
        StopRel();
        // Advances the next-page counter from the page just received.
        this.currentPage = currentPage + 1;
    }

    @Override
    public void StopRel() {
        // Ends both the refresh and the load-more indicators, whichever one started the request.
        materialRefreshLayout.onRefreshComplete();
        mListView.onLoadMoreComplete();

    }

    @Override
    public void showToastError(String msg) {
        showToast(msg);
    }

    @Override
    public void isMoreData(boolean b) {
        currentIsMore=b;
        // true shows the footer and allows further load-more calls; false hides the footer and
        // stops them.
        if (b) {
            mListView.setNoLoadMoreHideView(false);
            mListView.setHasLoadMore(true);
        } else {
            mListView.setNoLoadMoreHideView(true);
            mListView.setHasLoadMore(false);
        }
    }

    @Override
    public void isNeedMoreData() {
        if (currentIsMore) {
            mListView.setNoLoadMoreHideView(false);
            mListView.setHasLoadMore(true);
        } else {
            mListView.setNoLoadMoreHideView(true);
            mListView.setHasLoadMore(false);
        }
    }

    @Override
    public void clearData() {
        // The list and adapter are both created in initView, so a null adapter means nothing has
        // been built yet.
        if (mAdapter != null) {
            try {
                lists.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mAdapter.notifyDataSetChanged();
        }
    }



    @Override
    public void onClick(View v) {
        super.onClick(v);
        v.getId();
    }
}
