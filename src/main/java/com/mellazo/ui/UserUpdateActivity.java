/*
 * Lists the rows for one kind of user-profile edit, chosen by the integer "updType" intent extra,
 * and receives the presenter's results. initView asks the presenter for rows, and showItem appends
 * them to the list the adapter shows. The nickname and password callbacks show the result string
 * as a toast, and the mobile callback only logs.
 */
package com.mellazo.ui;

import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import com.mellazo.R;
import com.mellazo.mvp.contract.UserUpdateContract;
import com.mellazo.mvp.presenter.UserUpdatePresenter;
import com.bralabex.wheateandtest.adapter.MyserfAdapter;
import com.bralabex.wheateandtest.bean.MyserfItem;
import com.bralabex.wheateandtest.bease.MvpActivity;
import com.bralabex.wheateandtest.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

public class UserUpdateActivity extends MvpActivity<UserUpdatePresenter> implements UserUpdateContract.UserUpdateView{


    private TopBarView topBarView;
    private ListView listView;
    private List<MyserfItem> datas;
    private MyserfAdapter adapter;


    @Override
    protected UserUpdatePresenter onCreatePresenter() {

        return new UserUpdatePresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_update);




        /*按修改类型由presenter加载条目*/
        int updType = getIntent().getIntExtra("updType",0);
        // Only types 31 to 34 trigger a request, each passing on the value it matched; any other
        // value, including the default 0 when the extra is missing, leaves the list empty.
        switch (updType) {
            case 31 :
                mPresenter.getItem(31);
                break;
            case 32 :
                mPresenter.getItem(32);
                break;
            case 33 :
                mPresenter.getItem(33);
                break;
            case 34 :
                mPresenter.getItem(34);
                break;

        }

        topBarView = (TopBarView) getViewById(R.id.user_update_top);
        listView = (ListView) getViewById(R.id.user_update_lv);



        // The adapter is built after the request is made, so showItem may only be called once
        // initView has returned, when this list exists.
        datas = new ArrayList<>();
        adapter = new MyserfAdapter(datas,this);
        listView.setAdapter(adapter);

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }


    /*显示*/
    @Override
    public void showItem(List<MyserfItem> datas) {
        // Rows are appended to the same list instance the adapter holds; a second delivery adds to
        // the existing rows rather than replacing them.
        this.datas.addAll(datas);
        adapter.notifyDataSetChanged();

    }


    /*修改昵称成功*/
    @Override
    public void UpdNickSuccess(String result) {
        Log.e("sss","昵称");
        showToast(result);
    }

    /*修改手机号成功*/
    @Override
    public void UpdMobileSuccess() {
        Log.e("sss","手机号");
    }

    /*修改密码成功*/
    @Override
    public void UpdPasswordSuccess(String result) {
        Log.e("sss","密码");
        showToast(result);
    }


}
