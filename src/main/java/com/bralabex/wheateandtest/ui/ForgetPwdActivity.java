/*
 * Resets a password with a phone code in two steps: the code button asks the presenter to send a
 * code for the typed number, and isSuccessCode stores the returned code and phone and starts a
 * 60-second countdown on the button. The reset button is enabled only while all three fields hold
 * non-blank text. Tapping it checks locally that the number still matches the one the code was
 * sent to and that the typed code equals the stored one, and only then asks the presenter to
 * reset. Progress dialogs, errors and success come back through the view callbacks.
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
import com.bralabex.wheateandtest.mvp.contranct.ForgetPwdContranct;
import com.bralabex.wheateandtest.mvp.presenter.ForgetPwdPresenter;
import com.bralabex.wheateandtest.view.TimeButton;

/**
 * 忘记密码
 */
public class ForgetPwdActivity extends MvpActivity<ForgetPwdPresenter> implements ForgetPwdContranct.ForgetPwdView, TextWatcher {

    private EditText account, smscode, password;//账号、验证码、密码
    private TimeButton smscodeget;//验证按钮
    private Button forget_sign_in_finish_bt;//重置密码
    private Dialog mDialog;//加载框
    /**
     * Both stay null until isSuccessCode runs, and each new code request replaces them.
     */
    private String currentCode, currentPhone;

    @Override
    protected ForgetPwdPresenter onCreatePresenter() {
        return new ForgetPwdPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forget_password);
        account = (EditText) getViewById(R.id.forget_account);
        smscode = (EditText) getViewById(R.id.forget_smscode);
        password = (EditText) getViewById(R.id.forget_resetpwd);
        smscodeget = (TimeButton) getViewById(R.id.forget_smscodeget);
        forget_sign_in_finish_bt = (Button) getViewById(R.id.forget_sign_in_finish_bt);
        // Starts off and is turned on by afterTextChanged once every field has content.
        forget_sign_in_finish_bt.setSelected(false);
        forget_sign_in_finish_bt.setEnabled(false);
    }

    @Override
    protected void setListener() {
        smscodeget.setOnClickListener(this);
        forget_sign_in_finish_bt.setOnClickListener(this);
        account.addTextChangedListener(this);
        smscode.addTextChangedListener(this);
        password.addTextChangedListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    public void onCloseClick(View view) {
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left_back) {
            finish();
        } else if (v.getId() == R.id.forget_smscodeget) {
            if (!getPhoneState())
                return;
            mPresenter.getSmsCode(account.getText().toString(), "2");
        } else if (v.getId() == R.id.forget_sign_in_finish_bt) {
            if (!getPhoneState()) {
                return;
            }
            // Because currentPhone is null until a code arrives, this check also makes sure
            // currentCode is set before the comparison below; editing the number after the code
            // was sent forces a new request.
            if (!account.getText().toString().equals(currentPhone)) {
                showToast("请先获取验证码！");
                return;
            }
            if (!currentCode.equals(smscode.getText().toString())) {
                showToast("验证码错误！");
                return;
            }

            // The same password text fills both the second and the fourth argument.
            mPresenter.getResetPwd(account.getText().toString(),
                    password.getText().toString(),
                    smscode.getText().toString(),
                    password.getText().toString());
        }
    }

    @Override
    public void isSuccessCode(String code, String phone) {
        currentCode = code;
        currentPhone = phone;
        // The length is in milliseconds, so 60 * 1000 gives the 60-second countdown.
        smscodeget.setTextAfter("秒后重新获取").setTextBefore("获取验证码").setLenght(60 * 1000);
        smscodeget.setIsStarTime();
    }

    @Override
    public void ForgetPwdSuccess() {
        showToast("修改密码成功！");
        finish();
    }

    @Override
    public void showErrorToast(String msg) {
        showToast(msg);
    }

    @Override
    public void showDiaLogMsg(String msg) {
        // Informational only: the first button has a label, the second label is empty, and both
        // callbacks do nothing.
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
    public void showLoadView(String msg) {
        mDialog = StyledDialog.buildLoading(msg).show();
    }

    @Override
    public void closeLoadView() {
        // The isShowing check skips dismissing a dialog that is already closed.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        //每次输入字符都调用这个方法来对按钮刷新状态
        boolean account_flag = !account.getText().toString().trim().isEmpty();
        boolean code_flag = !smscode.getText().toString().trim().isEmpty();
        boolean pwd_flag = !password.getText().toString().trim().isEmpty();
        // Trimming means a field holding only spaces counts as empty; for example, "  " in the
        // code field keeps the button disabled.
        boolean is_ok_flag = account_flag && code_flag &&  pwd_flag;
        if (is_ok_flag) {
            forget_sign_in_finish_bt.setSelected(true);
            forget_sign_in_finish_bt.setEnabled(true);
        } else {
            forget_sign_in_finish_bt.setSelected(false);
            forget_sign_in_finish_bt.setEnabled(false);
        }
    }
}
