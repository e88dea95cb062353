/*
 * Lets a signed-in user change their password. The title bar's right-hand text action sends the
 * current, new and repeated passwords to the presenter, which reports back through the view
 * methods below. On success the screen shows a toast and waits two seconds. It then removes the
 * stored "user_info" preferences, posts 999 on the RxBus and calls AppAllExit, as the toast asks
 * the user to log in again.
 */
package com.bralabex.wheateandtest.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.bean.BaseBean;
import com.bralabex.wheateandtest.bease.MvpActivity;
import com.bralabex.wheateandtest.mvp.contranct.UpdatePasswordContract;
import com.bralabex.wheateandtest.mvp.presenter.UpdatePasswordPresenter;
import com.bralabex.wheateandtest.rx.RxBus;
import com.bralabex.wheateandtest.util.SharedPrefsUtil;
import com.bralabex.wheateandtest.view.TemplateTitle;

/**
 * 描述：修改密码
 */

public class UpdatePasswordActivity extends MvpActivity<UpdatePasswordPresenter> implements UpdatePasswordContract.UpdatePasswordView {

    private TemplateTitle rl_title;
    private EditText et_password, et_password_new, et_password_agin;
    @Override
    protected UpdatePasswordPresenter onCreatePresenter() {
        return new UpdatePasswordPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_update_password);
        rl_title = (TemplateTitle) getViewById(R.id.update_title);
        et_password = (EditText) getViewById(R.id.update_password);
        et_password_new = (EditText) getViewById(R.id.update_password_new);
        et_password_agin = (EditText) getViewById(R.id.update_password_agin);
    }

    @Override
    protected void setListener() {
        rl_title.setMoreTextAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // The raw text of all three fields is passed as typed, empty strings included;
                    // no comparison of the new and repeated values happens in this class.
                    mPresenter.updPassword(et_password.getText().toString(),et_password_new.getText().toString(),et_password_agin.getText().toString());
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void showErrorMsg(String msg) {
            showToast(msg);
    }

    @Override
    public void showLoadView() {

            showLoadView("密码更改中...");
    }

    @Override
    public void hindLoad() {

            hidLoadView();
    }

    @Override
    public void updPassword(BaseBean bean) {

        showToast("更改密码成功，请重新登录");
        // A Handler built with no arguments posts to the Looper of the thread that creates it. The
        // 2000 ms delay leaves the success toast on screen before the stored login is cleared and
        // the app exits.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SharedPrefsUtil.clearName(UpdatePasswordActivity.this, "user_info");
                RxBus.getDefault().post(999);
                AppAllExit();
            }
        }, 2000);

    }
}
