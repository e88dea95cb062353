/*
 * Splash screen: after a 2-second pause it asks SplanPresenter to check the login state, and the
 * presenter answers through the SplanView callbacks. LoginSuccess requests the test-library data.
 * ToMainActivity and ToSelectAddress open MainActivity, and FaliActvity opens LoginActivity; each
 * of them finishes this screen.
 */
package com.mellazo.publicui;

import android.os.Bundle;
import android.os.Handler;

import com.mellazo.R;
import com.mellazo.ui.MainActivity;
import com.bralabex.wheateandtest.bean.LoginUserBean;
import com.bralabex.wheateandtest.bease.MvpActivity;
import com.bralabex.wheateandtest.mvp.contranct.SplanContranct;
import com.bralabex.wheateandtest.mvp.presenter.SplanPresenter;
import com.bralabex.wheateandtest.util.ToActivityUtil;

public class SplanActivity extends MvpActivity<SplanPresenter> implements SplanContranct.SplanView {
    private final Handler mHandler = new Handler();

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(getResources().getColor(R.color.white), 0);
        setContentView(R.layout.activity_splan);
        // isTaskRoot is false when another activity sits below this one in its task, so finishing
        // returns to that screen instead of showing the splash again.
        if (!isTaskRoot()) {
            // Only go on when this activity is the root of its task
            finish();
            return;
        }
        // The Handler is created on the main thread, so the login check runs there after 2000 ms.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPresenter.checkUserIsLogin();
            }
        },2000);

    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected SplanPresenter onCreatePresenter() {
        return new SplanPresenter(this);
    }

    @Override
    public void showDialogErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void showLoadDialog(String msg) {

    }

    @Override
    public void hindDialog() {

    }

    @Override
    public void LoginSuccess(LoginUserBean loginUserBean) {
        mPresenter.getTestLibData(loginUserBean);

    }

    @Override
    public void ToMainActivity() {
        ToActivityUtil.toNextActivityAndFinish(this, MainActivity.class);
        ToActivityUtil.finish(this);
    }

    @Override
    public void ToSelectAddress() {
        // Same target as ToMainActivity, but with the extra isToMain set to true.
        ToActivityUtil.toNextActivityAndFinish(this, MainActivity.class, new String[]{"isToMain"}, new Boolean[]{true});
        ToActivityUtil.finish(this);
    }

    @Override
    public void FaliActvity() {
        ToActivityUtil.toNextActivityAndFinish(this, LoginActivity.class);
        ToActivityUtil.finish(this);
    }
}
