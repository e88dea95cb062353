/*
 * Runs the sign-up screen, where the user enters an account (phone), a password and an SMS code.
 * Asking for a code goes through the presenter, and its success callback `SmscodeSuccess` stores
 * the returned code and the phone it was sent to, then starts a 60-second countdown on the button.
 * The register button is enabled only while the code field holds non-blank text. On submit, the
 * typed account must match the stored phone and the typed code must match the stored code before
 * the presenter is asked to create the user. `RegistSuccess` then stores the encrypted
 * credentials, notifies other screens, saves the login data and requests the test library data.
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
import com.bralabex.wheateandtest.bde.DES;
import com.bralabex.wheateandtest.bean.LoginUserBean;
import com.bralabex.wheateandtest.bease.MvpActivity;
import com.bralabex.wheateandtest.mvp.contranct.RegistContranct;
import com.bralabex.wheateandtest.mvp.presenter.RegistPresenter;
import com.bralabex.wheateandtest.rx.RxBus;
import com.bralabex.wheateandtest.util.SharedPrefsUtil;
import com.bralabex.wheateandtest.util.ToActivityUtil;
import com.bralabex.wheateandtest.view.TimeButton;

public class RegistActivity extends MvpActivity<RegistPresenter> implements RegistContranct.RegistView, TextWatcher {

    private EditText account;
    private EditText smscode;
    private EditText password;
    private TimeButton smscodeget;
    private Button regist_sign_in_regist_btn;
    private Dialog mDialog;
    /**
     * Code returned by the server in `SmscodeSuccess`; it stays null until a code has arrived.
     */
    private String currentCode;
    /**
     * Account text captured when the code arrived. If the user edits the account afterwards,
     * registration is refused until a new code is fetched.
     */
    private String currentPhone;

    @Override
    protected RegistPresenter onCreatePresenter() {
        return new RegistPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_regist);
        account = getViewById(R.id.regist_account);
        smscode = getViewById(R.id.regist_smscode);
        password = getViewById(R.id.regist_resetpwd);
        smscodeget = getViewById(R.id.regist_smscodeget);
        regist_sign_in_regist_btn = getViewById(R.id.regist_sign_in_regist_btn);
        // Starts disabled; `afterTextChanged` later sets selected and enabled together.
        regist_sign_in_regist_btn.setSelected(false);
        regist_sign_in_regist_btn.setEnabled(false);
    }

    @Override
    protected void setListener() {
        // `this` serves as the click listener for both buttons, which are dispatched by view id in
        // `onClick`.
        smscodeget.setOnClickListener(this);
        regist_sign_in_regist_btn.setOnClickListener(this);
        // One watcher is shared by all three fields. Since `afterTextChanged` only reads the code
        // field, an edit in any field re-checks that single condition.
        account.addTextChangedListener(this);
        smscode.addTextChangedListener(this);
        password.addTextChangedListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    public void onCloseClick(View v) {
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left_back) {
            finish();
        } else if (v.getId() == R.id.regist_smscodeget) {
            //获取验证码
            if (getPhoneState()) {
                mPresenter.getSmsCode(account.getText().toString(), password.getText().toString(), "1");
            }
        } else if (v.getId() == R.id.regist_sign_in_regist_btn) {
            // Both the countdown button and the register button do nothing unless
            // `getPhoneState()` returns true.
            if (getPhoneState()) {
                // Before any code has arrived, `currentPhone` is null, so this test fails and
                // returns early. That early return is also what keeps the next line from reading a
                // null `currentCode`.
                if (!account.getText().toString().equals(currentPhone)) {
                    showToast("请先获取验证码！");
                    return;
                }
                if (!currentCode.equals(smscode.getText().toString())) {
                    showToast("验证码错误！");
                    return;
                }
                // Passes the typed code and the server's code together, after they have already
                // been found equal above.
                mPresenter.getNewUser(account.getText().toString(), password.getText().toString(), smscode.getText().toString(), currentCode);
            }
        }
    }

    /**
     * 实现登录持久化
     *
     * @param user
     */
    @Override
    public void RegistSuccess(LoginUserBean user) {

        try {
            // Saves the DES-encrypted string "account,password" under "last_user", for example
            // "a,b" for account a and password b. An encryption failure is only printed, and
            // registration still carries on.
            SharedPrefsUtil.putValue(this, "last_user",
                    "last_user", DES.encryptDES(account.getText().toString() + "," + password.getText().toString(),
                            "74123698"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Posts the integer 1 so that RxBus subscribers elsewhere can react to the registration.
        RxBus.getDefault().post(1);
        showToast("注册成功！");
        //保存用户信息
        mPresenter.SaveUser(user.getData().getLogin_data());
        mPresenter.getTestLibData(user);
    }

    @Override
    public void showErrorToast(String msg) {
        showToast(msg);
    }

    @Override
    public void showLoadView(String msg) {
        // Keeps the dialog reference so `closeLoadView` can dismiss it. A second call replaces the
        // reference to the first dialog.
        mDialog = StyledDialog.buildLoading(msg).show();
    }

    @Override
    public void closeLoadView() {
        // The guard lets `closeLoadView` run before any loading view exists, or run twice, without
        // error.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void showDialogMsg(String msg) {
        // Only the first button has a label, and both callbacks are empty, so the dialog just
        // shows the message.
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
    public void ToMainActivity() {

        ToActivityUtil.toNextActivityAndFinish(this, com.mellazo.ui.MainActivity.class);
    }

    @Override
    public void ToSelectAddress() {
        // Opens address selection and then finishes this screen in a separate call.
        ToActivityUtil.toNextActivity(this, KnortSelectAddressActivity.class);
        ToActivityUtil.finish(this);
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
        }, new String[]{"确定", ""});
    }

    @Override
    public void SmscodeSuccess(String code) {
        currentCode = code;
        currentPhone = account.getText().toString();
        // A countdown of 60 * 1000 = 60000 ms, with before and after texts for the button label.
        smscodeget.setTextAfter("秒后重新获取").setTextBefore("获取验证码").setLenght(60 * 1000);
        smscodeget.setIsStarTime();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimmed first, so a code field holding only spaces keeps the button disabled.
        boolean isValid = !smscode.getText().toString().trim().isEmpty();
        if (isValid) {
            regist_sign_in_regist_btn.setSelected(true);
            regist_sign_in_regist_btn.setEnabled(true);
        } else {
            regist_sign_in_regist_btn.setSelected(false);
            regist_sign_in_regist_btn.setEnabled(false);
        }
    }
}
