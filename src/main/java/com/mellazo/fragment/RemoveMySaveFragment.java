/*
 * Shows the saved courses of one type page by page and lets the user select some or all of them
 * and remove them. MyCourseFavoritePresenter drives the view callbacks here: SuccessData adds
 * pages to datas, which RemoveMySaveAdapter renders. NoData, NoNetWork and ErrorData switch the
 * shared empty frame to a state whose click retries the load. CurrentPage is the paging cursor:
 * pull-to-refresh resets it to 0, and each successful page advances it by one. The delete button
 * passes the adapter's selected sets to the presenter, and userCancelSuccess drops those rows and
 * posts the type on RxBus.
 */
package com.mellazo.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.finalteam.loadingviewfinal.ListViewFinal;
import cn.finalteam.loadingviewfinal.OnLoadMoreListener;
import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;

import com.hss01248.dialog.StyledDialog;
import com.mellazo.R;
import com.mellazo.adapter.RemoveMySaveAdapter;
import com.mellazo.bean.MySaveCourseBean;
import com.mellazo.mvp.contract.MyCourseFavoriteContranct;
import com.mellazo.mvp.presenter.MyCourseFavoritePresenter;
import com.bralabex.wheateandtest.bease.MvpFragment;
import com.bralabex.wheateandtest.rx.RxBus;
import com.bralabex.wheateandtest.util.EmptyViewUtils;

import java.util.ArrayList;
import java.util.List;

public class RemoveMySaveFragment extends  MvpFragment<MyCourseFavoritePresenter>implements MyCourseFavoriteContranct.MyCourseFavoriteView{

  private ListViewFinal mListView;
  private FrameLayout mFrameLayout;
  private SwipeRefreshLayoutFinal mSwipeRefreshLayoutFinal;
  private List<MySaveCourseBean.MySaveCourseData> datas;
  private RemoveMySaveAdapter mAdapter;
  /**
   * full_parse toggles select-all and keeps its state as a Boolean tag; error_parse sends the
   * selected rows for removal.
   */
  private TextView full_parse,error_parse;
  private String type;
  /**
   * Next page to request; while it is 0 the next success replaces the list instead of adding to
   * it.
   */
  private int CurrentPage = 0;
  /**
   * Last dialog opened by showLoadView and dismissed by cancelLoadView; it stays null until the
   * first one is shown.
   */
  private Dialog mDiaLog;
  private View bottom_in;


  //新建实例方法
  public static  RemoveMySaveFragment newIntance(String type){
    Bundle bundle = new Bundle();
    bundle.putString("type",type);
    RemoveMySaveFragment removeMySaveFragment = new RemoveMySaveFragment();
    removeMySaveFragment.setArguments(bundle);
    return removeMySaveFragment;
  }

  @Override
  public boolean isLazyFragment() {
    return true;
  }

  /**
   * 相对应的Present对象
   *
   * @return
   */
  @Override
  protected MyCourseFavoritePresenter onCreatePresenter() {
    return new MyCourseFavoritePresenter(this);
  }

  /**
   * 只有第一次初始化的时候才会调用
   *
   * @param savedInstanceState
   */
  @Override
  protected void onCreateViewLazy(Bundle savedInstanceState) {
    super.onCreateViewLazy(savedInstanceState);
    setContentView(R.layout.courselist_view);
    type = getArguments().getString("type");
    bottom_in = getViewById(R.id.bottom_in);
    bottom_in.setVisibility(View.VISIBLE);
    mListView = (ListViewFinal) getViewById(R.id.course_list_lvf);
    mFrameLayout = (FrameLayout) getViewById(R.id.fl_empty_view);
    mSwipeRefreshLayoutFinal = (SwipeRefreshLayoutFinal) getViewById(R.id.refresh);
    // Pull-to-refresh stays off until SuccessData enables it, so it cannot be triggered before the
    // first page has loaded.
    mSwipeRefreshLayoutFinal.setEnabled(false);
    datas = new ArrayList<>();
    mAdapter = new RemoveMySaveAdapter(datas, getActivity(),Integer.parseInt(type));
    mListView.setAdapter(mAdapter);
    mListView.setEmptyView(mFrameLayout);
    full_parse = (TextView) getViewById(R.id.full_parse);
    full_parse.setText("全选");
    // The click handler unboxes this tag as a boolean, so it must be set before any click; a null
    // tag would throw a NullPointerException.
    full_parse.setTag(false);
    full_parse.setTextColor(getResources().getColor(R.color.main_bg));
    full_parse.setBackgroundColor(getResources().getColor(R.color.white));
    error_parse = (TextView) getViewById(R.id.error_parse);
    error_parse.setText("删除");
    setListener();
    // Listeners are attached first, then page 0 is requested with true, unlike the false passed by
    // refresh and load-more.
    mPresenter.getCourseSaveData(type,CurrentPage,true);
  }

