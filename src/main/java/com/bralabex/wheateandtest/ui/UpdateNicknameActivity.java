/*
 * Lets the user change their nickname. The title bar's action sends the typed text to the
 * presenter, which drives a loading dialog and reports errors as toasts. On success the nickname
 * returned by the server is written into the app's cached user info, saved as JSON under
 * "user_info", and the screen closes after 2000 ms.
 */
package com.bralabex.wheateandtest.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.bean.LoginData;
import com.bralabex.wheateandtest.bean.UpdNickBean;
import com.bralabex.wheateandtest.bease.MvpActivity;
import com.bralabex.wheateandtest.mApp;
import com.bralabex.wheateandtest.mvp.contranct.UpdateNicknameContrace;
import com.bralabex.wheateandtest.mvp.presenter.UpdateNicknamePresenter;
import com.bralabex.wheateandtest.util.GsonTools;
import com.bralabex.wheateandtest.util.SharedPrefsUtil;
import com.bralabex.wheateandtest.view.TemplateTitle;

public class UpdateNicknameActivity extends MvpActivity<UpdateNicknamePresenter> implements UpdateNicknameContrace.UpdateNicknameView {

    private TemplateTitle rl_title;
    private EditText et_nick;

    @Override
    protected UpdateNicknamePresenter onCreatePresenter() {
        return new UpdateNicknamePresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_update_nickname);
        rl_title = (TemplateTitle) getViewById(R.id.update_title);
        et_nick = (EditText) getViewById(R.id.update_nickname);
    }

    @Override
    protected void setListener() {
        rl_title.setMoreTextAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is sent exactly as typed, without trimming.
                mPresenter.updNickname(et_nick.getText().toString());
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void showErrorMsg(String erroMsg) {
        showToast(erroMsg);
    }


    @Override
    public void showLoadView() {
        // Every load uses the same fixed message, unlike UpdateMobileActivity, which takes its
        // message from the presenter.
        showLoadView("昵称更改中...");
    }

    @Override
    public void hindLoad() {
        hidLoadView();
    }

    @Override
    public void updNickname(UpdNickBean bean) {
        showToast("更改昵称成功");

        LoginData uerInfo = mApp.getIntances().getUerInfo();
        // Stores the nickname from the server response rather than the field text, so the cache
        // matches what the server accepted.
        uerInfo.setUser_nicename(bean.getData().getUser_nicename());
        // Uses the same file and key as UpdateMobileActivity, so both screens rewrite the same
        // saved user record.
        SharedPrefsUtil.putValue(this, "user_info", "user_info", GsonTools.GsonToString(uerInfo));

        // Closing waits 2000 ms after the success toast.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                finish();
            }
        }, 2000);
    }
}
