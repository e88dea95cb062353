/*
 * Drives the login screen. initView fills the fields from the last saved account and password held
 * by mApp, and subscribes to Boolean events on RxBus. The sign-in button is enabled only while
 * both fields are non-blank. A click sends the account and password to the presenter, which calls
 * back showLoadDialog, hindDialog, showDialogErrorMsg, LoginSuccess and then ToMainActivity or
 * ToSelectAddress. The RxBus subscription lets another screen close this one, and onDestroy
 * cancels it.
 */
package com.bralabex.wheateandtest.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.bde.DES;
import com.bralabex.wheateandtest.bean.LoginUserBean;
import com.bralabex.wheateandtest.bease.MvpActivity;
import com.bralabex.wheateandtest.mApp;
import com.bralabex.wheateandtest.mvp.contranct.LoginContranct;
import com.bralabex.wheateandtest.mvp.presenter.LoginPresenter;
import com.bralabex.wheateandtest.rx.RxBus;
import com.bralabex.wheateandtest.util.SharedPrefsUtil;
import com.bralabex.wheateandtest.util.ToActivityUtil;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class LoginActivity
        extends MvpActivity<LoginPresenter> implements LoginContranct.LoginView,
        TextWatcher {

    private TextView forgetpwd;
    private EditText password, account;
    private TextView account_sign_in_button,
    account_sign_in_reg_bt;
    private Dialog mDiaLog;
    private Observable observable;
    private Subscription subscription;

    @Override
    protected LoginPresenter onCreatePresenter() {
        return new LoginPresenter(this);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        password = getViewById(R.id.password);
        account = getViewById(R.id.account);
        forgetpwd = getViewById(R.id.forgetpwd);
        account_sign_in_button = getViewById(R.id.account_sign_in_button);
        account_sign_in_reg_bt = getViewById(R.id.account_sign_in_reg_btn);
        //观察者
        observable = RxBus.getDefault().register(Boolean.class);
        //订阅者
        subscription = observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean s) {
                        // Only true closes the screen; a false event is ignored.
                        if (s) {
                            finish();
                        }
                    }
                });
        //检查上一次用户的记录
        boolean lastName = false, lastPwd = false;
        // The name check does not trim but the password check does, so a stored password of "  "
        // counts as absent while a name of "  " counts as present. Both calls use equals on the
        // returned value, so a null would throw NullPointerException.
        lastName = !(mApp.getIntances().getLastName().equals(""));
        lastPwd = !(mApp.getIntances().getLastPwd().trim().equals(""));
        // Both stored: fill both fields and enable sign-in. Name only: fill the account and keep
        // the button disabled. Otherwise, including a password without a name, nothing is filled
        // and the button stays disabled.
        if (lastName && lastPwd) {
            account.setText(mApp.getLastName());
            password.setText(mApp.getLastPwd());
            account_sign_in_button.setSelected(true);
            account_sign_in_button.setEnabled(true);
        } else if (lastName && !lastPwd) {
            account.setText(mApp.getLastName());
            account_sign_in_button.setSelected(false);
            account_sign_in_button.setEnabled(false);
        } else {
            account_sign_in_button.setSelected(false);
            account_sign_in_button.setEnabled(false);
        }

    }

    @Override
    protected void setListener() {
        forgetpwd.setOnClickListener(this);
        account_sign_in_button.setOnClickListener(this);
        account_sign_in_reg_bt.setOnClickListener(this);
        // Both fields share one watcher; afterTextChanged rechecks both fields whichever one
        // changed.
        password.addTextChangedListener(this);
        account.addTextChangedListener(this);

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }


    /**
     * Wraps the whole current hint in an AbsoluteSizeSpan whose size is in dip (second argument
     * true), so only the hint text size changes, e.g. 14 gives a 14dp hint. The span covers 0 to
     * length with exclusive bounds.
     */
    public void setHintTextSize(EditText editView, int textSize) {

        SpannableString hintText = new SpannableString(editView.getHint());
        AbsoluteSizeSpan spans = new AbsoluteSizeSpan(textSize, true);
        hintText.setSpan(spans, 0, hintText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editView.setHint(new SpannedString(hintText));

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.forgetpwd) {
            ToActivityUtil.toNextActivity(this, ForgetPwdActivity.class);
        } else if (v.getId() == R.id.account_sign_in_button) {
            // The request goes out only when the base class's getPhoneState returns true. Index 0
            // holds the account and index 1 the password, so the presenter depends on this order.
            if (getPhoneState()) {
                mPresenter.getGank(new String[]{account.getText().toString(),
                        password.getText().toString()});
            }
        } else if (v.getId() == R.id.account_sign_in_reg_btn) {
            ToActivityUtil.toNextActivity(this, RegistActivity.class);
        }

    }

    @Override
    public void showDialogErrorMsg(String msg) {
        // Empty title and a single "确定" button; both callbacks do nothing.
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
    public void showLoadDialog(String msg) {
        // Each call overwrites mDiaLog, so hindDialog dismisses only the most recently shown
        // loading dialog.
        mDiaLog = StyledDialog.buildLoading(msg).show();
    }

    @Override
    public void hindDialog() {
        // Guards against hiding before any loading dialog was shown.
        if (mDiaLog != null) {
            mDiaLog.dismiss();
        }
    }

    @Override
    public void LoginSuccess(LoginUserBean loginUserBean) {
        try {
            // The value stored is account + "," + password, e.g. "user1,abc", passed through
            // DES.encryptDES; "last_user" is given as both of the first two arguments. A thrown
            // exception is only printed, so saving the user and loading test data below still run.
            SharedPrefsUtil.putValue(this, "last_user", "last_user", DES.encryptDES(
                    account.getText().toString() + ","
                            + password.getText().toString(), "74123698"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Saves the login data, then asks the presenter for the test library data.
        mPresenter.SaveUser(loginUserBean.getData().getLogin_data());
        mPresenter.getTestLibData(loginUserBean);
    }

    @Override
    public void ToMainActivity() {
        // Opens the main activity and closes this one.
        ToActivityUtil.toNextActivityAndFinish(this, com.mellazo.ui.MainActivity.class);
        ToActivityUtil.finish(this);
    }

    @Override
    public void ToSelectAddress() {
        // Passes the extra "isToMain" = true to the address screen.
        ToActivityUtil.toNextActivityAndFinish(this, KnortSelectAddressActivity.class,
                new String[]{"isToMain"}, new Boolean[]{true});
        ToActivityUtil.finish(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Text is trimmed, so whitespace-only input counts as empty, e.g. account "abc" with
        // password "  " keeps the button disabled and unselected.
        boolean hasPwd = !password.getText().toString().trim().isEmpty();
        boolean hasAccount = !account.getText().toString().trim().isEmpty();
        if (hasPwd && hasAccount) {
            account_sign_in_button.setSelected(true);
            account_sign_in_button.setEnabled(true);
        } else {
            account_sign_in_button.setSelected(false);
            account_sign_in_button.setEnabled(false);
        }

    }

    @Override
    protected void onDestroy() {
        // Relies on initView having assigned subscription. Unsubscribing stops a later bus event
        // from calling finish() on a destroyed activity.
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }
}
