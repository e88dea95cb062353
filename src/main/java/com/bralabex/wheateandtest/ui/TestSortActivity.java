/*
 * A two-pane category browser. The left list holds top-level categories from the presenter, and
 * the right list shows the children of the selected one. initView asks the presenter for data
 * using the launching intent. The presenter then calls back with loading, data, no-network,
 * no-data or error states. The failure states clear the left list, hide the content area and draw
 * a placeholder with a retry action in mFlEmptyView. Tapping a child opens KnortActivity with
 * "TestLib" set to "5" and the child's knows id.
 */
package com.bralabex.wheateandtest.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.adapter.MyAdapter;
import com.bralabex.wheateandtest.adapter.TestSortChildAdapter;
import com.bralabex.wheateandtest.bean.TestSortBean;
import com.bralabex.wheateandtest.bean.TestSortChildBean;
import com.bralabex.wheateandtest.bease.MvpActivity;
import com.bralabex.wheateandtest.mvp.contranct.TestSortContanct;
import com.bralabex.wheateandtest.mvp.presenter.TestSortPresenter;
import com.bralabex.wheateandtest.util.EmptyViewUtils;
import com.bralabex.wheateandtest.util.ToActivityUtil;
import com.bralabex.wheateandtest.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

public class TestSortActivity extends MvpActivity<TestSortPresenter> implements AdapterView.OnItemClickListener, TestSortContanct.TestSortView {

    private ListView listView;
    /**
     * Highlights the selected row through the position given to setmPosition.
     */
    private MyAdapter mAdapter;
    private TestSortChildAdapter childAdapter;
    /**
     * Shared by reference with mAdapter, so it is always cleared and refilled in place and
     * followed by notifyDataSetChanged.
     */
    private List<TestSortBean.TestSortData> lists;
    private TopBarView mTopBarView;
    //分类
    private List<TestSortChildBean> childList;
    //分类
    private ListView childListView;
    private FrameLayout mFlEmptyView;//占位布局对象
    /**
     * Container for both panes; hidden in every failure state and shown again when data arrives or
     * a category is picked.
     */
    private LinearLayout main_ll;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_test_sort);
        mPresenter.getTestSortData(getIntent());
        mTopBarView = (TopBarView) findViewById(R.id.sort_tb);
        lists = new ArrayList<>();
        mAdapter = new MyAdapter(this, lists);
        listView = (ListView) getViewById(R.id.listview);
        main_ll = (LinearLayout) getViewById(R.id.main_ll);
        //分类set
        childList = new ArrayList<>();
        childAdapter = new TestSortChildAdapter(childList, TestSortActivity.this);
        childListView = (ListView) getViewById(R.id.fragment_container);
        mFlEmptyView = (FrameLayout) getViewById(R.id.fl_empty_view);
        mTopBarView.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TestSortActivity.this.finish();
            }
        }, getIntent().getStringExtra("SortName"));
        listView.setAdapter(mAdapter);
        //空视图
        listView.setEmptyView(mFlEmptyView);
        childListView.setAdapter(childAdapter);
        childListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TestSortChildBean testSortChildBean = (TestSortChildBean) parent.getItemAtPosition(position);
                // "TestLib" is always "5" from this screen; only the knows id changes with the
                // tapped child.
                ToActivityUtil.toNextActivity(TestSortActivity.this, KnortActivity.class, new String[][]{{"TestLib", "5"}, {"knowsId", testSortChildBean.getKnows_id()}});
            }
        });
    }


    @Override
    protected void setListener() {
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TestSortBean.TestSortData datas = (TestSortBean.TestSortData) parent.getItemAtPosition(position);
        // The null check skips rows whose item is null.
        if (datas != null) {
            // The chosen index is stored in the adapter, and the refresh redraws the highlight.
            mAdapter.setmPosition(position);
            mAdapter.notifyDataSetChanged();
            try {
                // The old children are removed so the right pane shows only the newly selected
                // category's children.
                childList.clear();
            } catch (Exception e) {
            }
            childList.addAll(datas.getChildren());
            childAdapter.notifyDataSetChanged();
            main_ll.setVisibility(View.VISIBLE);

        }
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
            // Emptying the list makes the ListView switch to the empty view that is drawn next.
            lists.clear();
        } catch (Exception e) {
        }
        mAdapter.notifyDataSetChanged();
        main_ll.setVisibility(View.GONE);
        // Retry shows the loading state first, then repeats the same request with the original
        // intent.
        EmptyViewUtils.showNetErrorEmpty(mFlEmptyView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        mAdapter.notifyDataSetChanged();
        main_ll.setVisibility(View.GONE);
        // Same recovery path as NoNetWork, with the no-data placeholder.
        EmptyViewUtils.showNoDataEmpty(mFlEmptyView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        mAdapter.notifyDataSetChanged();
        main_ll.setVisibility(View.GONE);
        // Same recovery path, with the generic error placeholder.
        EmptyViewUtils.showErrorDataEmpty(mFlEmptyView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowLoadView();
                mPresenter.getTestSortData(getIntent());
            }
        });
    }

    @Override
    public void showData(List<TestSortBean.TestSortData> list) {
        try {
            lists.clear();
        } catch (Exception e) {
        }
        // The new categories replace the old ones.
        lists.addAll(list);
        mAdapter.notifyDataSetChanged();
        // The first category's children fill the right pane by default; with categories A, B and
        // C, A's children are shown until another row is tapped.
        childList.addAll(lists.get(0).getChildren());
        childAdapter.notifyDataSetChanged();
        main_ll.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorData(String msg) {
        main_ll.setVisibility(View.GONE);
        // With no categories loaded, the message goes into the placeholder with a retry that
        // re-requests directly. Once categories exist, the message is only shown as a toast.
        if (lists == null || lists.size() == 0) {
            EmptyViewUtils.showErrorDataEmpty(msg, mFlEmptyView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.getTestSortData(getIntent());
                }
            });
        } else {
            showToast(msg);
        }

    }


}
