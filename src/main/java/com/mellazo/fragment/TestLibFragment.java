/*
 * Loads the test library through TestLibPresenter and shows it in a plain ListView, with a search
 * bar that opens SearchActivity. The presenter calls back ReshTestLibData with each result, and
 * NoData, ErrorData and NoNetWork on failures. ReshTestLib(true) is used for the first load and
 * every retry, and ReshTestLib(false) for pull-to-refresh. A single frame shows the loading, error
 * and success states, and each of its retry clicks reloads the whole library.
 */
package com.mellazo.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;

import com.mellazo.R;
import com.mellazo.adapter.TestLibAdapter2;
import com.mellazo.ui.SearchActivity;
import com.bralabex.wheateandtest.bean.TestLibBean;
import com.bralabex.wheateandtest.bean.TestLibBean2;
import com.bralabex.wheateandtest.bease.MvpFragment;
import com.bralabex.wheateandtest.mvp.contranct.TestLibContranct;
import com.bralabex.wheateandtest.mvp.presenter.TestLibPresenter;
import com.bralabex.wheateandtest.util.EmptyViewUtils;
import com.bralabex.wheateandtest.util.ToActivityUtil;

// 试库

public  class TestLibFragment extends MvpFragment<TestLibPresenter> implements TestLibContranct.TestLibView{
   private  SwipeRefreshLayoutFinal materialRefreshLayout;
   private ListView myListView;
   private  TestLibAdapter2 mAdapter;
   private TestLibBean testLibBean;
    /**
     * fl_empty_view and mFrameLayout both refer to the view with id fl_empty_view, fetched through
     * findViewById and getViewById.
     */
    private FrameLayout fl_empty_view;
    private FrameLayout mFrameLayout;
    public static final String ARGUMENT = "argument";
    private RelativeLayout sarch_rel;

    @Override
    protected TestLibPresenter onCreatePresenter() {
        return new TestLibPresenter(this);
    }
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_testlib);
        myListView= (ListView) findViewById(R.id.pp);
        fl_empty_view = (FrameLayout) findViewById(R.id.fl_empty_view);
        mFrameLayout = (FrameLayout) getViewById(R.id.fl_empty_view);
        materialRefreshLayout=(SwipeRefreshLayoutFinal) findViewById(R.id.refresh);
        // Pull-to-refresh reloads the whole library; there is no paging here.
        materialRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.ReshTestLib(false);
            }
        });
        sarch_rel= (RelativeLayout) getViewById(R.id.sarch_rel);
        // The empty view is attached before the first request, so the frame states set by the
        // callbacks are visible while the list has no adapter.
        myListView.setEmptyView(mFrameLayout);
        mPresenter.ReshTestLib(true);
        sarch_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToActivityUtil.toNextActivity(getActivity(),SearchActivity.class);
            }
        });
    }
    @Override
    public boolean isLazyFragment() {
        return true;
    }
    @Override
    public void ReshTestLibData(TestLibBean2 bean) {
        // Each result builds a new adapter instead of updating the old one, then switches the
        // frame to its success state and stops the refresh spinner.
        mAdapter =new TestLibAdapter2(getActivity(),bean);
        myListView.setAdapter(mAdapter);
        myListView.setEmptyView(fl_empty_view);
                EmptyViewUtils.showSuccessDataEmpty(mFrameLayout);
        ReshStop();
    }
    @Override
    public void showErrorMsg(String msg) {
        showMsg(msg);
    }
    @Override
    public void ReshStop() {
        materialRefreshLayout.onRefreshComplete();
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
                mPresenter.ReshTestLib(true);
            }
        });
    }
    @Override
    public void NoData() {
        // Removing the adapter leaves the list empty, so the empty frame and its retry are shown.
        myListView.setAdapter(null);
        EmptyViewUtils.showNoDataEmpty(mFrameLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowLoadView();
                mPresenter.ReshTestLib(true);

            }
        });
    }
    @Override
    public void ErrorData() {
        EmptyViewUtils.showErrorDataEmpty(mFrameLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowLoadView();
                mPresenter.ReshTestLib(true);
            }
        });
    }
}
