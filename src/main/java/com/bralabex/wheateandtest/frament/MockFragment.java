/*
 * Shows one mock exam. Once the lazy view is built, it asks the presenter for the exam info, and
 * the getMockInfo callback caches that bean, fills the labels, starts a countdown and sets the
 * sign button from two fields, user_analog and state. The button's click handler reads the cached
 * bean to choose between signing up and asking whether the exam may be taken; the signMock and
 * isMock callbacks then update the button or open the test screen. The loading, network, empty and
 * error callbacks drive a placeholder frame whose retry buttons show loading and request the info
 * again.
 */
package com.bralabex.wheateandtest.frament;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.hss01248.dialog.StyledDialog;
import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.bean.MockInfoBean;
import com.bralabex.wheateandtest.bean.MockIsBean;
import com.bralabex.wheateandtest.bease.MvpFragment;
import com.bralabex.wheateandtest.mvp.contranct.MockContract;
import com.bralabex.wheateandtest.mvp.presenter.MockPresenter;
import com.bralabex.wheateandtest.ui.LnztTestActivity;
import com.bralabex.wheateandtest.util.EmptyViewUtils;
import com.bralabex.wheateandtest.util.TimeUtils;
import com.bralabex.wheateandtest.view.TimerTextView;
import com.bralabex.wheateandtest.view.TopBarView;

public class MockFragment extends MvpFragment<MockPresenter> implements MockContract.MockView {

   private TopBarView mockTop;
    private TextView mockName;
    private TextView mockStartToEndTime;
    private TimerTextView mockInvertTimer;
    private TextView tvSignMock;
    private TextView mockTime;
    private TextView mockExplain;
    /**
     * Holds the most recent dialog from showLoadView so closeLoadView can dismiss it.
     */
    private Dialog mDialog;
    /**
     * Set only by getMockInfo, and read by the click handler and the timer callback, so both
     * assume the info has already arrived; signMock changes its user_analog in place.
     */
    private MockInfoBean mMockIsBean;
    private ScrollView mScrollView;
    private FrameLayout mFrameLayout;
    private LinearLayout mLinearLayout;
    private TextView djs_tv;


