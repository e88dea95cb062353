/*
 * Changes the account's phone number in two steps. The timed button asks the presenter for an SMS
 * code for the number typed in et_mobile, with type "3", and keeps the mobile and code from that
 * response. The title action then sends the old number, the new number, the typed code and those
 * stored values to the presenter. On success it updates the cached user info, saves it as JSON
 * under "user_info", posts the new number on the RxBus and closes after 2000 ms.
 */
package com.bralabex.wheateandtest.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.bean.LoginData;
import com.bralabex.wheateandtest.bean.LoginUserBean;
import com.bralabex.wheateandtest.bean.SmsCodeBean;
import com.bralabex.wheateandtest.bease.MvpActivity;
import com.bralabex.wheateandtest.mApp;
import com.bralabex.wheateandtest.mvp.contranct.UpdateMobileContract;
import com.bralabex.wheateandtest.mvp.presenter.UpdateMobilePresenter;
import com.bralabex.wheateandtest.rx.RxBus;
import com.bralabex.wheateandtest.util.GsonTools;
import com.bralabex.wheateandtest.util.SharedPrefsUtil;
import com.bralabex.wheateandtest.view.TemplateTitle;
import com.bralabex.wheateandtest.view.TimeButton;

// 更改手机号码
public class UpdateMobileActivity extends MvpActivity<UpdateMobilePresenter> implements UpdateMobileContract.UpdateMobileView {

    private TemplateTitle rl_title;
    private EditText et_mobile;
    private EditText et_sms;
    private EditText et_mobile_new;
    private TimeButton bt_sms_get;
    /**
     * Mobile echoed back by the SMS response. It stays null until getSmsCode succeeds and is
     * passed to the presenter as is.
     */
    private String curMobile;
    /**
     * Code from the same SMS response; like curMobile, it stays null until a code request
     * succeeds.
     */
    private String curSmscode;

    @Override
    protected UpdateMobilePresenter onCreatePresenter() {
        return new UpdateMobilePresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_update_mobile);
        rl_title = (TemplateTitle) getViewById(R.id.update_title);
        et_mobile = (EditText) getViewById(R.id.update_mobile);
        et_sms = (EditText) getViewById(R.id.update_sms);
        et_mobile_new = (EditText) getViewById(R.id.update_mobile_new);
        bt_sms_get = (TimeButton) getViewById(R.id.update_sms_get);
    }

    @Override
    protected void setListener() {
        rl_title.setMoreTextAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All five values go to the presenter together; the two stored ones are null if no
                // code was requested first.
                mPresenter.updMobile(et_mobile.getText().toString(), et_mobile_new.getText().toString(), et_sms.getText().toString(), curMobile, curSmscode);
            }
        });

        bt_sms_get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type "3" marks this code request, unlike the "1" used by SmsCodeActivity.
                mPresenter.getSmsCode(et_mobile.getText().toString(), "3");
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
    public void showLoading(String msg) {
        showLoadView(msg);
    }

    @Override
    public void hindLoad() {
        hidLoadView();
    }

    @Override
    public void getSmsCode(SmsCodeBean smsCodeBean) {
        showToast("获取验证码成功");
        // Sets a 60 * 1000 = 60000 ms countdown, with the label shown during and after it.
        bt_sms_get.setTextAfter("秒后重新获取").setTextBefore("获取验证码").setLenght(60 * 1000);
        // Starts the countdown only after a successful response, so a failed request leaves the
        // button ready again.
        bt_sms_get.setIsStarTime();


        // Overwritten on each successful request, so the latest code request wins.
        curMobile = smsCodeBean.getData().getMobile();
        curSmscode = smsCodeBean.getData().getCode();
    }

    @Override
    public void updMobile(LoginUserBean bean) {

        showToast("更改手机号成功");

        // Updates the app-wide user object in place, then saves its serialized copy, so memory and
        // storage hold the same mobile.
        LoginData uerInfo = mApp.getIntances().getUerInfo();
        uerInfo.setMobile(bean.getData().getLogin_data().getMobile());
        SharedPrefsUtil.putValue(this, "user_info", "user_info", GsonTools.GsonToString(uerInfo));
        //发送指定动态修改个人信息
        RxBus.getDefault().post(bean.getData().getLogin_data().getMobile());

        // The screen stays open for 2000 ms after the success toast, then finishes.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                finish();
            }
        }, 2000);
    }
}
