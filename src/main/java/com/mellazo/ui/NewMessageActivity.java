/*
 * Shows a paged list of system messages fetched through NewMessagePresenter, which reports back
 * through the view callbacks below. CurrentPage is the shared paging cursor. The first load, the
 * retries and load-more all request the current page, and pull-to-refresh resets it to 0. Each
 * successful page advances the cursor and records in shared preferences whether any messages are
 * unread.
 */
package com.mellazo.ui;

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
import com.mellazo.adapter.NewMessageAdapter;
import com.mellazo.bean.NewMessageBean;
import com.mellazo.mvp.contract.NewMessageContranct;
import com.mellazo.mvp.presenter.NewMessagePresenter;
import com.bralabex.wheateandtest.bease.MvpActivity;
import com.bralabex.wheateandtest.util.EmptyViewUtils;
import com.bralabex.wheateandtest.util.SharedPrefsUtil;
import com.bralabex.wheateandtest.util.ToActivityUtil;
import com.bralabex.wheateandtest.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

public class NewMessageActivity extends MvpActivity<NewMessagePresenter> implements NewMessageContranct.NewMessageView {
    private ListViewFinal mListView;
    private SwipeRefreshLayoutFinal mSwipeRefreshLayoutFinal;
    private FrameLayout mFrameLayout;
    /**
     * Holds the next page to request and starts at 0. Only SuccessData advances it, and only
     * onRefresh resets it.
     */
    private int CurrentPage = 0;
    private TopBarView mTopbarView;
    private List<NewMessageBean.NewMessageData> datas;
    private NewMessageAdapter mAdapter;

    @Override
    protected NewMessagePresenter onCreatePresenter() {
        return new NewMessagePresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_message);
        mListView = getViewById(R.id.course_list_lvf);
        mFrameLayout = getViewById(R.id.fl_empty_view);
        mSwipeRefreshLayoutFinal = getViewById(R.id.refresh);
        // Refresh stays disabled until the first page succeeds, so the user cannot start a refresh
        // before any rows are shown.
        mSwipeRefreshLayoutFinal.setEnabled(false);
        datas = new ArrayList<>();
        mAdapter = new NewMessageAdapter(datas, this);
        mListView.setAdapter(mAdapter);
        // The list shows mFrameLayout whenever the adapter has no rows. The loading, error and
        // no-data states are drawn in that frame.
        mListView.setEmptyView(mFrameLayout);
        mTopbarView = getViewById(R.id.newmessage_tb);
        // Requests page 0, so mPresenter must already exist at this point. The first load and the
        // retry buttons pass true, while refresh and load-more pass false.
        mPresenter.getNewMessage(CurrentPage, true);
    }

    @Override
    protected void setListener() {
        mSwipeRefreshLayoutFinal.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting the cursor to 0 makes the next SuccessData replace the old rows
                // instead of appending to them.
                CurrentPage = 0;
                mPresenter.getNewMessage(CurrentPage, false);
            }
        });
        mListView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                mPresenter.getNewMessage(CurrentPage, false);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter updates the tapped row first. The detail screen then opens with that
                // message's um_id as the Umid extra.
                mAdapter.updateItem(mListView,position);
                NewMessageBean.NewMessageData data= (NewMessageBean.NewMessageData) parent.getItemAtPosition(position);
                ToActivityUtil.toNextActivity(NewMessageActivity.this,MessageInfoActivity.class,new String[][]{{"Umid",data.getUm_id()}});
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mTopbarView.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "系统消息");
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
                // Retries the same page that failed, because CurrentPage only advances on success.
                mPresenter.getNewMessage(CurrentPage, true);
            }
        });
    }

    @Override
    public void NoData() {
        if (mAdapter != null) {
            // Clearing the rows empties the list, which makes the frame holding the no-data state
            // visible.
            datas.clear();
            mAdapter.notifyDataSetChanged();
            EmptyViewUtils.showNoDataEmpty(mFrameLayout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowLoadView();
                    mPresenter.getNewMessage(CurrentPage, true);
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
                mPresenter.getNewMessage(CurrentPage, true);
            }
        });
    }

    @Override
    public void SuccessData(List<NewMessageBean.NewMessageData> data) {
        Log.e("即那里了",data.size()+"---");
        // For example, after a refresh CurrentPage is 0, so the old rows are dropped. The new page
        // is then added and CurrentPage becomes 1, which is the page the next load-more requests.
        if (CurrentPage == 0) {
            datas.clear();
        }
        datas.addAll(data);
        mAdapter.notifyDataSetChanged();
        mSwipeRefreshLayoutFinal.setEnabled(true);
        CurrentPage++;
        // The unread count is read from the first item, so this relies on data being non-empty. A
        // count above 0 stores true under message_new, and a count of 0 or less, null or empty
        // stores false. A non-numeric value makes parseInt throw.
        if(data.get(0).getUnread_number()!=null&&!data.get(0).getUnread_number().isEmpty()){
            if(Integer.parseInt(data.get(0).getUnread_number())>0){
                SharedPrefsUtil.putValue(this,"message_new", "message_new", true);
            }else{
                SharedPrefsUtil.putValue(this,"message_new", "message_new", false);
            }
        }else{
            SharedPrefsUtil.putValue(this,"message_new", "message_new", false);
        }

    }

    @Override
    public void StopResh() {
        // Ends both the load-more footer and the refresh spinner, since either one may have
        // started the request.
        mListView.onLoadMoreComplete();
        mSwipeRefreshLayoutFinal.onRefreshComplete();
    }

    @Override
    public void isMoreLoad(boolean is) {
        // true keeps load-more active with its footer shown. false turns load-more off and hides
        // the no-more view.
        if (is) {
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
