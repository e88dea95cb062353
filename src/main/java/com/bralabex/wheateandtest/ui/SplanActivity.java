/*
 * Shows the splash screen, waits 2000 ms, then asks the presenter whether a user is logged in. The
 * presenter answers through the view callbacks. LoginSuccess hands the user to the presenter to
 * load test library data. ToMainActivity, ToSelectAddress and FaliActvity each open the next
 * screen and finish this one. Errors appear as toasts, and the loading-dialog callbacks do nothing
 * here.
 */
package com.bralabex.wheateandtest.ui;

import android.os.Bundle;
import android.os.Handler;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.bean.LoginUserBean;
import com.bralabex.wheateandtest.bease.MvpActivity;
import com.bralabex.wheateandtest.mvp.contranct.SplanContranct;
import com.bralabex.wheateandtest.mvp.presenter.SplanPresenter;
import com.bralabex.wheateandtest.util.ToActivityUtil;

/**
 * 开屏页面
 */

public class SplanActivity extends MvpActivity<SplanPresenter> implements SplanContranct.SplanView {
    /**
     * Created on the main thread with the activity, so posted work runs on the UI thread; kept as
     * a field so onDestroy can cancel it.
     */
    private final Handler mHandler = new Handler();

    @Override
    protected void initView(Bundle savedInstanceState) {
        //设置状态栏颜色为白色
        setStatusBarColor(getResources().getColor(R.color.white), 0);
        setContentView(R.layout.activity_splan);
        //延迟2秒检测是否登录
        mHandler.postDelayed(new Runnable() {
            public void run() {
                // Runs only if the activity is still alive when the delay ends, because onDestroy
                // removes the pending callback.
                mPresenter.checkUserIsLogin();
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message, which cancels the delayed login
        // check if the user leaves within the 2 seconds.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void setListener() {

    }


    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    /**
     *  Activity滑动返回
     */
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
        // A successful login does not navigate yet; the presenter loads test library data first
        // and then calls one of the navigation callbacks.
        mPresenter.getTestLibData(loginUserBean);
    }

    @Override
    public void ToMainActivity() {
        ToActivityUtil.toNextActivityAndFinish(this, com.mellazo.ui.MainActivity.class);
        ToActivityUtil.finish(this);
    }

    @Override
    public void ToSelectAddress() {
        // Same destination as ToMainActivity, plus a Boolean extra "isToMain" set to true.
        ToActivityUtil.toNextActivityAndFinish(this, com.mellazo.ui.MainActivity.class, new String[]{"isToMain"}, new Boolean[]{true});
        ToActivityUtil.finish(this);
    }

    @Override
    public void FaliActvity() {
        // No logged-in user, so the flow goes to LoginActivity instead.
        ToActivityUtil.toNextActivityAndFinish(this, LoginActivity.class);
        ToActivityUtil.finish(this);
    }

}
