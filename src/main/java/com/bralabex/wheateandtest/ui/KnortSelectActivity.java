/*
 * Shows a paged grid of past exam papers for the area id passed in the launching Intent, fetched
 * from the presenter one page at a time. initView requests page 0, and load-more asks for whatever
 * page currentPage holds. Pull-to-refresh resets currentPage to 0. showReshSuccess clears the list
 * on page 0 and appends on later pages, and it advances currentPage only after a non-empty page.
 * Loading, error and no-data states are drawn into the FrameLayout that serves as the grid's empty
 * view, and tapping a paper opens KnortActivity with its paper id.
 */
package com.bralabex.wheateandtest.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import cn.finalteam.loadingviewfinal.GridViewFinal;
import cn.finalteam.loadingviewfinal.OnLoadMoreListener;
import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.adapter.KnortSelectAdapter;
import com.bralabex.wheateandtest.appconfig.AppConfig;
import com.bralabex.wheateandtest.bean.KnortSelectBean;
import com.bralabex.wheateandtest.bease.MvpActivity;
import com.bralabex.wheateandtest.mvp.contranct.KnortSelectContranct;
import com.bralabex.wheateandtest.mvp.presenter.KnortSelectpresenter;
import com.bralabex.wheateandtest.util.EmptyViewUtils;
import com.bralabex.wheateandtest.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 历年真题主界面
 */

public class KnortSelectActivity extends MvpActivity<KnortSelectpresenter> implements KnortSelectContranct.KnortSelectView {


    private TopBarView mTobView;
    private GridViewFinal mGridView;
    private KnortSelectAdapter mAdapter;
    private FrameLayout mFrameLayout;
    private List<KnortSelectBean.KnortSelectData> dataList;
    private SwipeRefreshLayoutFinal materialRefreshLayout;
    /**
     * Index of the next page to request; it starts at 0, is raised only in showReshSuccess and is
     * reset to 0 by pull-to-refresh.
     */
    private int currentPage = 0;
    /**
     * Read once from the "area_id" Intent extra and sent unchanged with every page request.
     */
    private String area_id;

    @Override
    protected KnortSelectpresenter onCreatePresenter() {
        return new KnortSelectpresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_knort_select);
        area_id = getIntent().getStringExtra("area_id");
        mTobView = (TopBarView) getViewById(R.id.knortselect_tb);
        mTobView.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        },"历年真题");
        mGridView =(GridViewFinal) getViewById(R.id.public_lv);
        materialRefreshLayout = (SwipeRefreshLayoutFinal) getViewById(R.id.refresh);
        materialRefreshLayout.setEnabled(false);
        mFrameLayout = (FrameLayout) getViewById(R.id.fl_empty_view);
        dataList = new ArrayList<>();
        mAdapter = new KnortSelectAdapter(dataList,this);
        materialRefreshLayout.setEnabled(true);
        mGridView.setAdapter(mAdapter);
        // The grid shows this FrameLayout whenever the adapter is empty, so the loading, error and
        // no-data views set by the callbacks below appear in place of the grid.
        mGridView.setEmptyView(mFrameLayout);
        mGridView.setHasLoadMore(true);
        // The first request uses page 0, so the first showReshSuccess takes the clearing branch.
        mPresenter.getKnortSelectData(area_id,currentPage);
    }

    @Override
    protected void setListener() {
        mGridView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // currentPage only advances after a non-empty result, so after a failed or empty
                // load-more the next scroll asks for the same page again.
                mPresenter.getKnortSelectData(area_id,currentPage);
            }
        });
        materialRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With currentPage at 0, showReshSuccess clears dataList before adding, so a
                // refresh replaces the grid instead of appending to it.
                currentPage = 0;
                mPresenter.getKnortSelectData(area_id,currentPage);
            }
        });
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast assumes the adapter's items are KnortSelectData entries from dataList.
                KnortSelectBean.KnortSelectData data= (KnortSelectBean.KnortSelectData) parent.getItemAtPosition(position);
                Intent in=new Intent();
                in.setClass(KnortSelectActivity.this,KnortActivity.class);
                // KnortActivity receives a fixed "TestLib" value of 2 and the tapped paper's id.
                in.putExtra("TestLib",2);
                in.putExtra("paperId",data.getPaper_id());
                startActivity(in);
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
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void NoData() {
        EmptyViewUtils.showNoDataEmpty(mFrameLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void ErrorData() {
        EmptyViewUtils.showNetErrorEmpty(mFrameLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void showReshSuccess(List<KnortSelectBean.KnortSelectData> datas) {
        // On the first page, refresh and load-more are turned back on, since a short earlier page
        // may have switched load-more off. The list is then emptied so the new results replace the
        // old ones.
        if (currentPage == 0) {
            materialRefreshLayout.setEnabled(true);
            mGridView.setHasLoadMore(true);
            try {
                dataList.clear();
            } catch (Exception e) {

            }
        }
        // A page shorter than AppConfig.PAGE_MAX is treated as the last one. If PAGE_MAX were 10,
        // a page of 7 items turns load-more off, while a page of 10 leaves it on.
        if (datas.size() < AppConfig.PAGE_MAX) {
            mGridView.setNoLoadMoreHideView(false);
            mGridView.setHasLoadMore(false);
        }
        dataList.addAll(datas);
        mAdapter.notifyDataSetChanged();
        // Both completion calls run, so whichever spinner started the request, refresh or
        // load-more, is stopped.
        materialRefreshLayout.onRefreshComplete();
        mGridView.onLoadMoreComplete();
        // An empty page leaves currentPage unchanged, so the same index would be requested again.
        if (datas.size()>0){
            currentPage++;
        }
    }

    @Override
    public void LoadErrorData() {
        // currentPage is not touched here, so a retried load-more asks for the same page that
        // failed.
        mGridView.showFailUI();
        mGridView.onLoadMoreComplete();
    }

    @Override
    public void LoadNoData() {
        // Marks the end of paging the same way showReshSuccess does for a short page.
        mGridView.setNoLoadMoreHideView(false);
        mGridView.setHasLoadMore(false);
        mGridView.onLoadMoreComplete();
    }
}
