/*
 * Shows the user's unpaid orders in a paged, pull-to-refresh list, and lets each order be paid
 * from its row. AllOrderPresenter fetches the pages and reports back through the AllOrderView
 * callbacks. showSuccessData merges each page and advances currentPage, while the no-data, error
 * and no-network callbacks draw into mFrameLayout with retry handlers. Paying is a chain: a
 * confirmed row tap stores its index in current and asks the presenter to check the order.
 * CheckSuccessData then fills an OrderBean from that row and opens PayActivity, and a later true
 * Boolean on RxBus removes that row.
 */
package com.mellazo.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;

import cn.finalteam.loadingviewfinal.ListViewFinal;
import cn.finalteam.loadingviewfinal.OnLoadMoreListener;
import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;

import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.mellazo.R;
import com.mellazo.adapter.ObligationAdapter;
import com.mellazo.bean.ObligationBean;
import com.mellazo.bean.OrderBean;
import com.mellazo.mvp.contract.AllOrderContranct;
import com.mellazo.mvp.presenter.AllOrderPresenter;
import com.mellazo.ui.PayActivity;
import com.bralabex.wheateandtest.bease.MvpFragment;
import com.bralabex.wheateandtest.rx.RxBus;
import com.bralabex.wheateandtest.util.EmptyViewUtils;
import com.bralabex.wheateandtest.util.ToActivityUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/*描述：待支付*/
public class ObligationFragment extends MvpFragment<AllOrderPresenter> implements AllOrderContranct.AllOrderView {

    private FrameLayout mFrameLayout;
    private ListViewFinal mListView;
    private SwipeRefreshLayoutFinal mSwipeRefreshLayoutFinal;
    /*当前页数*/
    private int currentPage = 0;
    private ObligationAdapter mAdapter;
    private List<ObligationBean.ObligationData> items;
    private Observable<Boolean> observable;
    private Subscription subscription;
    /**
     * Index of the row whose payment is in progress. It is set on dialog confirmation and read by
     * CheckSuccessData and the RxBus handler, so both assume items has not been reloaded in
     * between.
     */
    private int current;
    private Dialog mDialog;

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    protected AllOrderPresenter onCreatePresenter() {
        return new AllOrderPresenter(this);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.courselist_view);
        mListView = getViewById(R.id.course_list_lvf);
        mFrameLayout = getViewById(R.id.fl_empty_view);
        mSwipeRefreshLayoutFinal = getViewById(R.id.refresh);
        // Pull-to-refresh stays disabled until the first page succeeds; showSuccessData turns it
        // on.
        mSwipeRefreshLayoutFinal.setEnabled(false);
        items = new ArrayList<>();
        mAdapter = new ObligationAdapter(items, getActivity());
        mListView.setAdapter(mAdapter);
        mListView.setEmptyView(mFrameLayout);
        // The first load passes true, as do the retry buttons on the empty views. Refresh and
        // load-more pass false.
        mPresenter.getObligationData(true, currentPage);
        setListener();

        //更新列表
        observable = RxBus.getDefault().register(Boolean.class);
        subscription = observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean boo) {
                        // Any Boolean posted on RxBus arrives here. Only true removes the row at
                        // current from items and redraws the list; false is ignored.
                        if (boo) {
                            items.remove(current);
                            mAdapter.notifyDataSetChanged();
                        }

                    }
                });
    }

    @Override
    protected void setListener() {
        super.setListener();
        mSwipeRefreshLayoutFinal.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 0 makes the next showSuccessData clear the list before adding,
                // so a refresh replaces rows instead of appending them.
                currentPage = 0;
                mPresenter.getObligationData(false, currentPage);

            }
        });
        mListView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Requests currentPage as it stands, which showSuccessData has already advanced
                // past the last loaded page.
                mPresenter.getObligationData(false, currentPage);
            }
        });
        mAdapter.setmCall(new ObligationAdapter.ObligationCall() {
            @Override
            public void onclNum(final int num) {
                showMdDialog("温馨提示","您是否继续支付？","确定", "取消", new MyDialogListener() {
                    @Override
                    public void onFirst() {
                        // current is assigned only on confirmation, so cancelling leaves the
                        // previous index in place. The check then uses that row's course id and
                        // order type.
                        current = num;
                        mPresenter.getCheckData(items.get(current).getCourse_id(), items.get(current).getOrder_type());
                    }


                    @Override
                    public void onSecond() {

                    }
                });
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
                mPresenter.getObligationData(true, currentPage);
            }
        });

    }

    @Override
    public void NoData() {
        // Clears the rows so nothing stale sits behind the no-data view. The retry button reloads
        // the same currentPage.
        items.clear();
        mAdapter.notifyDataSetChanged();
        EmptyViewUtils.showNoDataEmpty(mFrameLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowLoadView();
                mPresenter.getObligationData(true, currentPage);
            }
        });

    }

    @Override
    public void ErrorData() {
        EmptyViewUtils.showErrorDataEmpty(mFrameLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowLoadView();
                mPresenter.getObligationData(true, currentPage);
            }
        });

    }

    @Override
    public void showSuccessData(Object object) {
        ObligationBean obligationBean = (ObligationBean) object;
        // For example, after a refresh currentPage is 0, so the list is cleared, page 0 is added
        // and currentPage becomes 1. The next load-more asks for page 1, which is appended and
        // leaves the counter at 2.
        if (currentPage == 0) {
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
        // True keeps load-more active with its footer shown. False turns load-more off and hides
        // that view.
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

    @Override
    public void ShowLoadView(String msg) {
        // The dialog is kept so hidloadView can dismiss it. The null check there covers a hide
        // that comes with no prior show.
        mDialog = StyledDialog.buildLoading(msg).show();
    }

    @Override
    public void hidloadView() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void CheckSuccessData(OrderBean orderBean) {
        // Copies order type, course name, address flag, course id and price from the row at
        // current into the checked OrderBean. It is then passed to PayActivity under the
        // "orderBean" key.
        orderBean.setPayBusstype(items.get(current).getOrder_type());
        orderBean.setRemarks(items.get(current).getCourse_name());
        orderBean.setIsAddress(items.get(current).getIsAddress());
        orderBean.setPayID(items.get(current).getCourse_id());
        orderBean.setPrice(items.get(current).getPrice());

        ToActivityUtil.toNextActivity(getActivity(), PayActivity.class,new String[]{"orderBean"},new Object[]{orderBean});
    }

    @Override
    protected void onDestroyViewLazy() {
        // Unsubscribes so that later Boolean events no longer edit items after the view is
        // destroyed.
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroyViewLazy();

    }
}
