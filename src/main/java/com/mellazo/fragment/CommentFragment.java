/*
 * Shows a course's comments in a pull-to-refresh list with paging. The first page comes in through
 * the fragment arguments, and later pages come from CommentPresenter, which calls back into
 * getLoadCommentData, StopResh, isLoadMoreData and NoData. The adapter wraps commentBeanList
 * itself, so every change to that list is followed by notifyDataSetChanged. currentPage is shared
 * between the listeners, which send it with CourseId, and getLoadCommentData, which clears the
 * list on page 0 and advances the page after each result. addCommentData lets the host put a new
 * comment at the top.
 */
package com.mellazo.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.widget.TextView;

import cn.finalteam.loadingviewfinal.MyListViewFinal;
import cn.finalteam.loadingviewfinal.OnLoadMoreListener;
import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;

import com.mellazo.R;
import com.mellazo.adapter.CourseCommentAdapter;
import com.mellazo.bean.CommentBean;
import com.mellazo.mvp.contract.CommenContranct;
import com.mellazo.mvp.presenter.CommentPresenter;
import com.bralabex.wheateandtest.appconfig.AppConfig;
import com.bralabex.wheateandtest.bease.MvpFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentFragment extends MvpFragment<CommentPresenter> implements CommenContranct.CommentView {

    private MyListViewFinal mListView;
    private SwipeRefreshLayoutFinal swipeRefreshLayoutFinal;
    private TextView emtyTextView;

    /**
     * Page sent with the next request. Pull-to-refresh sets it to 0, and each page delivered to
     * getLoadCommentData raises it by one.
     */
    private int currentPage = 1;

    private List<CommentBean> commentBeanList;

    private CourseCommentAdapter adapter;

    private String CourseId;

    /**
     * @param commentBean 评论 列表
     * @param CourId    课程id
     */
    public static CommentFragment newInstance(List<CommentBean> commentBean,String CourId) {
        Bundle bundle = new Bundle();
        // The cast needs the list passed in to be a Serializable implementation such as ArrayList;
        // any other list throws ClassCastException here.
        bundle.putSerializable("commentBeanList", (Serializable) commentBean);
        bundle.putString("CourseId",CourId);
        CommentFragment contentFragment = new CommentFragment();
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    @Override
    protected CommentPresenter onCreatePresenter() {
        return new CommentPresenter(this);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.comment_view);

        mListView = (MyListViewFinal) getViewById(R.id.comment_lv);
        swipeRefreshLayoutFinal = (SwipeRefreshLayoutFinal) getViewById(R.id.nest_sf);
        emtyTextView = (TextView) getViewById(R.id.emty_tv);


        // Any failure while reading the arguments, such as missing arguments or a bad cast, leaves
        // the list null, so the next step replaces it with an empty one.
        try {
            commentBeanList= (List<CommentBean>) getArguments().getSerializable("commentBeanList");
            CourseId=getArguments().getString("CourseId");
        } catch (Exception e) {
            commentBeanList=null;
        }

        if (commentBeanList==null){
            commentBeanList=new ArrayList<>();
        }

        // Pull-to-refresh stays off while no comments were passed in; addCommentData turns it back
        // on once a first comment is added.
        if (commentBeanList.size()==0){
            swipeRefreshLayoutFinal.setEnabled(false);
        }else {
            swipeRefreshLayoutFinal.setEnabled(true);
        }


        adapter = new CourseCommentAdapter(commentBeanList, getActivity());
        mListView.setAdapter(adapter);
        mListView.setEmptyView(emtyTextView);
        // Load-more is switched on only when the list passed in holds at least AppConfig.PAGE_MAX
        // comments.
        if (commentBeanList.size() >= AppConfig.PAGE_MAX) {
            isLoadMoreData(true);
        }
        setListener();

    }

    @Override
    protected void setListener() {
        mListView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                mPresenter.getLoadComment(currentPage,CourseId);
            }
        });

        swipeRefreshLayoutFinal.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 0, so getLoadCommentData clears the old rows before
                // appending. After that result currentPage is 1, and the next load-more asks for
                // page 1.
                currentPage = 0;
                mPresenter.getLoadComment(currentPage,CourseId);
            }
        });

    }

    @Override
    public void getLoadCommentData(List<CommentBean> data) {

        // Page 0 marks the answer to a refresh, so the old rows are replaced instead of being
        // appended to.
        if (currentPage == 0) {
            try {
                commentBeanList.clear();
            } catch (Exception e) {

            }
        }
        commentBeanList.addAll(data);

        adapter.notifyDataSetChanged();

        // The page advances only here, so a request that never reaches this callback leaves it
        // unchanged, and the next load asks for the same page again.
        currentPage++;
    }

    @Override
    public void StopResh() {
        mListView.onLoadMoreComplete();
        swipeRefreshLayoutFinal.onRefreshComplete();
    }

    @Override
    public void isLoadMoreData(boolean is) {
        if (is) {
            mListView.setNoLoadMoreHideView(false);
            mListView.setHasLoadMore(true);
        } else {
            mListView.setNoLoadMoreHideView(true);
            mListView.setHasLoadMore(false);
        }
    }

    @Override
    public void showErrorTst(String msg) {
        showToast(msg);
    }

    @Override
    public void NoData() {
        if (commentBeanList==null||commentBeanList.size()==0){

        }else {
            try {
                commentBeanList.clear();
            } catch (Exception e) {

            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Inserts the comment at position 0 so it shows first, and re-enables pull-to-refresh, which
     * an empty start had switched off.
     */
    public void addCommentData(CommentBean commentBean){
        Log.e("进来了","addCommentData");
        commentBeanList.add(0, commentBean);
        adapter.notifyDataSetChanged();

        if (commentBeanList.size()>0){
            swipeRefreshLayoutFinal.setEnabled(true);
        }
    }
}
