/*
 * Shows one combined-assessment result ("综合评估") in a ListView. The top bar's left button closes
 * the screen and its right button shares the result using the stored a_id. The presenter is asked
 * for data with flag true on first load and retries, and false on pull-to-refresh. Each result
 * builds a new MultiAdapter. Empty and error states go to the shared empty-view frame.
 */
package com.bralabex.wheateandtest.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.adapter.MultiAdapter;
import com.bralabex.wheateandtest.bean.MultiBean;
import com.bralabex.wheateandtest.bease.MvpActivity;
import com.bralabex.wheateandtest.mvp.contranct.MultiContranct;
import com.bralabex.wheateandtest.mvp.presenter.MultiPresenter;
import com.bralabex.wheateandtest.util.EmptyViewUtils;
import com.bralabex.wheateandtest.util.ShapeUtils;
import com.bralabex.wheateandtest.view.TopBarView;

public  class MultiActivity extends MvpActivity<MultiPresenter> implements MultiContranct
        .MultiView{
    private ListView mListView;
    private FrameLayout  mFrameLayout;
    private MultiAdapter mAdapter;
    private SwipeRefreshLayoutFinal mSwipeReshLayoutFinal;
    private TopBarView topBarView;
    /**
     * Set only in showMultiData, so sharing before data arrives passes null.
     */
    private String a_id;
    @Override
    protected MultiPresenter onCreatePresenter() {
        return new MultiPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.multi_view);
        topBarView=getViewById(R.id.multi_tb);
        topBarView.showRMore("综合评估", R.drawable.ic_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MultiActivity.this.finish();
            }
        }, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reads a_id when the button is clicked, so it shares the most recently loaded
                // result.
                ShapeUtils.getInstance().showShape(10, a_id, "");
            }
        });
        mListView=getViewById(R.id.multi_lv);
        mFrameLayout=getViewById(R.id.fl_empty_view);
        mSwipeReshLayoutFinal=getViewById(R.id.refresh);
        mPresenter.getMultiData(true);
        mListView.setEmptyView(mFrameLayout);
        // Pull-to-refresh stays off until showMultiData succeeds and turns it on.
        mSwipeReshLayoutFinal.setEnabled(false);
    }

    @Override
    protected void setListener() {
        mSwipeReshLayoutFinal.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
            // Refresh asks with flag false; first load and retries pass true.
            mPresenter.getMultiData(false);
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
                mPresenter.getMultiData(true);
            }
        });
    }

    @Override
    public void NoData() {
        // Removing the adapter leaves the ListView with no items, so it shows the empty-view frame
        // with the no-data state.
        mListView.setAdapter(null);
        EmptyViewUtils.showNoDataEmpty(mFrameLayout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowLoadView();
                mPresenter.getMultiData(true);
            }
        });
    }

    @Override
    public void ErrorData() {
        EmptyViewUtils.showErrorDataEmpty(mFrameLayout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowLoadView();
                mPresenter.getMultiData(true);
            }
        });
    }

    @Override
    public void showMultiData(MultiBean.MultiData multiDataList) {
        a_id=multiDataList.getA_id();
        // A new adapter is built for each result rather than updating the existing one.
        mAdapter=new MultiAdapter(this);
        mAdapter.setMultiData(multiDataList);
        mListView.setAdapter(mAdapter);
        // Puts the empty-view frame into its success state once data is bound.
        EmptyViewUtils.showSuccessDataEmpty(mFrameLayout);
        mSwipeReshLayoutFinal.setEnabled(true);
        // Stops the refresh indicator when this result came from a pull-to-refresh.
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




}
