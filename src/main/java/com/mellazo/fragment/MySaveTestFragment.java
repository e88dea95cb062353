/*
 * Shows a paged list of saved question entries and opens the parse screen for a question when its
 * row is tapped. The view is built lazily: onCreateViewLazy creates the list, adapter and empty
 * frame and requests page CurrentPage with the "2" argument. Refresh and ReData restart at page 0,
 * and load-more continues from the counter. Presenter callbacks either append rows to the shared
 * datas list or switch the empty frame to a loading, network-error, no-data or error state. In
 * those states a tap retries the current page.
 */
package com.mellazo.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import cn.finalteam.loadingviewfinal.ListViewFinal;
import cn.finalteam.loadingviewfinal.OnLoadMoreListener;
import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;

import com.mellazo.R;
import com.mellazo.adapter.MySaveTestAdapter;
import com.mellazo.bean.MySaveCourseBean;
import com.mellazo.mvp.contract.MyCourseFavoriteContranct;
import com.mellazo.mvp.presenter.MyCourseFavoritePresenter;
import com.bralabex.wheateandtest.bease.MvpFragment;
import com.bralabex.wheateandtest.ui.ParseActivity;
import com.bralabex.wheateandtest.util.EmptyViewUtils;
import com.bralabex.wheateandtest.util.ToActivityUtil;

import java.util.ArrayList;
import java.util.List;

public class MySaveTestFragment extends MvpFragment<MyCourseFavoritePresenter> implements MyCourseFavoriteContranct.MyCourseFavoriteView {

    public MySaveTestFragment() {
    }

    private ListViewFinal mListView;
    private FrameLayout mFrameLayout;
    private MySaveTestAdapter mAdapter;
    private SwipeRefreshLayoutFinal mSwipeRefreshLayoutFinal;
    /**
     * Rows read by MySaveTestAdapter; it is cleared or extended in place, followed each time by
     * notifyDataSetChanged.
     */
    private List<MySaveCourseBean.MySaveCourseData> datas;
    /**
     * Next page to fetch. Only a successful page advances it, and refresh and ReData reset it to
     * 0.
     */
    private int CurrentPage = 0;

    @Override
    public boolean isLazyFragment() {
        // Unlike the course list, this fragment reports itself as lazy to its base class.
        return true;
    }

    @Override
    protected MyCourseFavoritePresenter onCreatePresenter() {
        return new MyCourseFavoritePresenter(this);
    }

    @Override
    protected void onCreateViewLazy(Bundle mBundle) {
        super.onCreateViewLazy(mBundle);
        setContentView(R.layout.courselist_view);
        mListView = getViewById(R.id.course_list_lvf);
        mFrameLayout = getViewById(R.id.fl_empty_view);
        mSwipeRefreshLayoutFinal = getViewById(R.id.refresh);
        // Refresh is disabled until the first successful page enables it in SuccessData.
        mSwipeRefreshLayoutFinal.setEnabled(false);
        datas = new ArrayList<>();
        mAdapter = new MySaveTestAdapter(datas, getActivity());
        mListView.setAdapter(mAdapter);
        mListView.setEmptyView(mFrameLayout);
        // Initial request for page 0; listeners are registered right after by setListener.
        mPresenter.getCourseSaveData("2", CurrentPage, true);
        setListener();
    }

    protected void setListener() {
        super.setListener();
        mSwipeRefreshLayoutFinal.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With the counter at 0, the next SuccessData clears the list before adding rows.
                CurrentPage = 0;
                mPresenter.getCourseSaveData("2", CurrentPage, false);
            }
        });

        mListView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Continues from the counter; after pages 0, 1 and 2 load, this asks for page 3.
                mPresenter.getCourseSaveData("2", CurrentPage, false);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                MySaveCourseBean.MySaveCourseData testData= (MySaveCourseBean.MySaveCourseData) adapterView.getItemAtPosition(i);
                // Only the row's q_id is passed, under ParseId, together with two fixed extras.
                ToActivityUtil.toNextActivity(getActivity(), ParseActivity.class,new String[][]{ {"TestParse","新的收藏"},{"TestLib","8"},{"ParseId",testData.getQ_id()}});
            }
        });
    }

    public void ShowLoadView() {
        EmptyViewUtils.showLoading(mFrameLayout);
    }

    public void NoNetWork() {
        EmptyViewUtils.showNetErrorEmpty(mFrameLayout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowLoadView();
                // Same page as the failed request, because failures never advance CurrentPage.
                mPresenter.getCourseSaveData("2", CurrentPage, true);
            }
        });
    }

    public void NoData() {
        // Skipped when onCreateViewLazy has not yet created the adapter and list.
        if (mAdapter != null) {
            datas.clear();
            mAdapter.notifyDataSetChanged();
            EmptyViewUtils.showNoDataEmpty(mFrameLayout, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowLoadView();
                    mPresenter.getCourseSaveData("2", CurrentPage, true);
                }
            });
        }
    }

    public void ErrorData() {
        EmptyViewUtils.showErrorDataEmpty(mFrameLayout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowLoadView();
                mPresenter.getCourseSaveData("2", CurrentPage, true);
            }
        });
    }

    public void SuccessData(List<MySaveCourseBean.MySaveCourseData> data) {
        Log.e("即那里了",data.size()+"---");
        Log.e("eee",data.get(0).getQues_type()+"");
        // On page 0 the list is replaced and later pages are appended. Example: with 5 rows shown,
        // ReData's page 0 brings 8 rows, leaving 8 rows and CurrentPage 1.
        if (CurrentPage == 0) {
            datas.clear();
        }
        datas.addAll(data);
        mAdapter.notifyDataSetChanged();
        mSwipeRefreshLayoutFinal.setEnabled(true);
        CurrentPage++;
    }

    public void StopResh() {
        // Ends both progress indicators, because the finishing request may be a refresh or a
        // load-more.
        mListView.onLoadMoreComplete();
        mSwipeRefreshLayoutFinal.onRefreshComplete();
    }

    public void isMoreLoad(boolean isMorePage) {
        // Keeps the load-more footer visible and active while more pages exist; otherwise it hides
        // the footer and stops load-more.
        if (isMorePage) {
            mListView.setNoLoadMoreHideView(false);
            mListView.setHasLoadMore(true);
        } else {
            mListView.setNoLoadMoreHideView(true);
            mListView.setHasLoadMore(false);
        }
    }

    @Override
    public void showErrorToast(String tip) {
        showToast(tip);
    }

    @Override
    public void showLoadView(String tip) {

    }

    @Override
    public void cancelLoadView() {

    }

    @Override
    public void userCancelSuccess() {

    }


    public void ReData() {
        // Restarting at 0 makes SuccessData discard the shown rows.
        CurrentPage = 0;
        mPresenter.getCourseSaveData("2",CurrentPage,true);
    }
    public boolean isCreate() {
        // Callers can check this before ReData, which uses mPresenter.
        return mPresenter != null;
    }
}
