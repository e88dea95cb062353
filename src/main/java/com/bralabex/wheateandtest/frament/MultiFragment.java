/*
 * Lists a combined assessment. onCreateViewLazy loads the layout and calls initView, which
 * requests the data, makes the placeholder frame the list's empty view and disables
 * pull-to-refresh. showMultiData builds a fresh MultiAdapter for each result, clears the
 * placeholder and only then enables refresh, so pulling works only after a successful load. The
 * network, empty and error callbacks show the placeholder with a retry that reloads.
 */
package com.bralabex.wheateandtest.frament;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.adapter.MultiAdapter;
import com.bralabex.wheateandtest.bean.MultiBean;
import com.bralabex.wheateandtest.bease.MvpFragment;
import com.bralabex.wheateandtest.mvp.contranct.MultiContranct;
import com.bralabex.wheateandtest.mvp.presenter.MultiPresenter;
import com.bralabex.wheateandtest.util.EmptyViewUtils;
import com.bralabex.wheateandtest.view.TopBarView;

public class MultiFragment extends MvpFragment<MultiPresenter> implements MultiContranct.MultiView {

    private TopBarView topBarView;
    private SwipeRefreshLayoutFinal mSwipeReshLayoutFinal;
    private ListView mListView;
    private FrameLayout mFrameLayout;
    private MultiAdapter mAdapter;

    @Override
    protected MultiPresenter onCreatePresenter() {
        return new MultiPresenter(this);
    }


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.multi_view);
        initView(savedInstanceState);
    }


    protected void initView(Bundle savedInstanceState) {
        topBarView = (TopBarView) getViewById(R.id.multi_tb);
        topBarView.showTitle("综合评估");
        mListView =  (ListView)getViewById(R.id.multi_lv);
        mFrameLayout=  (FrameLayout) getViewById(R.id.fl_empty_view);
        mSwipeReshLayoutFinal = (SwipeRefreshLayoutFinal) getViewById(R.id.refresh);
        // The first load passes true, as every retry below does, while pull-to-refresh passes
        // false.
        mPresenter.getMultiData(true);
        mListView.setEmptyView(mFrameLayout);
        // Kept off until showMultiData succeeds, so a refresh cannot start before any data is
        // shown.
        mSwipeReshLayoutFinal.setEnabled(false);
        setListener();
    }

    @Override
    protected void setListener() {
        mSwipeReshLayoutFinal.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getMultiData(false);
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
                mPresenter.getMultiData(true);
            }
        });
    }

    @Override
    public void NoData() {
        // Removing the adapter leaves the list empty, so the ListView falls back to the frame set
        // as its empty view.
        mListView.setAdapter(null);
        EmptyViewUtils.showNoDataEmpty(mFrameLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowLoadView();
                mPresenter.getMultiData(true);
            }
        });
    }

    @Override
    public void ErrorData() {
        EmptyViewUtils.showErrorDataEmpty(mFrameLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowLoadView();
                mPresenter.getMultiData(true);
            }
        });
    }

    @Override
    public void showMultiData(MultiBean.MultiData data) {
        // Each result gets a new adapter, so earlier data is replaced rather than merged.
        mAdapter = new MultiAdapter(getActivity());
        mAdapter.setMultiData(data);
        mListView.setAdapter(mAdapter);
        EmptyViewUtils.showSuccessDataEmpty(mFrameLayout);
        mSwipeReshLayoutFinal.setEnabled(true);
        // Ends the spinner whether this result came from pull-to-refresh or the first load;
        // StopResh does the same for the other outcomes.
        mSwipeReshLayoutFinal.onRefreshComplete();
    }

    @Override
    public void showErrorToast(String msg) {
        showToast(msg);
    }

    @Override
    public void StopResh() {
        mSwipeReshLayoutFinal.onRefreshComplete();
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }
}
