/*
 * Shows one message, identified by the Umid intent extra. initView binds the views and asks
 * MessageInfoPresenter for the message. The presenter answers through the view callbacks, which
 * switch the state layer in fl_empty_view between loading, no network, no data, error and success.
 * Each failure state offers a retry that shows loading and requests the same Umid again. On
 * success the title and body appear and the shared message_new flag is updated from the unread
 * count.
 */
package com.mellazo.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mellazo.R;
import com.mellazo.bean.MessageInfoBean;
import com.mellazo.mvp.contract.MessageinfoContranct;
import com.mellazo.mvp.presenter.MessageInfoPresenter;
import com.bralabex.wheateandtest.bease.MvpActivity;
import com.bralabex.wheateandtest.util.EmptyViewUtils;
import com.bralabex.wheateandtest.util.SharedPrefsUtil;
import com.bralabex.wheateandtest.view.TopBarView;

public class MessageInfoActivity extends MvpActivity<MessageInfoPresenter> implements MessageinfoContranct.MessageinfoView {
    private TopBarView mTobBarView;
    private FrameLayout mFrameLayout;
    private ScrollView load_src ;
    private RelativeLayout context_ll;
    private TextView course_list_lvf,title_tv;
    private String Umid;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_message_info);
        // Umid is kept in a field because every retry handler reuses it. A missing extra leaves it
        // null, and that null is passed to the presenter.
        Umid=getIntent().getStringExtra("Umid");
        mTobBarView=(TopBarView)getViewById(R.id.message_tb);
        mFrameLayout=(FrameLayout) getViewById(R.id.fl_empty_view);
        load_src=(ScrollView)getViewById(R.id.load_src);
        context_ll=(RelativeLayout)getViewById(R.id.context_ll);
        course_list_lvf=(TextView)getViewById(R.id.course_list_lvf);
        title_tv=(TextView)getViewById(R.id.title_tv);

        // Relies on mPresenter being available by the time initView runs.
        mPresenter.getMessageInfoData(Umid);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mTobBarView.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        },"消息");
    }

    @Override
    public void ShowLoadView() {
        EmptyViewUtils.showLoading(mFrameLayout);
    }

    @Override
    public void NoNetWork() {
        EmptyViewUtils.showNetErrorEmpty(mFrameLayout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the loading state before asking again, so the failure view is replaced
                // while the new request runs.
                ShowLoadView();
                mPresenter.getMessageInfoData(Umid);
            }
        });
    }

    @Override
    public void NoData() {
        EmptyViewUtils.showNoDataEmpty(mFrameLayout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowLoadView();
                mPresenter.getMessageInfoData(Umid);
            }
        });
    }

    @Override
    public void ErrorData() {
        EmptyViewUtils.showErrorDataEmpty(mFrameLayout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowLoadView();
                mPresenter.getMessageInfoData(Umid);
            }
        });
    }

    @Override
    protected MessageInfoPresenter onCreatePresenter() {
        return new MessageInfoPresenter(this);
    }

    @Override
    public void showSuccess(MessageInfoBean messageInfoBean) {
        // Clears the state layer, hides the load_src scroll view and shows the content layout
        // before filling it.
        EmptyViewUtils.showSuccessDataEmpty(mFrameLayout);
        load_src.setVisibility(View.GONE);
        context_ll.setVisibility(View.VISIBLE);
        title_tv.setText(messageInfoBean.getData().getMessage_title());
        course_list_lvf.setText(messageInfoBean.getData().getMessage_content());
        // A null, empty or "0" unread count clears message_new; any other value, such as "2", sets
        // it true. The new-message marker set by MainActivity therefore follows the server's
        // count.
        if(messageInfoBean.getData().getUnread_number()==null||messageInfoBean.getData().getUnread_number().equals("")||messageInfoBean.getData().getUnread_number().equals("0")){
            SharedPrefsUtil.putValue(this,"message_new", "message_new",false);
        }else {
            SharedPrefsUtil.putValue(this,"message_new", "message_new",true);
        }
    }
}
