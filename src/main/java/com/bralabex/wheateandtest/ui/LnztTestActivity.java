/*
 * Runs a timed exam screen: the presenter loads groups of questions for the "knowId" and "isMk"
 * intent extras and reports back through the view callbacks here. A successful load is handed to
 * the handler, which builds the group pager and tab indicator, starts the elapsed-time chronometer
 * and a countdown whose end opens the answer sheet. Answer picks from the fragments come through
 * getSelectOption, which updates the question bean, the set of answered questions and an RxBus
 * event. The popup windows call back into this activity for favourites, error reports, sharing and
 * page jumps, each acting on the question the current fragment shows.
 */
package com.bralabex.wheateandtest.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.wb.photoLib.viewpagelib.TabPageIndicator;
import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.adapter.LnztAdapter;
import com.bralabex.wheateandtest.bean.KnortBean;
import com.bralabex.wheateandtest.bean.LnztTopBean;
import com.bralabex.wheateandtest.bean.ModuleQuestion;
import com.bralabex.wheateandtest.bease.MvpActivity;
import com.bralabex.wheateandtest.call.LnztCall;
import com.bralabex.wheateandtest.call.LnztToViewPageCall;
import com.bralabex.wheateandtest.call.ProblemPopuCall;
import com.bralabex.wheateandtest.call.ViewpageToPageCall;
import com.bralabex.wheateandtest.frament.LnztFragment;
import com.bralabex.wheateandtest.mApp;
import com.bralabex.wheateandtest.mvp.contranct.LnztTestContranct;
import com.bralabex.wheateandtest.mvp.presenter.LnztTestPresenter;
import com.bralabex.wheateandtest.popuwindow.LnztSheetPopuWindow;
import com.bralabex.wheateandtest.popuwindow.PainPaperPopuWindow;
import com.bralabex.wheateandtest.popuwindow.ProblemPopuWindow;
import com.bralabex.wheateandtest.rx.RxBus;
import com.bralabex.wheateandtest.util.EmptyViewUtils;
import com.bralabex.wheateandtest.util.ShapeUtils;
import com.bralabex.wheateandtest.util.StrUtils;
import com.bralabex.wheateandtest.util.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class LnztTestActivity extends MvpActivity<LnztTestPresenter> implements LnztTestContranct.LnztTestView, LnztCall, View.OnClickListener, ProblemPopuCall, LnztToViewPageCall, ViewpageToPageCall {
    private LinearLayout left_back;
    private Chronometer mChronometer;
    private ImageView problem_more, problem_sheet, problem_pen, right_test, left_test;
    /**
     * Elapsed-clock time when the chronometer was last stopped; zero means it has never been
     * paused, so a restart begins from the current time.
     */
    private long mRecordTime;
    private LnztAdapter adapter;
    private String knowid;
    private boolean isMk;
    private TabPageIndicator lnzt_top;
    private ViewPager lnzt_viewpage;
    private FrameLayout mFrameLayout;
    /**
     * The loaded groups; null or empty until the delayed handler message has run, and most click
     * handlers check this before indexing into it.
     */
    private List<LnztTopBean> lnztData;
    private Dialog mDialog;
    private RelativeLayout viewpageTag_rel;
    /**
     * Filled once by the handler from the group sizes and passed to the adapter and both
     * answer-sheet popups as the question total.
     */
    private int count=0;
    /**
     * Flat question indexes that hold an answer; being a set, answering the same question twice
     * counts once, so size() is the answered count shown in the sheet and the pause dialog.
     */
    private HashSet<Integer> haveDoCount;//已做
    /**
     * Question count of each group, in group order, as added by the handler loop.
     */
    private List<Integer> modelNum = new ArrayList<>();
    private MyCountDownTimer mc;
    private String newTime;
    private ProgressDialog mProgressDialog;

    /**
     * Handler created with the activity, so it runs on the thread that built it; message 1 carries
     * the loaded group list from showSuccessData.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    final List<LnztTopBean> stringList = (List<LnztTopBean>) msg.obj;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < stringList.size() - 1; i++) {
                                modelNum.add(stringList.get(i).getModuleQuestions().size());//每个分组的题目数
                                count += stringList.get(i).getModuleQuestions().size();//题库总数
                            }
                            lnztData = stringList;
                            Log.e("最大时间",lnztData.get(0).getPaper_time());
                            // The adapter gets the full list, the first group's questions, the
                            // question total and the per-group sizes.
                            adapter = new LnztAdapter(getSupportFragmentManager(), stringList,stringList.get(0).getModuleQuestions(),count,modelNum);
                            lnzt_viewpage.setAdapter(adapter);
                            lnzt_top.setViewPager(lnzt_viewpage);
                            lnzt_top.setVisibility(View.VISIBLE);
                            // Keeping as many offscreen pages as there are groups means every
                            // group fragment stays alive while paging.
                            lnzt_viewpage.setOffscreenPageLimit(stringList.size());
                            lnzt_viewpage.setCurrentItem(0);
                            // lnztData is set just above, so isStartJs now passes its data check
                            // and starts the chronometer.
                            isStartJs();
                            newTime = TimeUtils.getNewTime();
                            viewpageTag_rel.setVisibility(View.VISIBLE);
                            // Ten minutes is kept when the paper time does not parse as an
                            // integer.
                            int timeMax=10;
                            try {
                                timeMax=Integer.parseInt(lnztData.get(0).getPaper_time());
                            }catch (Exception e){

                            }
                            // Minutes to milliseconds with a one-second tick; for a paper time of
                            // "90" the countdown is 90*60*1000 = 5,400,000 ms, and a blank time
                            // gives 600,000 ms.
                            mc=new MyCountDownTimer(timeMax*60*1000,1000);
                            mc.start();
                        }
                    });
                    break;
                default:

                    break;
            }

        }
    };

    @Override
    protected LnztTestPresenter onCreatePresenter() {
        return new LnztTestPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_lnzt_test);
        knowid = getIntent().getStringExtra("knowId");
        isMk = getIntent().getBooleanExtra("isMk", false);
        lnzt_top = getViewById(R.id.indicator);
        lnzt_viewpage = getViewById(R.id.lnzt_viewpage);
        problem_sheet = getViewById(R.id.problem_sheet);
        mFrameLayout = getViewById(R.id.fl_empty_view);
        mChronometer = getViewById(R.id.timer);
        problem_pen = getViewById(R.id.problem_pen);
        problem_more = getViewById(R.id.problem_more);
        left_back = getViewById(R.id.left_back);
        right_test = getViewById(R.id.right_test);
        left_test = getViewById(R.id.left_test);
        viewpageTag_rel = getViewById(R.id.viewpageTag_rel);
        haveDoCount = new HashSet<Integer>();
        // The load is started only after all views and the answered set exist, since the success
        // path uses them.
        mPresenter.getLnztData(knowid, isMk);
    }


    @Override
    protected void setListener() {
        mChronometer.setOnClickListener(this);
        problem_pen.setOnClickListener(this);
        problem_more.setOnClickListener(this);
        left_back.setOnClickListener(this);
        problem_sheet.setOnClickListener(this);
        // On each page change the new current fragment is told the selected group index.
        lnzt_viewpage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                LnztFragment lnztFragment = adapter.getCurrentFragment();
                lnztFragment.setPageNo(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        right_test.setOnClickListener(this);
        left_test.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    /**
     * Loading, no-network, no-data and error callbacks all show their state in the empty-view
     * frame, and each retry button shows loading again and repeats the same request.
     */
    @Override
    public void ShowLoadView() {
        EmptyViewUtils.showLoading(mFrameLayout);
    }

    @Override
    public void NoNetWork() {
        EmptyViewUtils.showNetErrorEmpty(mFrameLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowLoadView();
                mPresenter.getLnztData(knowid, isMk);
            }
        });
    }

    @Override
    public void NoData() {
        EmptyViewUtils.showNoDataEmpty(mFrameLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowLoadView();
                mPresenter.getLnztData(knowid, isMk);
            }
        });
    }

    @Override
    public void ErrorData() {
        EmptyViewUtils.showErrorDataEmpty(mFrameLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowLoadView();
                mPresenter.getLnztData(knowid, isMk);
            }
        });
    }

    @Override
    public void showSuccessData(List<LnztTopBean> data) {
        // The frame is switched to its success state at once, while the pager setup is posted with
        // a 50 ms delay through the handler's message 1.
        EmptyViewUtils.showSuccessDataEmpty(mFrameLayout);
        Message message = new Message();
        message.what = 1;
        message.obj = data;
        handler.sendMessageDelayed(message, 50);
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void getSelectOption(String msg, boolean more, int pageNo) {
        // Looks up the question by the fragment's pageNo inside the group currently shown in the
        // pager.
        ModuleQuestion moduleQuestion=lnztData.get(lnzt_viewpage.getCurrentItem()).getModuleQuestions().get(pageNo);
        //当前已选答案
        String timu=lnztData.get(lnzt_viewpage.getCurrentItem()).getModuleQuestions().get(pageNo).getUser_answer();
        // Converts the in-group position into a flat index across groups by adding the sizes of
        // all earlier groups; with groups of 5 and 10 questions, group 1 and pageNo 3 give 5 + 3 =
        // 8.
        int pageIt=0;
        if (lnzt_viewpage.getCurrentItem()==0){
            pageIt=pageNo;
        }else {
            for (int i = 0; i < lnzt_viewpage.getCurrentItem(); i++) {
                pageIt+= lnztData.get(i).getModuleQuestions().size();
            }
            pageIt+=pageNo;
        }
        // With more set, the new pick replaces the stored answer and the question is marked
        // answered; the fragment is then moved on further down.
        if (more){
            haveDoCount.add(pageIt);
            moduleQuestion.setUser_answer(msg);
        }else {
            // Without more, an existing answer is combined with the new pick through
            // StrUtils.SaveStr; a null or empty result unmarks the question, so deselecting the
            // only choice clears it from the answered set.
            if(timu!=null&&!timu.equals("")){
                String str=StrUtils.SaveStr(moduleQuestion.getUser_answer(),msg);
                if (str==null||str.equals("")){
                    haveDoCount.remove(pageIt);
                }else {
                    haveDoCount.add(pageIt);
                }
                moduleQuestion.setUser_answer(str);
            }else {
                moduleQuestion.setUser_answer(msg);
                haveDoCount.add(pageIt);
            }
        }

        // Publishes the change on RxBus as a string map: "pa" is the question's group, "son" its
        // position within the group, "jg" the stored answer, which may be null or empty after a
        // deselect.
        Map<String,String> map=new HashMap<>();
        map.put("pa", moduleQuestion.getGroup()+"");
        map.put("son", pageNo+"");
        map.put("jg", moduleQuestion.getUser_answer());
        RxBus.getDefault().post(map);
        if (more){
            LnztFragment lnztFragment = adapter.getCurrentFragment();
            lnztFragment.setP();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Java groups this as (data loaded) OR (back button), so the back button works before
        // loading ends while every other button waits for data.
        if (lnztData != null && lnztData.size() != 0||v.getId()==R.id.left_back) {
            if (v.getId() == R.id.problem_more) {
                LnztFragment lnztFragment = adapter.getCurrentFragment();
                // The favourites and scratch-paper popups open only when the fragment's position
                // is non-zero, and that position is used directly as the index into the group's
                // questions.
                if (lnztFragment.getViewpageNum() != 0) {
                    String isSave = lnztData.get(lnzt_viewpage.getCurrentItem()).getModuleQuestions().get(lnztFragment.getViewpageNum()).getIs_favorites();
                    boolean b=false;
                    // A null, empty or "0" flag counts as not favourited; any other value counts
                    // as favourited.
                    if (isSave==null||isSave.equals("")||isSave.equals("0")){
                        b=false;
                    }else {
                        b=true;
                    }
                    ProblemPopuWindow problemPopuWindow = new ProblemPopuWindow(this,b, lnztData.get(lnzt_viewpage.getCurrentItem()).getModuleQuestions().get(lnztFragment.getViewpageNum()).getQues_id());
                    problemPopuWindow.showPopWin(getViewById(R.id.problem_rel));
                    problemPopuWindow.setMcall(this);
                }
            } else if (v.getId() == R.id.problem_pen) {
                LnztFragment lnztFragment = adapter.getCurrentFragment();
                if (lnztFragment.getViewpageNum() != 0) {
                    PainPaperPopuWindow popuWindow = new PainPaperPopuWindow(this, lnztData.get(lnzt_viewpage.getCurrentItem()).getModuleQuestions().get(lnztFragment.getViewpageNum()).getQues_id());
                    popuWindow.showPopWin(getViewById(R.id.problem_rel));
                }
            } else if (v.getId() == R.id.problem_sheet) {
                // Opens the answer sheet with the answered and total counts and the start time;
                // false here, against true when the countdown ends.
                LnztSheetPopuWindow knortSheetPopuWindow = new LnztSheetPopuWindow(this,lnztData,haveDoCount.size(),count,newTime,false);
                knortSheetPopuWindow.showPopWin(getViewById(R.id.rl));
            } else if (v.getId() == R.id.timer) {
                // The dialog reports count minus answered as the number left; with 20 questions
                // and 7 answered it shows 13.
                showMdDiaLog("休息一下", "您还有" + (count - haveDoCount.size()) + "道未做", new MyDialogListener() {
                    @Override
                    public void onFirst() {

                        if (mRecordTime != 0) {
                            // Shifts the base forward by the paused span so paused time is not
                            // counted; base 1000, paused at 5000 and resumed at 8000 gives base
                            // 4000, still showing 4000 ms elapsed.
                            mChronometer.setBase(mChronometer.getBase() + SystemClock.elapsedRealtime() - mRecordTime);
                        } else {
                            mChronometer.setBase(SystemClock.elapsedRealtime());
                        }
                        mChronometer.start();
                    }

                    @Override
                    public void onSecond() {

                    }
                }, new String[]{"继续答题", ""});
                // Only the chronometer pauses here; the countdown timer mc keeps running during
                // the break.
                mChronometer.stop();
                mRecordTime = SystemClock.elapsedRealtime();
            } else if (v.getId() == R.id.left_back) {
                showMdDiaLog("温馨提示", "你确定放弃答题，退出？", new MyDialogListener() {
                    @Override
                    public void onFirst() {
                        finish();
                    }

                    @Override
                    public void onSecond() {

                    }
                }, new String[]{"确定", "取消"});
            } else if (v.getId() == R.id.right_test) {
                LnztFragment lnztFragment = adapter.getCurrentFragment();
                lnztFragment.setP();
            } else if (v.getId() == R.id.left_test) {
                LnztFragment lnztFragment = adapter.getCurrentFragment();
                lnztFragment.setL();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The stop time is recorded only once data has loaded, matching isStartJs, which restarts
        // only in that case.
        if (mChronometer != null&&lnztData!=null&&lnztData.size()!=0) {
            mChronometer.stop();
            mRecordTime = SystemClock.elapsedRealtime();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mChronometer != null) {
            isStartJs();
        }
    }

    /**
     * Starts or resumes the elapsed chronometer, using mRecordTime to skip time spent stopped;
     * before data has loaded it does nothing.
     */
    private void isStartJs() {
        if(lnztData!=null&&lnztData.size()!=0){
            if (mChronometer != null) {
                if (mRecordTime != 0) {
                    mChronometer.setBase(mChronometer.getBase() + SystemClock.elapsedRealtime() - mRecordTime);
                } else {
                    mChronometer.setBase(SystemClock.elapsedRealtime());
                }
                mChronometer.start();
            }
        }

    }

    /**
     * Save and cancel-save both use the question at the fragment's position in the current group
     * and pass its type with the user id to the presenter.
     */
    @Override
    public void postSave(String UserId) {
        LnztFragment lnztFragment = adapter.getCurrentFragment();
        mPresenter.UserSaveTest(UserId, lnztData.get(lnzt_viewpage.getCurrentItem()).getModuleQuestions().get(lnztFragment.getViewpageNum()).getQues_type());
    }

    @Override
    public void postCancelSave(String UserId) {
        LnztFragment lnztFragment = adapter.getCurrentFragment();
        mPresenter.UserCancelSaveTest(UserId, lnztData.get(lnzt_viewpage.getCurrentItem()).getModuleQuestions().get(lnztFragment.getViewpageNum()).getQues_type());
    }

    @Override
    public void ToJcView() {
        LnztFragment lnztFragment = adapter.getCurrentFragment();
        // Sends the current question's id and the mobile number from the app's user info for an
        // error report.
        mPresenter.ErrorRecovery(new String[]{lnztData.get(lnzt_viewpage.getCurrentItem()).getModuleQuestions().get(lnztFragment.getViewpageNum()).getQues_id(), mApp.getIntances().getUerInfo().getMobile()});
    }

    @Override
    public void proBlemShare(String Id) {
        ShapeUtils.getInstance().showShape(2, Id, "历年真题");
    }


    @Override
    public void getData(KnortBean msg) {

    }

    @Override
    public void ShowSucces(List<ModuleQuestion> datas) {

    }

    /**
     * Shows the presenter's message and closes the loading dialog opened by ShowDiaload, if one
     * exists.
     */
    @Override
    public void UserSaveMsg(String msg) {
        Log.e("进来了","验证");
        showToast(msg);
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void ShowDiaload(String msg) {
        mDialog = StyledDialog.buildLoading(msg).show();
    }

    /**
     * Runs after a save or cancel succeeds and flips the local flag to keep the popup's state in
     * step: null, "0" or "" become "1", anything else becomes "0".
     */
    @Override
    public void ProblemSaveSuccess() {
        LnztFragment lnztFragment = adapter.getCurrentFragment();
        if (lnztData.get(lnzt_viewpage.getCurrentItem()).getModuleQuestions().get(lnztFragment.getViewpageNum()).getIs_favorites() == null ||
                lnztData.get(lnzt_viewpage.getCurrentItem()).getModuleQuestions().get(lnztFragment.getViewpageNum()).getIs_favorites().equals("0") ||
                lnztData.get(lnzt_viewpage.getCurrentItem()).getModuleQuestions().get(lnztFragment.getViewpageNum()).getIs_favorites().equals("")) {
            lnztData.get(lnzt_viewpage.getCurrentItem()).getModuleQuestions().get(lnztFragment.getViewpageNum()).setIs_favorites("1");
        } else {
            lnztData.get(lnzt_viewpage.getCurrentItem()).getModuleQuestions().get(lnztFragment.getViewpageNum()).setIs_favorites("0");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    data.getIntExtra("ToPage", 0);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                        }
                    }, 200);
                    break;
            }
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        // Before any data exists the error fills the screen with a retry button; once questions
        // are shown, a toast is used so the exam stays visible.
        if (lnztData == null || lnztData.size() == 0) {
            EmptyViewUtils.showErrorDataEmpty(msg, mFrameLayout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowLoadView();
                    mPresenter.getLnztData(knowid, isMk);
                }
            });
        } else {
            showToast(msg);
        }
    }

    /**
     * Moves the pager to group pagerId2, then passes pagerId + 1 to the fragment the adapter
     * reports as current.
     */
    @Override
    public void ToViewPage(int pagerId, int pagerId2) {
        lnzt_viewpage.setCurrentItem(pagerId2);
        LnztFragment lnztFragment = adapter.getCurrentFragment();
        lnztFragment.setB(pagerId+1);
    }

    @Override
    public void finashView() {
        finish();
    }

    /**
     * ToPageModel and ToPageLeft step one group forward or back; ViewPager clamps the index, so
     * stepping past either end stays on the first or last group.
     */
    @Override
    public void ToPageModel() {
        lnzt_viewpage.setCurrentItem(lnzt_viewpage.getCurrentItem() + 1);
    }

    @Override
    public void ToPageLeft() {
        lnzt_viewpage.setCurrentItem(lnzt_viewpage.getCurrentItem() - 1);
    }

    /**
     * Cancelling the countdown keeps onFinish from opening the answer sheet after the activity is
     * gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if(mc!=null){
                mc.cancel();
            }
        }catch (Exception e){

        }
    }

    /**
     * 自定义倒计时
     */
    class MyCountDownTimer extends CountDownTimer {


        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }

        @Override
        public void onFinish() {
            Log.e("---计时器结束","-----");
            LnztSheetPopuWindow knortSheetPopuWindow = new LnztSheetPopuWindow(LnztTestActivity.this,lnztData,haveDoCount.size(),count,newTime,true);
            knortSheetPopuWindow.showPopWin(getViewById(R.id.rl));
        }

        @Override
        public void onTick(long millisUntilFinished) {

            Log.e("----计时器",""+millisUntilFinished);
        }
    }

    /**
     * Builds and shows a cancellable spinner dialog with a download message; it lives only in a
     * local variable, not in mProgressDialog.
     */
    private void getProgressDialog() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setProgressNumberFormat("%1d KB/%2d KB");
        progressDialog.setMessage("正在下载...");
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }
}