    @Override
    protected MockPresenter onCreatePresenter() {
        return new MockPresenter(this);
    }


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_mock);
        initView();
        setListener();
        // Runs after initView and setListener, so the views the callbacks fill and the click
        // listener already exist when the reply comes back.
        mPresenter.getMockInfo();
    }

    @Override
    public void initView() {
        mockTop = (TopBarView) getViewById(R.id.mock_tb);
        mockTop.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        }, "模考大赛");

        mockName = (TextView) getViewById(R.id.mock_name);
        mockStartToEndTime = (TextView) getViewById(R.id.mock_startToEnd_time);
        mockInvertTimer = (TimerTextView) getViewById(R.id.mock_ievert_time);
        tvSignMock = (TextView) getViewById(R.id.mock_sign);
        mockTime = (TextView) getViewById(R.id.mock_time);
        mockExplain = (TextView) getViewById(R.id.mock_explain);
        mScrollView  = (ScrollView) getViewById(R.id.ss_vv);
        mFrameLayout  = (FrameLayout) getViewById(R.id.fl_empty_view);
        mLinearLayout  = (LinearLayout) getViewById(R.id.ff_emty);
        djs_tv  = (TextView) getViewById(R.id.djs_tv);
    }

    @Override
    protected void setListener() {

        tvSignMock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("点击了",""+ mMockIsBean.getData().getUser_analog());
                // user_analog 0 signs up and 1 asks the presenter whether the exam may start; any
                // other value only shows a toast.
                if (mMockIsBean.getData().getUser_analog()==0){
                    mPresenter.signMock(mMockIsBean.getData().getPaper_id());
                }else if (mMockIsBean.getData().getUser_analog()==1){
                    mPresenter.isMock(mMockIsBean.getData().getPaper_id());
                }else {
                    showErrorToast("已做答或未开始！");
                }
            }
        });

    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    public void isMock(MockIsBean isMock) {

       // Only a returned status of 2 opens the test screen and 3 shows a toast; any other value
       // does nothing.
       switch (isMock.getData().getUser_analog()){
           case 2:
               Intent intent = new Intent(getActivity(), LnztTestActivity.class);
               // The paper id comes from the cached info, not from the isMock reply, and isMk is
               // always passed as true.
               intent.putExtra("knowId",mMockIsBean.getData().getPaper_id());
               intent.putExtra("isMk",true);
               getActivity().startActivity(intent);
               break;
           case 3:
               showErrorToast("您已作答！");
               break;
       }

    }


    @Override
    public void signMock(  MockIsBean signMock) {
        //报名成功
        showToast(signMock.getMsg());
        // Setting the cached status to 1 makes the next tap go to isMock instead of signing up
        // again. The button is also disabled here, so it stays untappable until the timer callback
        // or a reload enables it.
        mMockIsBean.getData().setUser_analog(1);
        tvSignMock.setText("已报名");
        tvSignMock.setEnabled(false);
    }

    @Override
    public void getMockInfo(MockInfoBean mockInfo) {

        mMockIsBean = mockInfo;

        mockName.setText(mockInfo.getData().getPaper_name());
        try {
            // splitTime throws on a time that lacks a space or enough date or clock parts, and the
            // catch then shows the fallback label instead.
            mockStartToEndTime.setText("考试时间："+mockInfo.getData().getStart_time()+"至"+ splitTime(mockInfo.getData().getEnd_time()));
        }catch (Exception e){
            e.printStackTrace();
            mockStartToEndTime.setText("待定");
        }


        // The difference is split as a count of seconds. For example, 90061 gives 1 day (86400), 1
        // hour (3600), 1 minute (60) and 1 second, passed to setTimes in that order.
        long modTime = TimeUtils.getTimeDiff(mockInfo.getData().getStart_time(),mockInfo.getData().getEnd_time(),
                "yyyy-MM-dd HH:mm:ss");
        /* 将秒数拆分为天、时、分、秒 */
        long day = modTime / (24 * 3600);//1天=86400秒
        long hour = (modTime - day * 24 * 3600) / 3600;//1小时=3600秒
        long minute = (modTime - day * 24 * 3600 - hour * 3600) / 60;
        long second = modTime - day * 24 * 3600 - hour * 3600 - minute * 60;
        mockInvertTimer.setTimes(new long[]{day,hour,minute,second});
        mockInvertTimer.beginRun();




       try {
           mockTime.setText("考试时间："+splitTime(mockInfo.getData().getStart_time())+"-"+
                   splitTime(mockInfo.getData().getEnd_time()));
       }catch (Exception e){
           e.printStackTrace();
           mockTime.setText("待定");
       }

       mockExplain.setText(mockInfo.getData().getExam_explain());

        // This first pass sets the button from user_analog alone, and status 3 leaves it as laid
        // out. The state check further down runs afterwards and overrides it for any state other
        // than 1.
        switch (mockInfo.getData().getUser_analog()){
            case 0:
                tvSignMock.setText("课程报名");
                tvSignMock.setSelected(false);
                tvSignMock.setEnabled(true);
                break;
            case 1:
                tvSignMock.setText("已报名");
                tvSignMock.setSelected(true);
                tvSignMock.setEnabled(true);
                break;
            case 2:
                tvSignMock.setText("已做答");
                tvSignMock.setSelected(true);
                tvSignMock.setEnabled(false);
                djs_tv.setText("本次模块已作答" );
                mockInvertTimer.setVisibility(View.GONE);
                break;
            case 3:
                break;
        }

        // The callback reads the cached bean when it fires, so a sign-up done after loading still
        // lets the button switch to start when the timer reports the start time.
        mockInvertTimer.setmTimerCall(new TimerTextView.TimerCall() {
            @Override
            public void isBeginTime(boolean is) {
                //开考
                if (is&&mMockIsBean.getData().getUser_analog()==1){
                    tvSignMock.setText("开始考试");
                    tvSignMock.setEnabled(true);
                    tvSignMock.setSelected(false);
                }
            }
        });

       //state 1未开始 2进行时 其他为已结束
        mScrollView.setVisibility(View.VISIBLE);
        mLinearLayout.setVisibility(View.GONE);
        EmptyViewUtils.showSuccessDataEmpty(mFrameLayout);
        // For state 2, user_analog 0 and 2 repeat the first pass, while 1 becomes start with the
        // countdown hidden. Every state other than 1 and 2 disables the button and hides the
        // countdown.
        if (!mockInfo.getData().getState().equals("1")){
            if (mockInfo.getData().getState().equals("2")){
                switch (mockInfo.getData().getUser_analog()){
                    case 0:
                        tvSignMock.setText("课程报名");
                        tvSignMock.setSelected(false);
                        tvSignMock.setEnabled(true);
                        break;
                    case 1:
                        tvSignMock.setText("开始考试");
                        tvSignMock.setEnabled(true);
                        tvSignMock.setSelected(false);
                        djs_tv.setText("本次模块已开始" );
                        mockInvertTimer.setVisibility(View.GONE);
                        break;
                    case 2:
                        tvSignMock.setText("已做答");
                        tvSignMock.setSelected(true);
                        tvSignMock.setEnabled(false);
                        break;

                }

            }else {
                tvSignMock.setText("已经结束");
                tvSignMock.setEnabled(false);
                tvSignMock.setSelected(true);
                djs_tv.setText("本次模块已结束" );
                mockInvertTimer.setVisibility(View.GONE);
            }
        }



    }


    @Override
    public void showErrorToast(String msg) {
        showToast(msg);
    }

    @Override
    public void showLoadView(String msg) {
        // Each call replaces mDialog, so only the latest dialog can be closed by closeLoadView.
        mDialog = StyledDialog.buildLoading(msg).show();
    }

    @Override
    public void closeLoadView() {
        if (mDialog != null&& mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * Reduces a "yyyy-MM-dd HH:mm:ss" style string to month, day, hour and minute, dropping the
     * year and seconds. It throws ArrayIndexOutOfBoundsException when a part is missing, and both
     * callers catch it.
     */
    public String splitTime(String time){

        String [] s =time.split(" ");

        String[] s1 = s[0].split("-");

        String[] s2 = s[1].split(":");

        Log.e("获取的时间",s1[1]+"月"+s1[2]+"日"+s2[0]+":"+s2[1]);

        return s1[1]+"月"+s1[2]+"日"+s2[0]+":"+s2[1];

    }



    @Override
    public void ShowLoadView() {
        // Shows loading inside the placeholder frame, unlike showLoadView, which opens a dialog.
        EmptyViewUtils.showLoading(mFrameLayout);
    }

    @Override
    public void NoNetWork() {
        // Retry shows the frame's loading state and requests the info again; NoData and ErrorData
        // do the same.
        EmptyViewUtils.showNetErrorEmpty(mFrameLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("点击了","-----");
                ShowLoadView();
                mPresenter.getMockInfo();
            }
        });
    }

    @Override
    public void NoData() {
        EmptyViewUtils.showNoDataEmpty(mFrameLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowLoadView();
                mPresenter.getMockInfo();
            }
        });
    }

    @Override
    public void ErrorData() {
        EmptyViewUtils.showErrorDataEmpty(mFrameLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowLoadView();
                mPresenter.getMockInfo();
            }
        });
    }


}