  /**
   * 处理相应回调的监听
   */
  @Override
  protected void setListener() {
    super.setListener();
    mSwipeRefreshLayoutFinal.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        //下拉刷新
        CurrentPage=0;
        mPresenter.getCourseSaveData(type,CurrentPage,false);
      }
    });
    // Load-more asks for CurrentPage unchanged, because SuccessData has already advanced it past
    // the last page received.
    mListView.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void loadMore() {
        //上拉加载
        mPresenter.getCourseSaveData(type,CurrentPage,false);
      }
    });
    error_parse.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Log.e("------>>>",mAdapter.getSet().toString());
          // Sends the adapter's selected set and its type set; rows are removed locally only when
          // the presenter calls back userCancelSuccess.
          mPresenter.userCancelSave(mAdapter.getSet(),type,mAdapter.getTypeSet());
      }
    });
    full_parse.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Tag false means not everything is selected yet: the click selects all rows and relabels
        // the button 反选; tag true reverses both.
        if(!((boolean) full_parse.getTag())) {
          v.setTag(true);
          full_parse.setText("反选");
          mAdapter.setAllSelect(true);
          mAdapter.notifyDataSetChanged();
        }else{
          v.setTag(false);
          full_parse.setText("全选");
          mAdapter.setAllSelect(false);
          mAdapter.notifyDataSetChanged();
        }
      }
    });
    // Lets the adapter resync the toggle as rows are picked one by one: AllSelect puts the button
    // back in its select-all state (tag false), and RemoveSelect puts it in its deselect state
    // (tag true).
    mAdapter.setmCall(new RemoveMySaveAdapter.SaveCall() {
      @Override
      public void AllSelect() {
        full_parse.setTag(false);
        full_parse.setText("全选");
      }

      @Override
      public void RemoveSelect() {
        full_parse.setTag(true);
        full_parse.setText("反选");
      }
    });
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
        // Retries with the unchanged CurrentPage, so a failure on a later page retries that page
        // rather than starting over.
        mPresenter.getCourseSaveData(type,CurrentPage,true);
      }
    });
  }

  @Override
  public void NoData() {
    // Does nothing before onCreateViewLazy has built the adapter; otherwise it clears the rows so
    // the empty frame shows with a retry.
    if(mAdapter != null) {
      datas.clear();
      mAdapter.notifyDataSetChanged();
      EmptyViewUtils.showNoDataEmpty(mFrameLayout, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          ShowLoadView();
          mPresenter.getCourseSaveData(type,CurrentPage,true);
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
        mPresenter.getCourseSaveData(type,CurrentPage,true);
      }
    });
  }

  @Override
  public void SuccessData(List<MySaveCourseBean.MySaveCourseData> data) {
    Log.e("即那里了",data.size()+"---");
    // Example: after pages 0 and 1 CurrentPage is 2; a refresh sets it to 0, so the next result
    // replaces the list and CurrentPage becomes 1.
    if(CurrentPage == 0){
      datas.clear();
    }
    datas.addAll(data);
    mAdapter.notifyDataSetChanged();
    mSwipeRefreshLayoutFinal.setEnabled(true);
    CurrentPage++;
  }

  @Override
  public void StopResh() {
    mListView.onLoadMoreComplete();
    mSwipeRefreshLayoutFinal.onRefreshComplete();
  }

  @Override
  public void isMoreLoad(boolean is) {
    // true keeps load-more enabled with its footer; false turns it off and hides the no-more view.
    if(is){
      mListView.setNoLoadMoreHideView(false);
      mListView.setHasLoadMore(true);
    }else{
      mListView.setNoLoadMoreHideView(true);
      mListView.setHasLoadMore(false);
    }
  }

  @Override
  public void showErrorToast(String msg) {
    showToast(msg);
  }

  @Override
  public void showLoadView(String msg) {
    mDiaLog = StyledDialog.buildLoading(msg).show();
  }

  @Override
  public void cancelLoadView() {
    if(mDiaLog != null){
      mDiaLog.dismiss();
    }
  }

  @Override
  public void userCancelSuccess() {
    // Removes the rows the adapter recorded as selected, then clears the selection so a later
    // delete starts empty; a list left empty falls back to NoData.
    datas.removeAll(mAdapter.getSetData());
    mAdapter.notifyDataSetChanged();
    mAdapter.clearSet();
    if(datas == null || datas.size() == 0){
      NoData();
    }
    // Posts the type as an Integer on the shared RxBus so subscribers elsewhere can react to the
    // removal.
    RxBus.getDefault().post(Integer.parseInt(type));
  }
}
