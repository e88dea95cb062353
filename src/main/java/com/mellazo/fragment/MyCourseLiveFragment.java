/*
 * Loads one type of the user's courses, taken from the "courseType" argument, page by page into a
 * load-more list with pull-to-refresh. CurrentPage holds the next page to request. A refresh or a
 * filter event resets it to 0. SuccessData clears the list when it is 0, appends the new rows and
 * then increments it. Filters arrive over EventBus as a "first,second" string. The fragment
 * registers when its view is built and unregisters when that view is destroyed. Tapping an item
 * opens a detail screen chosen by courseType.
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
import com.mellazo.adapter.MyCourseLiveAdapter;
import com.mellazo.bean.MyCourseLiveBean;
import com.mellazo.mvp.contract.MyCourseContranct;
import com.mellazo.mvp.presenter.MyCoursePresenter;
import com.mellazo.ui.CourseInfoActivity;
import com.mellazo.ui.EssayMarkingActivity;
import com.mellazo.ui.FaceCourseInfoActivity;
import com.bralabex.wheateandtest.bease.MvpFragment;
import com.bralabex.wheateandtest.util.EmptyViewUtils;
import com.bralabex.wheateandtest.util.ToActivityUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyCourseLiveFragment extends MvpFragment<MyCoursePresenter> implements MyCourseContranct.MyCourseView {
    private ListViewFinal mListView;
    private SwipeRefreshLayoutFinal mSwipeRefreshLayoutFinal;
    private FrameLayout mFrameLayout;
    /**
     * Next page index. After two successful loads it is 2, so the next load-more asks for page 2.
     */
    private int CurrentPage = 0;
    private List<MyCourseLiveBean.MyCourseLiveData> myCourseLiveDataList;
    private MyCourseLiveAdapter mAdapter;
    /**
     * Routes item taps: 1 or 2 opens CourseInfoActivity, 3 opens FaceCourseInfoActivity, and any
     * other value opens EssayMarkingActivity.
     */
    private int courseType;
    //顶部类型
    private String firstValue = "";
    //二级类型
    private String secondValue = "";
    public static MyCourseLiveFragment newInstance(int courseType) {
        Bundle args = new Bundle();
        args.putInt("courseType", courseType);
        MyCourseLiveFragment fragment = new MyCourseLiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    /**
     * Every String posted on the default bus reaches this method. The string needs a comma with
     * text after it. For "a" or "a,", split returns ["a"], and reading index 1 throws.
     */
    @Subscribe
    public void onEvent(String Data) {
        firstValue = Data;
        String[] sourceStrArray = Data.split(",");
        firstValue = sourceStrArray[0];
        secondValue = sourceStrArray[1];
        Log.e("收到的数据", firstValue);
        // Resetting to page 0 makes the response replace the current rows instead of being
        // appended to them.
        CurrentPage = 0;
        mPresenter.getMyLiveData(courseType + "", CurrentPage, true,firstValue,secondValue);
    }


    @Override
    protected MyCoursePresenter onCreatePresenter() {
        return new MyCoursePresenter(this);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.courselist_view);
        // Registration is paired with the unregister in onDestroyViewLazy, so events are only
        // taken while this view exists.
        EventBus.getDefault().register(this);
        courseType = getArguments().getInt("courseType");
        myCourseLiveDataList = new ArrayList<>();
        mSwipeRefreshLayoutFinal = getViewById(R.id.refresh);
        // Pull-to-refresh stays off until SuccessData first enables it, so a pull cannot start
        // before any data has loaded.
        mSwipeRefreshLayoutFinal.setEnabled(false);
        mFrameLayout = getViewById(R.id.fl_empty_view);
        mListView = getViewById(R.id.course_list_lvf);
        mAdapter = new MyCourseLiveAdapter(myCourseLiveDataList, getActivity());
        mAdapter.setItemType(courseType);
        mListView.setAdapter(mAdapter);
        // The list shows the frame whenever the adapter is empty, which is how the state views in
        // EmptyViewUtils become visible.
        mListView.setEmptyView(mFrameLayout);
        // The first load, the filter event and the retry buttons pass true as the third argument.
        // The pull and load-more listeners pass false.
        mPresenter.getMyLiveData(courseType + "", CurrentPage, true,firstValue,secondValue);
        setListener();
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
                mPresenter.getMyLiveData(courseType + "", CurrentPage, true,firstValue,secondValue);
            }
        });
    }

    @Override
    public void NoData() {
        // Clearing the rows lets the empty frame replace stale data once the adapter is told to
        // redraw.
        if (mAdapter != null) {
            try {
                myCourseLiveDataList.clear();
            } catch (Exception e) {
            }
            mAdapter.notifyDataSetChanged();
            EmptyViewUtils.showNoDataEmpty(mFrameLayout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowLoadView();
                    mPresenter.getMyLiveData(courseType + "", CurrentPage, true,firstValue,secondValue);
                }
            });
        }
    }

    @Override
    public void ErrorData() {
        EmptyViewUtils.showErrorDataEmpty(mFrameLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowLoadView();
                mPresenter.getMyLiveData(courseType + "", CurrentPage, true,firstValue,secondValue);
            }
        });
    }

    @Override
    public void StopResh() {
        mSwipeRefreshLayoutFinal.onRefreshComplete();
        mListView.onLoadMoreComplete();
    }

    @Override
    public void IsLoadMore(boolean is) {
        // When is is true, the footer is shown and further loads are allowed. When it is false,
        // the footer is hidden and load-more stops firing.
        if (is) {
            mListView.setNoLoadMoreHideView(false);
            mListView.setHasLoadMore(true);
        } else {
            mListView.setNoLoadMoreHideView(true);
            mListView.setHasLoadMore(false);
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void SuccessData(List<MyCourseLiveBean.MyCourseLiveData> list) {
        // Page 0 means a fresh load, so old rows are dropped before the new ones are added.
        if (CurrentPage == 0) {
            try {
                myCourseLiveDataList.clear();
            } catch (Exception e) {
            }
        }
        myCourseLiveDataList.addAll(list);
        mAdapter.notifyDataSetChanged();
        mSwipeRefreshLayoutFinal.setEnabled(true);
        // The page counter moves on only after data has arrived. A failed load therefore retries
        // the same page.
        CurrentPage++;
    }

    @Override
    protected void setListener() {
        super.setListener();
        mSwipeRefreshLayoutFinal.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull always restarts from the first page.
                CurrentPage = 0;
                mPresenter.getMyLiveData(courseType + "", CurrentPage, false,firstValue,secondValue);
            }
        });
        mListView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Asks for the page after the last one that loaded, for example page 1 after the
                // first success.
                mPresenter.getMyLiveData(courseType + "", CurrentPage, false,firstValue,secondValue);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is taken from the parent adapter by position, so it matches what the
                // list shows.
                MyCourseLiveBean.MyCourseLiveData myCourseLiveData = (MyCourseLiveBean.MyCourseLiveData) parent.getItemAtPosition(position);
                if (courseType == 1 || courseType == 2) {
                    ToActivityUtil.toNextActivity(getActivity(), CourseInfoActivity.class, new String[][]{
                            {"courseId", myCourseLiveData.getCourse_id()},
                            {"courseName", myCourseLiveData.getCourse_name()},
                            {"course_type", courseType + ""}
                    });
                } else if (courseType == 3) {
                    //面授
                    ToActivityUtil.toNextActivity(getActivity(), FaceCourseInfoActivity.class, new String[][]{
                            {"FaceId", myCourseLiveData.getCourse_id()}
                    });
                } else {
                    //笔试
                    ToActivityUtil.toNextActivity(getActivity(), EssayMarkingActivity.class, new String[][]{
                            {"EssayId", myCourseLiveData.getCourse_id()}
                    });
                }
            }
        });
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        EventBus.getDefault().unregister(this);
    }

}
