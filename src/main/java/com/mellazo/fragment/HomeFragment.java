/*
 * Shows the home screen list and keeps its loading, empty and error states in one frame. On lazy
 * view creation it inflates the layout, binds views, wires listeners and asks HomePresenter for
 * index data. Results come back through the HomeView methods. IndexData builds a new adapter, and
 * each failure method shows a state whose retry repeats the same request. A swipe refresh ends in
 * any of these outcomes. The message icon mirrors a boolean preference read when the view is built
 * and on every lazy resume; haveMessage sets it directly.
 */
package com.mellazo.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;

import com.mellazo.R;
import com.mellazo.adapter.HomeAdapter;
import com.mellazo.bean.NewHomeBean;
import com.mellazo.mvp.contract.HomeContract;
import com.mellazo.mvp.presenter.HomePresenter;
import com.mellazo.ui.NewMessageActivity;
import com.mellazo.ui.SearchActivity;
import com.bralabex.wheateandtest.bease.MvpFragment;
import com.bralabex.wheateandtest.util.EmptyViewUtils;
import com.bralabex.wheateandtest.util.SharedPrefsUtil;
import com.bralabex.wheateandtest.util.ToActivityUtil;

public class HomeFragment extends MvpFragment<HomePresenter> implements HomeContract.HomeView {
    private SwipeRefreshLayoutFinal refresh;
    private FrameLayout mFrameLayout;
    private HomeAdapter mAdapter;
    private ListView mListView;
    private RelativeLayout searchRel;
    private ImageView main_message;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        // The layout must be set before initView, since getViewById looks up views in it. initView
        // must run before setListener, which uses the refresh and searchRel fields that initView
        // assigns.
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_home);
        initView();
        setListener();
        mPresenter.indexData();
    }

    @Override
    public void initView() {
        refresh = getViewById(R.id.home_refresh);
        mFrameLayout = getViewById(R.id.fl_empty_view);
        mListView = getViewById(R.id.home_listview);
        searchRel = getViewById(R.id.sarch_rel);
        main_message = getViewById(R.id.main_message);
        // The preference file and the key are both "message_new". A missing value reads as false,
        // so the plain icon is shown until something stores true.
        if (SharedPrefsUtil.getValue(getActivity(), "message_new", "message_new", false)) {
            main_message.setImageResource(R.drawable.message_yes);
        } else {
            main_message.setImageResource(R.drawable.message);
        }

        main_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToActivityUtil.toNextActivity(getActivity(), NewMessageActivity.class);
            }
        });
    }

    @Override
    protected void setListener() {
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.indexData();
            }
        });
        searchRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToActivityUtil.toNextActivity(getActivity(), SearchActivity.class);
            }
        });

    }

    @Override
    public void ShowLoadView() {
        EmptyViewUtils.showLoading(mFrameLayout);
    }

    @Override
    public void NoNetWork() {
        // The spinner is stopped in every outcome, whether the request came from a pull or from
        // the first load.
        refresh.onRefreshComplete();
        EmptyViewUtils.showNetErrorEmpty(mFrameLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowLoadView();
                mPresenter.indexData();
            }
        });
    }

    @Override
    public void NoData() {
        refresh.onRefreshComplete();
        EmptyViewUtils.showNoDataEmpty(mFrameLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowLoadView();
                mPresenter.indexData();
            }
        });
    }

    @Override
    public void ErrorData() {
        refresh.onRefreshComplete();
        EmptyViewUtils.showErrorDataEmpty(mFrameLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowLoadView();
                mPresenter.indexData();
            }
        });
    }

    @Override
    protected HomePresenter onCreatePresenter() {
        return new HomePresenter(this);
    }

    @Override
    public void IndexData(NewHomeBean bean) {
        // The empty frame is switched to its success state before the list is filled. A fresh
        // adapter replaces the old one on every load, so a refresh shows only the latest data
        // rather than appending.
        EmptyViewUtils.showSuccessDataEmpty(mFrameLayout);
        refresh.onRefreshComplete();
        mAdapter = new HomeAdapter(getActivity(), bean);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    /**
     * Can only be called after initView has assigned main_message. Unlike onResumeLazy, it has no
     * null check.
     */
    public void haveMessage(){
        main_message.setImageResource(R.drawable.message_yes);
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // onResumeLazy can run while main_message is still unassigned, so the icon is only
        // refreshed once the views exist.
        if (main_message!=null){
            if (SharedPrefsUtil.getValue(getActivity(), "message_new", "message_new", false)) {
                main_message.setImageResource(R.drawable.message_yes);
            } else {
                main_message.setImageResource(R.drawable.message);
            }
        }

    }
}
