/*
 * Signs a user in with an account and password, prefilling both from the last stored login. The
 * sign-in button is enabled only while both fields hold non-blank text, and every edit checks this
 * again through the TextWatcher. On success the credentials are stored encrypted, then the
 * presenter saves the user and requests test-library data. ToMainActivity and ToSelectAddress are
 * the two exits. A RxBus subscription for Boolean events finishes the activity when true arrives
 * and is cancelled in onDestroy.
 */
package com.mellazo.publicui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.mellazo.R;
import com.mellazo.ui.MainActivity;
import com.bralabex.wheateandtest.bde.DES;
import com.bralabex.wheateandtest.bean.LoginUserBean;
import com.bralabex.wheateandtest.bease.MvpActivity;
import com.bralabex.wheateandtest.mApp;
import com.bralabex.wheateandtest.mvp.contranct.LoginContranct;
import com.bralabex.wheateandtest.mvp.presenter.LoginPresenter;
import com.bralabex.wheateandtest.rx.RxBus;
import com.bralabex.wheateandtest.ui.ForgetPwdActivity;
import com.bralabex.wheateandtest.util.SharedPrefsUtil;
import com.bralabex.wheateandtest.util.ToActivityUtil;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class LoginActivity extends MvpActivity<LoginPresenter> implements LoginContranct.LoginView, TextWatcher {
    private TextView forgetpwd;
    private TextView account_sign_in_button;
    private TextView account_sign_in_reg_bt;
    private EditText account;
    private EditText password;
    private Dialog mDiaLog;
    /**
     * Boolean stream from RxBus; a true value finishes this screen.
     */
    private Observable observable;
    /**
     * Held so onDestroy can unsubscribe and stop the callback once the activity is gone.
     */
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
        observable = RxBus.getDefault().register(Boolean.class);
        // Events are observed on the main thread because the callback calls finish().
        subscription = observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            finish();
                        }
                    }
                });

        // The password is trimmed before the emptiness test and the name is not, so a name made
        // only of spaces counts as present.
        boolean hasName = !mApp.getIntances().getLastName().equals("");
        boolean hasPwd = !mApp.getIntances().getLastPwd().trim().equals("");
        // Both stored fills both fields and enables sign-in. A name alone fills only the account
        // and keeps sign-in disabled. With neither, the fields stay empty and the button stays
        // disabled.
        if (hasName && hasPwd) {
            account.setText(mApp.getLastName());
            password.setText(mApp.getLastPwd());
            account_sign_in_button.setSelected(true);
            account_sign_in_button.setEnabled(true);
        } else if (hasName) {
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
        // Both fields share this activity as watcher, so an edit to either one runs
        // afterTextChanged again.
        password.addTextChangedListener(this);
        account.addTextChangedListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    /**
     * 设置EditText的提示字体大小
     */
    public void setHintTextSize(EditText editText, int textSize) {
        // The size is in dp because the span's second argument is true, and the span covers the
        // whole hint.
        SpannableString ss = new SpannableString(editText.getHint());
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(textSize, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(new SpannedString(ss));
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first, then the view id picks the action.
        super.onClick(v);
        if (v.getId() == R.id.forgetpwd) {
            ToActivityUtil.toNextActivity(this, ForgetPwdActivity.class);
        } else if (v.getId() == R.id.account_sign_in_button) {
            // Login is attempted only when getPhoneState() returns true, passing the account first
            // and the password second.
            if (getPhoneState()) {
                mPresenter.getGank(new String[]{account.getText().toString(), password.getText().toString()});
            }
        } else if (v.getId() == R.id.account_sign_in_reg_btn) {
            ToActivityUtil.toNextActivity(this, RegistActivity.class);
        }
    }

    @Override
    public void showDialogErrorMsg(String erroMsg) {
        // Single-button dialog: only the confirm label is set and both callbacks are empty.
        showMdDiaLog("", erroMsg, new MyDialogListener() {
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
        mDiaLog = StyledDialog.buildLoading(msg).show();
    }

    @Override
    public void hindDialog() {
        // Does nothing when no loading dialog was shown.
        if (mDiaLog != null)
            mDiaLog.dismiss();
    }

    @Override
    public void LoginSuccess(LoginUserBean loginUserBean) {
        try {
            // Stores "account,password", joined by a comma and DES-encrypted, under the
            // "last_user" key. A failure here is only logged, so the login steps below still run.
            SharedPrefsUtil.putValue(this, "last_user", "last_user", DES.encryptDES(account.getText().toString() + "," + password.getText().toString(), "74123698"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Saves the login data first, then requests test-library data for the same bean.
        mPresenter.SaveUser(loginUserBean.getData().getLogin_data());
        mPresenter.getTestLibData(loginUserBean);
    }

    @Override
    public void ToMainActivity() {
        ToActivityUtil.toNextActivityAndFinish(this, MainActivity.class);
        // After the helper, this screen is also finished explicitly.
        ToActivityUtil.finish(this);
    }

    @Override
    public void ToSelectAddress() {
        // Opens region selection with isToMain set to true, so a picked region leads on to
        // MainActivity.
        ToActivityUtil.toNextActivityAndFinish(this, KnortSelectAddressActivity.class, new String[]{"isToMain"}, new Boolean[]{true});
        ToActivityUtil.finish(this);
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both fields are trimmed, so input made only of whitespace keeps the button disabled.
        boolean ispsw = !password.getText().toString().trim().isEmpty();
        boolean isacc = !account.getText().toString().trim().isEmpty();
        if (ispsw && isacc) {
            account_sign_in_button.setSelected(true);
            account_sign_in_button.setEnabled(true);

        } else {
            account_sign_in_button.setSelected(false);
            account_sign_in_button.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes before the base teardown so the RxBus callback cannot call finish() on a
        // destroyed activity.
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }
}
