/*
 * Base screen class that sets up swipe-back navigation, a shared exit broadcast and common helpers
 * for toasts, styled dialogs and a loading spinner. The swipe-back helper is built before
 * super.onCreate, and system back, the toolbar home item and a finished swipe all go through it.
 * Each onResume registers a receiver for the custom "ExitApp" action, and onDestroy removes it.
 * AppAllExit sends that action, so any BaseActivity that has been resumed and not yet destroyed
 * finishes itself. Subclasses supply initView, processLogic and setListener.
 */
package com.bralabex.wheateandtest.bease;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.IdRes;
import android.support.annotation.IntRange;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.jaeger.library.StatusBarUtil;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.swifty.toptoastbar.Toast;
import com.swifty.toptoastbar.TopToast;
import com.bralabex.wheateandtest.R;

public abstract class BaseActivity extends AppCompatActivity implements BGASwipeBackHelper.Delegate, View.OnClickListener {

    /**
     * Set in onCreate; onBackPressed and onSwipeBackLayoutExecuted use it without a null check, so
     * it must exist before either can run.
     */
    protected BGASwipeBackHelper mSwipeBackHelper;
    /**
     * mDiaLog holds the latest loading dialog from showLoadView; mDialog holds the last alert from
     * showMqMessage so a later call can close it before showing a new one.
     */
    private Dialog mDiaLog,mDialog;

