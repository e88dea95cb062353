/*
 * Handles the first step of phone registration. The send button is enabled only while both the
 * phone and password fields hold non-blank text. A tap asks the presenter for an SMS code with
 * type "1", and on success it opens RegistActivity carrying the returned code, the mobile and the
 * password. It also listens on the RxBus for Integer events: a value of 1 posts a Boolean true
 * back on the bus and closes this screen. The subscription is released in onDestroy.
 */
package com.bralabex.wheateandtest.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.bralabex.wheateandtest.R;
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

//验证手机号
public class SmsCodeActivity extends MvpActivity<SmscodePresenter> implements SmscodeContranct.SmscodeView, TextWatcher {

    private TopBarView smscode_tb;
    private Dialog mDigLog;
    private EditText account;
    private EditText password;
    private Button regist_sign_in_smscode_btn;
    /**
     * Stream of Integer events taken from the bus; the subscription below is built from it.
     */
    private Observable observable;
    /**
     * Kept so onDestroy can unsubscribe; otherwise the bus would keep calling into a finished
     * activity.
     */
    private Subscription subscription;

    @Override
    protected SmscodePresenter onCreatePresenter() {
        return new SmscodePresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sms_code);
        smscode_tb = (TopBarView) getViewById(R.id.smscode_tb);
        smscode_tb.showLBackATitle(this, "手机号注册");
        account = (EditText) getViewById(R.id.regist_account);
        password = (EditText) getViewById(R.id.regist_password);
        regist_sign_in_smscode_btn = (Button) getViewById(R.id.regist_sign_in_smscode_btn);
        // The button starts disabled because both fields are empty at launch; afterTextChanged
        // re-evaluates it after each edit.
        regist_sign_in_smscode_btn.setSelected(false);
        regist_sign_in_smscode_btn.setEnabled(false);
        observable = RxBus.getDefault().register(Integer.class);
        // observeOn moves delivery to the main thread, so finish runs on the UI thread even if the
        // event was posted from another thread.
        subscription = observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer i) {
                // Any Integer other than 1 is ignored.
                if (i == 1) {
                    // Posts a Boolean, a different event type from the Integer this screen listens
                    // for, so this screen does not receive its own post.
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
    public void onClick(View view) {
        // The base class handles the click first, then the ids below are checked.
        super.onClick(view);
        if (view.getId() == R.id.left_back) {
            finish();
        } else if (view.getId() == R.id.regist_sign_in_smscode_btn) {
            // Stops here without contacting the presenter when getPhoneState returns false.
            if (getPhoneState() == false) {
                return;
            }
            // The last argument is the request type, here "1"; UpdateMobileActivity uses "3" for
            // its code request.
            mPresenter.getSmsCode(account.getText().toString(), password.getText().toString(),"1");
        }
    }


    @Override
    public void showErrorToast(String error) {
        showToast(error);
    }

    @Override
    public void SmscodeSuccess(String code) {
        // Both fields are read again when the response arrives, so any edit made while the request
        // was running is what goes into the extras.
        ToActivityUtil.toNextActivity(this, RegistActivity.class, new String[][]{{"code", code}, {"mobile", account.getText().toString()}, {"password", password.getText().toString()}});
    }


    @Override
    public void showLoadView(String msg) {
        // Each call overwrites mDigLog, so CloseLoadView can only dismiss the most recently shown
        // dialog.
        mDigLog = StyledDialog.buildLoading(msg).show();
    }

    @Override
    public void CloseLoadView() {
        // The null check covers a close call that arrives before any loading dialog was shown.
        if (mDigLog != null && mDigLog.isShowing()) {
            mDigLog.dismiss();
        }
    }

    @Override
    public void showHttpMsg(String str) {
            // There is one confirm button and an empty second label, and both callbacks do
            // nothing, so the dialog only informs the user.
            showMdDiaLog("", str, new MyDialogListener() {
                @Override
                public void onFirst() {
                }

                @Override
                public void onSecond() {

                }
            }, new String[]{"确定", ""});

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // trim makes whitespace count as empty, so a password of "   " keeps the button disabled.
        boolean lock_pad1 = password.getText().toString().trim().isEmpty() == false;
        boolean lock_pad2 = account.getText().toString().trim().isEmpty() == false;
        if (lock_pad1 && lock_pad2) {
            regist_sign_in_smscode_btn.setSelected(true);
            regist_sign_in_smscode_btn.setEnabled(true);
        } else {
            regist_sign_in_smscode_btn.setSelected(false);
            regist_sign_in_smscode_btn.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes only when still subscribed, before the base teardown runs.
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }
}
