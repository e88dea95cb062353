/*
 * Shows one category's list of knowledge points, titled with the SortName intent extra, and opens
 * a practice screen for a tapped row. The presenter receives the whole intent in getTestSortData
 * and answers through showData, which appends rows, or through the no-network, no-data and error
 * callbacks, which clear the backing list and put a retry button in the empty view. Every retry
 * repeats the same request from the same intent.
 */
package com.bralabex.wheateandtest.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.adapter.DataAnalysisAdapter;
import com.bralabex.wheateandtest.bean.TestSortBean;
import com.bralabex.wheateandtest.bease.MvpActivity;
import com.bralabex.wheateandtest.mvp.contranct.TestSortContanct;
import com.bralabex.wheateandtest.mvp.presenter.TestSortPresenter;
import com.bralabex.wheateandtest.util.EmptyViewUtils;
import com.bralabex.wheateandtest.util.ToActivityUtil;
import com.bralabex.wheateandtest.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据分析
 */

public class DataAnalysisActivity extends MvpActivity<TestSortPresenter> implements TestSortContanct.TestSortView {
    private TopBarView mTopBarView;
    private ListView childListView;
    private DataAnalysisAdapter childAdapter;
    private FrameLayout mFlEmptyView;
    /**
     * Shared with the adapter, so changes here show after notifyDataSetChanged.
     */
    private List<TestSortBean.TestSortData> lists;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_data_analysis);
        mTopBarView = findViewById(R.id.sort_tb);
        childListView = getViewById(R.id.listview);
        mFlEmptyView = getViewById(R.id.fl_empty_view);
        lists = new ArrayList<>();
        childAdapter = new DataAnalysisAdapter(lists, this);
        childListView.setAdapter(childAdapter);
        // The frame layout stands in for the list whenever it has no rows and hosts the loading
        // and error views.
        childListView.setEmptyView(mFlEmptyView);
        mTopBarView.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, getIntent().getStringExtra("SortName"));
        // The request is built from the intent passed whole to the presenter, so retries can just
        // pass it again.
        mPresenter.getTestSortData(getIntent());
    }

    @Override
    protected void setListener() {
        childListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("点", "点");
                TestSortBean.TestSortData testSortChildBean = (TestSortBean.TestSortData) parent.getItemAtPosition(position);
                // Opens the practice screen with TestLib 5 and the row's knows id.
                ToActivityUtil.toNextActivity(DataAnalysisActivity.this, KnortActivity.class, new String[][]{{"TestLib", "5"},{"knowsId",testSortChildBean.getKnows_id()}});
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected TestSortPresenter onCreatePresenter() {
        return new TestSortPresenter(this);
    }

    @Override
    public void ShowLoadView() {
        EmptyViewUtils.showLoading(mFlEmptyView);
    }

    @Override
    public void NoNetWork() {
        try {
            // Cleared before showing the error so a following retry does not stack new rows on the
            // old ones, since showData only appends.
            lists.clear();
        } catch (Exception e) {

        }
        EmptyViewUtils.showNetErrorEmpty(mFlEmptyView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowLoadView();
                mPresenter.getTestSortData(getIntent());
            }
        });
    }

    @Override
    public void NoData() {
        try {
            lists.clear();
        } catch (Exception e) {

        }
        EmptyViewUtils.showNoDataEmpty(mFlEmptyView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowLoadView();
                mPresenter.getTestSortData(getIntent());
            }
        });
    }

    @Override
    public void ErrorData() {
        try {
            lists.clear();
        } catch (Exception e) {

        }
        EmptyViewUtils.showErrorDataEmpty(mFlEmptyView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowLoadView();
                mPresenter.getTestSortData(getIntent());
            }
        });
    }

    @Override
    public void showData(List<TestSortBean.TestSortData> lists) {
        // Appends the rows; the parameter shadows the field, so this. is needed to reach the
        // backing list.
        this.lists.addAll(lists);
        Log.e("lists", this.lists.size() + "");
        childAdapter.notifyDataSetChanged();
    }

    @Override
    public void showErrorData(String message) {
        // With no rows on screen the message goes into the empty view with a retry button; with
        // rows already shown it only appears as a toast so the list stays visible.
        if (lists == null || lists.size() == 0) {
            EmptyViewUtils.showErrorDataEmpty(message, mFlEmptyView, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This retry requests again without first switching to the loading view.
                    mPresenter.getTestSortData(getIntent());
                }
            });
        } else {
            showToast(message);
        }
    }
}