    /**
     * One instance is shared by onResume and onDestroy so the same object can be unregistered; it
     * calls finish for any "ExitApp" broadcast it receives.
     */
    protected BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate, so the helper already exists when subclass code after the
        // super call sets the content view.
        initSwipeBackFinish();

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver starts listening only after the first resume; an activity destroyed before
        // that never hears "ExitApp".
        IntentFilter filter = new IntentFilter();
        filter.addAction("ExitApp");
        registerReceiver(broadcastReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws if the receiver was never registered, for example when the
        // activity is destroyed before its first onResume; the empty catch absorbs that case.
        try {
            unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {

        }

    }

    /**
     * Allows swiping only from the left edge and draws a shadow whose alpha fades as the page
     * slides.
     */
    private void initSwipeBackFinish() {
        mSwipeBackHelper = new BGASwipeBackHelper(this, this);
        mSwipeBackHelper.setSwipeBackEnable(true);
        mSwipeBackHelper.setIsOnlyTrackingLeftEdge(true);
        mSwipeBackHelper.setIsWeChatStyle(true);
        mSwipeBackHelper.setShadowResId(R.drawable.bga_sbl_shadow);
        mSwipeBackHelper.setIsNeedShowShadow(true);
        mSwipeBackHelper.setIsShadowAlphaGradient(true);
    }

    @Override
    public boolean isSupportSwipeBack() {
        return true;
    }

    @Override
    public void onSwipeBackLayoutSlide(float slideOffset) {

    }

    @Override
    public void onSwipeBackLayoutCancel() {

    }

    @Override
    public void onSwipeBackLayoutExecuted() {
        mSwipeBackHelper.swipeBackward();
    }

    @Override
    public void onBackPressed() {
        // System back is routed through the helper instead of super, so it closes the screen the
        // same way a finished swipe does.
        mSwipeBackHelper.backward();
    }

    protected void setStatusBarColor(@ColorInt int color) {
        // 0x70 is 112 on the 0–255 alpha scale that the two-argument overload accepts.
        setStatusBarColor(color, 0x70);
    }

    public void setStatusBarColor(@ColorInt int color, @IntRange(from = 0, to = 255) int statusBarAlpha) {
       StatusBarUtil.setColorForSwipeBack(this, color, statusBarAlpha);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow reuses onBackPressed, so it leaves through the swipe-back helper
        // too.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 初始化相关
     */
    protected abstract void initView(Bundle savedInstanceState);

    /**
     * 处理activity的业务逻辑 等...
     */
    protected abstract void processLogic(Bundle savedInstanceState);

    /**
     * 设置相应的监听器.
     */
    protected abstract void setListener();

    @Override
    public void onClick(View v) {

    }

    /**
     * get View Object by  view id
     *
     * @param id
     * @param <VT>
     * @return
     */
    @SuppressWarnings({"unchecked"})
    protected <VT extends View> VT getViewById(@IdRes int id) {
        // The cast is unchecked, so a wrong VT fails with ClassCastException at the caller's
        // assignment rather than here.
        return (VT) findViewById(id);
    }

    /**
     * top显示popuwindows
     *
     * @param view
     * @param msg
     */
    public void showTopToast(View view, String msg) {
        // view is cast to ViewGroup, so passing a plain View throws ClassCastException.
        Toast toast = TopToast.make(((ViewGroup) view), msg, 1000);
        toast.setBackgroundColor(getResources().getColor(R.color.btm));
        toast.show();
    }

    /**
     * show Diaglog with one Obtion
     *
     * @param title
     * @param msg
     * @param bt1
     */
    public void showDiaLog(String title, String msg, String bt1, MyDialogListener bul) {
        // Both cancel flags are false, so the user must close the alert with a button.
        StyledDialog.buildIosAlert(title, msg, bul).setCancelable(false, false).setBtnText(bt1, null)
                .setMsgColor(R.color.main_bg).setTitleColor(R.color.main_bg)
                .show();
    }

    /**
     * show Diaglog with two Obtion
     *
     * @param title
     * @param msg
     * @param bt1
     * @param bt2
     * @param bul
     */
    public void showDiaLog(String title, String msg, String bt1, String bt2, MyDialogListener bul) {
        StyledDialog.buildIosAlert(title, msg, bul).setCancelable(false, false)
                .setMsgColor(R.color.main_bg).setBtnText(bt1, bt2).setTitleColor(R.color.main_bg)
                .show();
    }

    /**
     * 黏贴提示弹出框
     *
     * @param msg
     * @param myDialogListener
     * @param bt
     */
    public void showMdDiaLog(String title, String msg, MyDialogListener myDialogListener, String... bt) {
        // bt needs at least two entries; with fewer, bt[1] throws ArrayIndexOutOfBoundsException,
        // and entries past the second are ignored.
        StyledDialog.buildMdAlert(title, msg, myDialogListener)
                .setBtnColor(R.color.main_bg, R.color.main_bg, R.color.main_bg)
                .setBtnText(bt[0], bt[1]).setCancelable(false, false).show();
    }

    public void showToast(String msg) {
        android.widget.Toast.makeText(this, msg, android.widget.Toast.LENGTH_SHORT).show();
    }

    public void showLToast(String msg) {
        android.widget.Toast.makeText(this, msg, android.widget.Toast.LENGTH_LONG).show();
    }


    /**
     * Other BaseActivity instances with a live receiver finish when the broadcast arrives;
     * super.finish closes this one directly.
     */
    public void AppAllExit() {

        Intent intent = new Intent();
        intent.setAction("ExitApp");
        sendBroadcast(intent);
        super.finish();
    }

    public boolean isUpdateApp() {

        return true;
    }

    /**
     * 设置加载框
     * @param msg
     */
    public void showLoadView(String msg){
         // Each call overwrites mDiaLog, so an earlier spinner still showing can no longer be
         // hidden by hidLoadView.
         mDiaLog = StyledDialog.buildLoading(msg).show();
    }

    /**
     * 隐藏加载框
     */
    public void hidLoadView(){
        // The null check covers a hide before any showLoadView; the field is not cleared, so a
        // second hide dismisses the same dialog again.
        if (mDiaLog != null){
            mDiaLog.dismiss();
        }
    }

    /**
     * 显示客服消息提示框，已显示的先关闭
     * @param msg
     */
    public void showMqMessage(String msg){
        // The first call only builds the alert; later calls dismiss the previous one if it is
        // still showing, so at most one of these alerts is on screen.
        if(mDialog == null){
            // The first button starts the activity built by MQIntentBuilder; the second button's
            // handler does nothing.
            mDialog =  StyledDialog.buildMdAlert("温馨提示", msg, new MyDialogListener() {
                @Override
                public void onFirst() {
                    //打开美洽客服对话界面
                    Intent intent = new MQIntentBuilder(BaseActivity.this).build();
                    startActivity(intent);
                }

                @Override
                public void onSecond() {

                }
            }).setCancelable(false,false).setBtnText("立即查看","稍后查看").show();
        }else {
            if(mDialog.isShowing()){
                mDialog.dismiss();
            }
            mDialog =  StyledDialog.buildMdAlert("温馨提示", msg, new MyDialogListener() {
                @Override
                public void onFirst() {
                    //打开美洽客服对话界面
                    Intent intent = new MQIntentBuilder(BaseActivity.this).build();
                    startActivity(intent);
                }

                @Override
                public void onSecond() {


                }
            }).setCancelable(false,false).setBtnText("立即查看","稍后查看").show();
        }
    }

}
