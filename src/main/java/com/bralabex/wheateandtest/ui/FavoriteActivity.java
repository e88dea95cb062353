/*
 * Shows a list of NodeBean items for one of two screens, picked by the "ActivityType" intent
 * extra: "1" selects the first title and sends item taps to ParseActivity, and any other value
 * sends them to KnortActivity. The presenter is asked for data with the screen type and answers
 * through the view callbacks for loading, no network, no data, error or success. A success bean is
 * handed back to the presenter's getNodeBean, and the list to show arrives in getNodeBeanData,
 * which fills the adapter and hides the empty-state frame. Pull-to-refresh stays off until that
 * first fill, and every resume clears and reloads the list.
 */
package com.bralabex.wheateandtest.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.adapter.FavoriteAdapter;
import com.bralabex.wheateandtest.bean.NodeBean;
import com.bralabex.wheateandtest.bease.FavoriteBean;
import com.bralabex.wheateandtest.bease.MvpActivity;
import com.bralabex.wheateandtest.call.FavoriteThreeCall;
import com.bralabex.wheateandtest.mvp.contranct.FavoriteContanct;
import com.bralabex.wheateandtest.mvp.presenter.FavoritePrensenter;
import com.bralabex.wheateandtest.util.EmptyViewUtils;
import com.bralabex.wheateandtest.util.ToActivityUtil;
import com.bralabex.wheateandtest.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

public class FavoriteActivity extends MvpActivity<FavoritePrensenter> implements FavoriteContanct.FavoriteView {

    private SwipeRefreshLayoutFinal refresh;
    private TopBarView topBarView;
    private ListView mListView;
    private FrameLayout mFrameLayout;
    private List<NodeBean> mDataList;
    private FavoriteAdapter mAdapter;
    /**
     * Parsed from the "ActivityType" extra; it stays 0 when the extra is missing or empty, yet
     * refresh, retry and resume still send it to the presenter.
     */
    private int currentActivity;//当前界面type

    @Override
    protected FavoritePrensenter onCreatePresenter() {
        return new FavoritePrensenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.multi_view);
        refresh = (SwipeRefreshLayoutFinal) getViewById(R.id.refresh);
        // Stays disabled until getNodeBeanData delivers data, so the user cannot pull to refresh
        // an empty or loading screen.
        refresh.setEnabled(false);
        topBarView = (TopBarView) getViewById(R.id.multi_tb);
        mListView = (ListView) getViewById(R.id.multi_lv);
        mFrameLayout = (FrameLayout) getViewById(R.id.fl_empty_view);
        topBarView.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, getIntent().getStringExtra("ActivityType").equals("1") ? "我的收藏" : "错题记录");
        mDataList = new ArrayList<>();
        mAdapter = new FavoriteAdapter(this, mDataList);
        mListView.setAdapter(mAdapter);
        // The list shows this frame whenever mDataList is empty, and EmptyViewUtils swaps its
        // content between the loading, error and no-data states.
        mListView.setEmptyView(mFrameLayout);
        if (getIntent().getStringExtra("ActivityType") != null && !getIntent().getStringExtra("ActivityType").equals("")) {
            currentActivity = Integer.parseInt(getIntent().getStringExtra("ActivityType"));
            // The first load passes true, while pull-to-refresh and onResume pass false.
            mPresenter.getFavorityeData(currentActivity, true);
        }
    }

    @Override
    protected void setListener() {
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getFavorityeData(currentActivity, false);
            }
        });
        mAdapter.setmCall(new FavoriteThreeCall() {
            @Override
            public void getThreeData(String kid, String kname) {
                // Reads the extra again rather than currentActivity, so the branch depends on the
                // string being exactly "1".
                if (getIntent().getStringExtra("ActivityType").equals("1")) {
                    ToActivityUtil.toNextActivity(FavoriteActivity.this, ParseActivity.class,
                            new String[][]{{"TestParse", "收藏解析"}, {"KnowsId", kid}});
                } else {
                    ToActivityUtil.toNextActivity(FavoriteActivity.this, KnortActivity.class,
                            new String[][]{{"TestLib", "6"}, {"knows_id", kid}});
                }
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
        // The list is cleared first so that the empty frame becomes visible and can show the error
        // view; NoData and ErrorData follow the same pattern, and every retry button shows loading
        // and refetches with true.
        clearData();
        EmptyViewUtils.showNetErrorEmpty(mFrameLayout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowLoadView();
                mPresenter.getFavorityeData(currentActivity, true);
            }
        });
    }

    @Override
    public void NoData() {
        clearData();
        EmptyViewUtils.showNoDataEmpty(mFrameLayout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowLoadView();
                mPresenter.getFavorityeData(currentActivity, true);
            }
        });
    }

    @Override
    public void ErrorData() {
        clearData();
        EmptyViewUtils.showErrorDataEmpty(mFrameLayout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowLoadView();
                mPresenter.getFavorityeData(currentActivity, true);
            }
        });

    }

    @Override
    public void SuccessData(FavoriteBean bean) {
        // The raw response is not shown directly; it goes back to the presenter, and the list
        // actually displayed comes in through getNodeBeanData.
        mPresenter.getNodeBean(bean);
    }


    @Override
    public void getNodeBeanData(List<NodeBean> been) {
        try {
            mDataList.clear();
        } catch (Exception e) {
        }
        // Replaces the contents rather than appending, so a refresh that returns the same items
        // does not duplicate them; the adapter holds this same list instance, so
        // notifyDataSetChanged is enough.
        mDataList.addAll(been);
        mAdapter.notifyDataSetChanged();
        EmptyViewUtils.showSuccessDataEmpty(mFrameLayout);
        refresh.setEnabled(true);
    }

    @Override
    public void StopResh() {
        refresh.onRefreshComplete();
    }

    @Override
    public void clearData() {
        try {
            mDataList.clear();
        } catch (Exception e) {
        }
        // Guards calls made before initView has created the adapter.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showErrorToast(String msg) {
        showToast(msg);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Skips the reload until initView has created the adapter; after that, each return to this
        // screen, for example from ParseActivity or KnortActivity, empties the list, shows loading
        // and refetches.
        if (mAdapter != null) {
            clearData();
            ShowLoadView();
            mPresenter.getFavorityeData(currentActivity, false);
        }

    }
}
