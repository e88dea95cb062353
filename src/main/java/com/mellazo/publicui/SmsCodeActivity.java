/*
 * First step of phone registration: the user enters a phone number and a password, and the
 * SMS-code button stays disabled until both fields hold non-blank text. Pressing the button hands
 * both values to SmscodePresenter, which reports back through the SmscodeView methods here.
 * SmscodeSuccess then opens RegistActivity with the code, number and password. An RxBus
 * subscription made in initView and released in onDestroy lets another screen close this one.
 */
package com.mellazo.publicui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.mellazo.R;
import com.bralabex.wheateandtest.bease.MvpActivity;
import com.bralabex.wheateandtest.mvp.contranct.SmscodeContranct;
import com.bralabex.wheateandtest.mvp.presenter.SmscodePresenter;
import com.bralabex.wheateandtest.rx.RxBus;
import com.bralabex.wheateandtest.util.ToActivityUtil;
import com.bralabex.wheateandtest.view.TopBarView;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SmsCodeActivity extends MvpActivity<SmscodePresenter> implements SmscodeContranct.SmscodeView, TextWatcher {
    private TopBarView smscode_tb;
    private EditText account, password;
    private Button regist_sign_in_smscode_btn;
    private Dialog mDigLog;
    /**
     * The Integer event stream from RxBus; the subscription is kept so onDestroy can cancel it.
     */
    private Observable observable;
    private Subscription subscription;


    @Override
    protected SmscodePresenter onCreatePresenter() {
        return new SmscodePresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sms_code);
        Log.e("课程","Zhuc ");
        smscode_tb = (TopBarView) getViewById(R.id.smscode_tb);
        smscode_tb.showLBackATitle(this, "手机号注册");
        account = (EditText) getViewById(R.id.regist_account);
        password = (EditText) getViewById(R.id.regist_password);
        regist_sign_in_smscode_btn = (Button) getViewById(R.id.regist_sign_in_smscode_btn);
        regist_sign_in_smscode_btn.setSelected(false);
        regist_sign_in_smscode_btn.setEnabled(false);
        // Only the value 1 acts: it posts true back on the bus and finishes this screen. observeOn
        // delivers the event on the main thread, where finish and other UI calls belong.
        observable = RxBus.getDefault().register(Integer.class);
        subscription = observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        if(integer==1){
                            RxBus.getDefault().post(true);
                            finish();
                        }
                    }
                });
    }

    @Override
    protected void setListener() {
        regist_sign_in_smscode_btn.setOnClickListener(this);
        account.addTextChangedListener(this);
        password.addTextChangedListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v.getId()== R.id.left_back){
            finish();
        }else if(v.getId()== R.id.regist_sign_in_smscode_btn && getPhoneState()){
            mPresenter.getSmsCode(account.getText().toString(),password.getText().toString(),"1");
        }
    }

    @Override
    public void showErrorToast(String msg) {
        showToast(msg);
    }

    @Override
    public void SmscodeSuccess(String code) {
        // Values go as key/value string pairs. The two fields are read when success arrives, so
        // they carry whatever the fields hold at that moment.
        ToActivityUtil.toNextActivity(this, RegistActivity.class,
                new String[][]{{"code", code},{"mobile", account.getText().toString()},{"password", password.getText().toString()}});
    }

    @Override
    public void showLoadView(String msg) {
        // Keeps the dialog so CloseLoadView can dismiss it later.
        mDigLog = StyledDialog.buildLoading(msg).show();
    }

    @Override
    public void CloseLoadView() {
        // The guard makes the call harmless when no loading dialog was shown or it has already
        // closed.
        if(mDigLog!=null &&mDigLog.isShowing()){
            mDigLog.dismiss();
        }
    }

    @Override
    public void showHttpMsg(String msg) {
        showMdDiaLog("", msg, new MyDialogListener() {
            @Override
            public void onFirst() {

            }
            @Override
            public void onSecond() {

            }
        }, "确定", "");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both fields share this watcher, so any edit rereads both. trim makes a spaces-only field
        // count as empty: account "abc" with password "   " keeps the button disabled and
        // unselected.
        boolean passok = !password.getText().toString().trim().isEmpty();
        boolean accountok = !account.getText().toString().trim().isEmpty();
        if(passok  && accountok) {
            regist_sign_in_smscode_btn.setSelected(true);
            regist_sign_in_smscode_btn.setEnabled(true);
        }else{
            regist_sign_in_smscode_btn.setSelected(false);
            regist_sign_in_smscode_btn.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops the bus from calling finish on a destroyed activity and releases the
        // listener, which holds a reference to this screen.
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }
}
