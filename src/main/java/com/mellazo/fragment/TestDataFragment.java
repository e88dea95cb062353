/*
 * Lists the test entries for one ItemId page by page and opens TestInfoActivity for a tapped
 * entry. TestDataPresenter drives the view: showSuccessData adds a page to items, which
 * TestDataAdapter renders. isLoadMoreData and StopResh update the load-more footer and the refresh
 * spinner. currentPage is the paging cursor shared by the first load, pull-to-refresh (which
 * resets it to 0), load-more and the retry handlers of the empty states.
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
import com.mellazo.adapter.TestDataAdapter;
import com.mellazo.bean.TestDataBean;
import com.mellazo.mvp.contract.TestDataContranct;
import com.mellazo.mvp.presenter.TestDataPresenter;
import com.mellazo.ui.TestInfoActivity;
import com.bralabex.wheateandtest.bease.MvpFragment;
import com.bralabex.wheateandtest.util.EmptyViewUtils;
import com.bralabex.wheateandtest.util.ToActivityUtil;

import java.util.ArrayList;
import java.util.List;

public class TestDataFragment extends MvpFragment<TestDataPresenter> implements TestDataContranct.TestDataView{
  /**
   * Key passed to every getTestData call, read from the arguments set in newInstance.
   */
  private String ItemId;
  /**
   * Next page to request; while it is 0 the next success replaces items rather than adding to
   * them.
   */
  private int currentPage=0;
  private List<TestDataBean.TestData> items;
  private ListViewFinal mListView;
  private FrameLayout mFrameLayout;
  private SwipeRefreshLayoutFinal mSwipeRefreshLayoutFinal;
  private TestDataAdapter mAdapter;

  //新建一个实例的方法
  public static TestDataFragment newInstance(String Itemid) {
    Bundle bundle = new Bundle();
    bundle.putString("ItemId", Itemid);
    TestDataFragment fragment = new TestDataFragment();
    fragment.setArguments(bundle);
    return fragment;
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
  protected TestDataPresenter onCreatePresenter() {
    return new TestDataPresenter(this);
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
    ItemId=getArguments().getString("ItemId");
    Log.e("ItemId",""+ItemId);
    mListView = (ListViewFinal) getViewById(R.id.course_list_lvf);
    mListView.setDivider(null);
    mFrameLayout = (FrameLayout) getViewById(R.id.fl_empty_view);
    mSwipeRefreshLayoutFinal = (SwipeRefreshLayoutFinal) getViewById(R.id.refresh);
    // Refresh stays off until showSuccessData enables it after the first page.
    mSwipeRefreshLayoutFinal.setEnabled(false);
    items = new ArrayList<>();
    mAdapter = new TestDataAdapter(items,getActivity());
    mListView.setAdapter(mAdapter);
    mListView.setEmptyView(mFrameLayout);
    // Here the first page is requested before the listeners are attached; true marks the first
    // load, while refresh and load-more pass false.
    mPresenter.getTestData(true,ItemId,currentPage);
    setListener();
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
        // Back to page 0 so the next success clears the old entries before adding the new ones.
        currentPage=0;
        mPresenter.getTestData(false,ItemId,currentPage);
      }
    });
    // Uses currentPage unchanged, since showSuccessData already advanced it past the last page
    // loaded.
    mListView.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void loadMore() {
        mPresenter.getTestData(false,ItemId,currentPage);
      }
    });
    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Passes the tapped entry's b_id as an extra; any exception, such as a position outside
        // items, is caught and printed, so the tap does nothing.
        try {
          ToActivityUtil.toNextActivity(getActivity(), TestInfoActivity.class, new String[][]{{"b_id",items.get(position).getB_id()}});
        }catch (Exception e){
          e.printStackTrace();
        }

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
        // Shows the loading state, then retries the same page that failed.
        mPresenter.getTestData(true,ItemId,currentPage);
      }
    });
  }

  @Override
  public void NoData() {
    // Emptying items lets the list show the empty frame, which now offers a retry.
    items.clear();
    mAdapter.notifyDataSetChanged();
    EmptyViewUtils.showNoDataEmpty(mFrameLayout, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ShowLoadView();
        mPresenter.getTestData(true,ItemId,currentPage);
      }
    });
  }

  @Override
  public void ErrorData() {
    EmptyViewUtils.showErrorDataEmpty(mFrameLayout, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ShowLoadView();
        mPresenter.getTestData(true,ItemId,currentPage);
      }
    });
  }

  @Override
  public void showSuccessData(Object object) {
            // The presenter must pass a TestDataBean here; any other type fails the cast with a
            // ClassCastException.
            TestDataBean obligationBean=(TestDataBean)object;
            // Example: a refresh after two pages sets currentPage to 0, so this call replaces the
            // list with the new page and leaves currentPage at 1.
            if(currentPage ==0 ){
                items.clear();
            }
            items.addAll(obligationBean.getData());
            mAdapter.notifyDataSetChanged();
            mSwipeRefreshLayoutFinal.setEnabled(true);
            currentPage++;
  }



  @Override
  public void StopResh() {
    mSwipeRefreshLayoutFinal.onRefreshComplete();
    mListView.onLoadMoreComplete();
  }

  @Override
  public void isLoadMoreData(boolean b) {
    // true enables load-more and keeps its footer; false disables it and hides the no-more view.
    if (b) {
      mListView.setNoLoadMoreHideView(false);
      mListView.setHasLoadMore(true);
    } else {
      mListView.setNoLoadMoreHideView(true);
      mListView.setHasLoadMore(false);
    }
  }

  @Override
  public void showErrorToast(String msg) {
    showToast(msg);
  }
}
