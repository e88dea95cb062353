/*
 * One shared screen for editing a profile item, chosen by the "updType" Intent extra. The
 * presenter supplies the rows through showItem, and a MyserfAdapter draws them over a shared list.
 * The presenter drives the rest through the view callbacks: loading dialog, toasts, an information
 * dialog, SMS code results and the outcome of a change. On success, Success stores msg as the new
 * nickname and finishes. On failure, and likewise in UpDataPwd, it clears the saved "user_info"
 * preference, posts 999 on the RxBus and calls AppAllExit.
 */
package com.bralabex.wheateandtest.ui;

import android.app.Dialog;
import android.os.Bundle;

import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.adapter.MyserfAdapter;
import com.bralabex.wheateandtest.bean.LoginData;
import com.bralabex.wheateandtest.bean.MyserfItem;
import com.bralabex.wheateandtest.bease.MvpActivity;
import com.bralabex.wheateandtest.mApp;
import com.bralabex.wheateandtest.mvp.contranct.UserInfoUpdContranct;
import com.bralabex.wheateandtest.mvp.presenter.UserInfoUpdPresenter;
import com.bralabex.wheateandtest.rx.RxBus;
import com.bralabex.wheateandtest.util.GsonTools;
import com.bralabex.wheateandtest.util.SharedPrefsUtil;
import com.bralabex.wheateandtest.view.MyListView;
import com.bralabex.wheateandtest.view.TimeButton;
import com.bralabex.wheateandtest.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：修改个人信息
 */

public class UserInfoUpdActivity extends MvpActivity<UserInfoUpdPresenter> implements UserInfoUpdContranct.UserInfoUpdView {
    private MyListView listView;
    private List<MyserfItem> itemList;
    private MyserfAdapter adapter;
    /**
     * Last SMS code and phone number reported by the presenter; both are set only in
     * SmscodeSuccess.
     */
    private String currentCode;
    private String currentPhone;
    private TimeButton mTimeButtom;
    private Dialog mDiaLog;


    private TopBarView topBarView;

    @Override
    protected UserInfoUpdPresenter onCreatePresenter() {
        return new UserInfoUpdPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.public_layout);
        // Only these three exact strings select an item set, and any other value leaves the list
        // empty. A missing extra makes this switch throw NullPointerException, since switching on
        // a null String does so.
        switch (getIntent().getStringExtra("updType")) {
            case "修改昵称":
                mPresenter.getItem(4);
                break;
            case "修改密码":
                mPresenter.getItem(5);
                break;
            case "修改手机号":
                mPresenter.getItem(6);
                break;
        }

        topBarView = (TopBarView) findViewById(R.id.top_bar);
        itemList = new ArrayList<>();
        listView = (MyListView) getViewById(R.id.public_lv);
        // The adapter wraps itemList itself, so showItem must change that list in place rather
        // than replace it for notifyDataSetChanged to show the new rows.
        adapter = new MyserfAdapter(itemList, this);
        listView.setAdapter(adapter);
        //隐藏分割线
        listView.setDivider(null);



    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {


    }

    @Override
    public void showItem(List<MyserfItem> items) {
        try {
            itemList.clear();
        } catch (Exception ex) {

        }
        itemList.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadView(String msg) {
        // mDiaLog keeps only the most recent loading dialog; a second call before closeLoadView
        // overwrites the reference.
        mDiaLog = StyledDialog.buildLoading(msg).show();
    }

    @Override
    public void closeLoadView() {
        // The null and isShowing checks make closing harmless when nothing was shown or the dialog
        // was already dismissed.
        if (mDiaLog != null && mDiaLog.isShowing()) {
            mDiaLog.dismiss();
        }
    }

    @Override
    public void showErrorToast(String msg) {
        showToast(msg);
    }

    @Override
    public void showDiaLog(String msg) {
        // One-button notice: the second label is empty and both callbacks do nothing, so the
        // dialog only displays msg.
        showMdDiaLog("", msg, new MyDialogListener() {
            @Override
            public void onFirst() {

            }

            @Override
            public void onSecond() {

            }
        }, new String[]{"确定", ""});
    }

    @Override
    public void Success(boolean b, String msg) {
        // msg is toasted in both branches; on success it is also the value stored as the new
        // nickname.
        showErrorToast(msg);
        if (b) {
            LoginData loginData = mApp.getIntances().getUerInfo();
            loginData.setUser_nicename(msg);
            SharedPrefsUtil.putValue(this, "user_info", "user_info", GsonTools.GsonToString(loginData));
            RxBus.getDefault().post(msg);
            finish();
        } else {
            SharedPrefsUtil.clearName(this, "user_info");
            RxBus.getDefault().post(999);
            AppAllExit();
        }
    }

    @Override
    public void SmscodeSuccess(String code, String phone) {
        currentCode = code;
        currentPhone = phone;
        // setLenght receives 60 * 1000 = 60000, and the two labels frame the countdown text before
        // setIsStarTime starts it.
        mTimeButtom.setTextAfter("秒后重新获取").setTextBefore("获取验证码").setLenght(60 * 1000);
        mTimeButtom.setIsStarTime();
    }

    @Override
    public void UpDataPwd() {
        SharedPrefsUtil.clearName(this, "user_info");
        RxBus.getDefault().post(999);
        AppAllExit();
    }


}
