/*
 * The all-courses page of the course tab: a tab strip 直播 / 点播 over a pager of two course lists
 * (course_type 1 and 2), each loaded page by page from getCourseListData through
 * CourseListPresenter, with pull-to-refresh, load-more and retry states; a tapped course opens
 * CourseInfoActivity. The pager opens on the "currentPage" argument; without arguments it opens on
 * the sub-page last chosen with chooseDB, which also turns the pager of the page on screen.
 */
package com.mellazo.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.finalteam.loadingviewfinal.ListViewFinal;
import cn.finalteam.loadingviewfinal.OnLoadMoreListener;
import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.mellazo.R;
import com.mellazo.adapter.CourseListAdapter;
import com.mellazo.adapter.CourseListTabAdapter1;
import com.mellazo.bean.CourseListData;
import com.mellazo.mvp.contract.CourseListContranct;
import com.mellazo.mvp.presenter.CourseListPresenter;
import com.mellazo.ui.CourseInfoActivity;
import com.bralabex.wheateandtest.bease.MvpFragment;
import com.bralabex.wheateandtest.frament.LazyFragment;
import com.bralabex.wheateandtest.util.EmptyViewUtils;
import com.bralabex.wheateandtest.util.ToActivityUtil;

import java.util.ArrayList;
import java.util.List;

//全部课程Fragment(TAB页)
public class AllCourseListFragment extends LazyFragment {
    /** The page whose pager is built (chooseDB turns it), null when none is. */
    private static AllCourseListFragment sShown;
    /** Sub-page last chosen with chooseDB: 0 live, 1 on-demand. */
    private static int sChosen;
    private ViewPager mViewPage;

    public static AllCourseListFragment newInstance(int currentPage) {
        Bundle bundle = new Bundle();
        bundle.putInt("currentPage", currentPage);
        AllCourseListFragment fragment = new AllCourseListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static void chooseDB(int index) {
        sChosen = index;
        if (sShown != null) {
            sShown.mViewPage.setCurrentItem(index);
        }
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.allcourse_list);
        mViewPage = getViewById(R.id.public_vp);
        ScrollIndicatorView scrollIndicatorView = getViewById(R.id.spring_indicator);
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener() {
            @Override
            public TextView getTextView(View tabItemView, int position) {
                return (TextView) tabItemView.findViewById(R.id.test_tv);
            }
        }.setColor(getResources().getColor(R.color.main_bg), Color.BLACK));
        scrollIndicatorView.setScrollBar(new ColorBar(getActivity(), getResources().getColor(R.color.main_bg), 4));
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(TypePage.newInstance(1));
        fragmentList.add(TypePage.newInstance(2));
        List<String> titles = new ArrayList<>();
        titles.add("直播");
        titles.add("点播");
        new IndicatorViewPager(scrollIndicatorView, mViewPage)
                .setAdapter(new CourseListTabAdapter1(getChildFragmentManager(), fragmentList, getActivity(), titles));
        mViewPage.setCurrentItem(getArguments() != null ? getArguments().getInt("currentPage", 0) : sChosen);
        sShown = this;
    }

    @Override
    protected void onDestroyViewLazy() {
        if (sShown == this) {
            sShown = null;
        }
        super.onDestroyViewLazy();
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    /** One course list of a course_type (1 live, 2 on-demand). */
    public static class TypePage extends MvpFragment<CourseListPresenter> implements CourseListContranct.CourseListView {
        private ListViewFinal mListView;
        private SwipeRefreshLayoutFinal mSwipeRefreshLayoutFinal;
        private FrameLayout mFrameLayout;
        private List<CourseListData.CourseListBean> mCourseList;
        private CourseListAdapter mAdapter;
        private int courseType;
        private int CurrentPage = 0;

        static TypePage newInstance(int courseType) {
            Bundle args = new Bundle();
            args.putInt("courseType", courseType);
            TypePage page = new TypePage();
            page.setArguments(args);
            return page;
        }

        @Override
        public boolean isLazyFragment() {
            return true;
        }

        @Override
        protected CourseListPresenter onCreatePresenter() {
            return new CourseListPresenter(this);
        }

        @Override
        protected void onCreateViewLazy(Bundle savedInstanceState) {
            super.onCreateViewLazy(savedInstanceState);
            setContentView(R.layout.courselist_view);
            courseType = getArguments().getInt("courseType");
            mCourseList = new ArrayList<>();
            CurrentPage = 0;
            mSwipeRefreshLayoutFinal = getViewById(R.id.refresh);
            mSwipeRefreshLayoutFinal.setEnabled(false);
            mFrameLayout = getViewById(R.id.fl_empty_view);
            mListView = getViewById(R.id.course_list_lvf);
            mAdapter = new CourseListAdapter(mCourseList, getActivity());
            mListView.setAdapter(mAdapter);
            mListView.setEmptyView(mFrameLayout);
            mPresenter.getCourseListData(courseType, CurrentPage, true, "", "");
            setListener();
        }

        private View.OnClickListener retry() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowLoadView();
                    CurrentPage = 0;
                    mPresenter.getCourseListData(courseType, CurrentPage, true, "", "");
                }
            };
        }

        @Override
        public void ShowLoadView() {
            EmptyViewUtils.showLoading(mFrameLayout);
        }

        @Override
        public void NoNetWork() {
            EmptyViewUtils.showNetErrorEmpty(mFrameLayout, retry());
        }

        @Override
        public void NoData() {
            mCourseList.clear();
            mAdapter.notifyDataSetChanged();
            EmptyViewUtils.showNoDataEmpty(mFrameLayout, retry());
        }

        @Override
        public void ErrorData() {
            EmptyViewUtils.showErrorDataEmpty(mFrameLayout, retry());
        }

        @Override
        public void StopResh() {
            mSwipeRefreshLayoutFinal.onRefreshComplete();
            mListView.onLoadMoreComplete();
        }

        @Override
        public void IsLoadMore(boolean isloadmore) {
            mListView.setNoLoadMoreHideView(!isloadmore);
            mListView.setHasLoadMore(isloadmore);
        }

        @Override
        public void showErrorMsg(String error) {
            showToast(error);
        }

        @Override
        public void getSuceessData(List<CourseListData.CourseListBean> data) {
            if (CurrentPage == 0) {
                mCourseList.clear();
            }
            mCourseList.addAll(data);
            mAdapter.notifyDataSetChanged();
            mSwipeRefreshLayoutFinal.setEnabled(true);
            CurrentPage++;
        }

        @Override
        protected void setListener() {
            super.setListener();
            mSwipeRefreshLayoutFinal.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    CurrentPage = 0;
                    mPresenter.getCourseListData(courseType, CurrentPage, false, "", "");
                }
            });
            mListView.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void loadMore() {
                    mPresenter.getCourseListData(courseType, CurrentPage, false, "", "");
                }
            });
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    CourseListData.CourseListBean bean = (CourseListData.CourseListBean) parent.getItemAtPosition(position);
                    ToActivityUtil.toNextActivity(getActivity(), CourseInfoActivity.class, new String[][]{
                            {"courseId", bean.getCourse_id()},
                            {"courseName", bean.getCourse_name()},
                            {"course_type", courseType + ""}
                    });
                }
            });
        }
    }
}
