/*
 * Runs a paged question-answering session. The presenter reads the launching intent and loads the
 * questions, and ShowSucces puts them into modeleQuestion and builds the pager. The pager can also
 * reach positions past the last question, which the handlers treat separately. Answers arrive
 * through getSelectOption, which updates the current question, tracks answered positions in
 * haveDoCount and broadcasts the change on RxBus. A chronometer runs while questions are loaded;
 * it pauses in onPause and during the rest dialog, and resumes with its base shifted so paused
 * time is not counted.
 */
package com.bralabex.wheateandtest.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.mingle.sweetpick.SweetSheet;
import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.adapter.KnortAdapter;
import com.bralabex.wheateandtest.bean.CustomPath;
import com.bralabex.wheateandtest.bean.KnortBean;
import com.bralabex.wheateandtest.bean.ModuleQuestion;
import com.bralabex.wheateandtest.bease.MvpActivity;
import com.bralabex.wheateandtest.call.KnortViewPageToCall;
import com.bralabex.wheateandtest.call.ProblemPopuCall;
import com.bralabex.wheateandtest.call.ProblemSelectOptionCall;
import com.bralabex.wheateandtest.mApp;
import com.bralabex.wheateandtest.mvp.contranct.KnortContranct;
import com.bralabex.wheateandtest.mvp.presenter.KnortPresenter;
import com.bralabex.wheateandtest.popuwindow.KnortSheetPopuWindow;
import com.bralabex.wheateandtest.popuwindow.PainPaperPopuWindow;
import com.bralabex.wheateandtest.popuwindow.ProblemPopuWindow;
import com.bralabex.wheateandtest.rx.RxBus;
import com.bralabex.wheateandtest.util.EmptyViewUtils;
import com.bralabex.wheateandtest.util.ShapeUtils;
import com.bralabex.wheateandtest.util.StrUtils;
import com.bralabex.wheateandtest.util.TimeUtils;
import com.bralabex.wheateandtest.view.MySeekBar;
import com.bralabex.wheateandtest.view.TopBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

@SuppressWarnings("all")
public class KnortActivity extends MvpActivity<KnortPresenter> implements KnortContranct.KnortView, ViewPager.OnPageChangeListener, ProblemSelectOptionCall, ProblemPopuCall, KnortViewPageToCall {

    private FrameLayout mFrameLayout;
    /**
     * Questions in pager order; the pager position is used directly as the index. It stays empty
     * until ShowSucces, and whether it is empty decides if a load error shows a full-screen retry
     * view or only a toast.
     */
    private List<ModuleQuestion> modeleQuestion;
    private TopBarView problem_tb;
    private ViewPager mViewPage;
    private HashMap<String, CustomPath> userPenSaveData;
    private String paperId;
    private Chronometer mChronometer;
    /**
     * Elapsed-realtime at the last chronometer stop. Zero means the timer was never paused, so
     * resuming restarts it from the current time instead of shifting its base.
     */
    private long mRecordTime;
    private ImageView problem_sheet;
    private KnortAdapter mAdapter;
    /**
     * Pager positions of answered questions. Being a set, re-answering a question counts once. Its
     * size is the answered count passed to the answer sheet, and it is subtracted from the total
     * in the rest dialog.
     */
    private HashSet<Integer> haveDoCount;
    private ImageView problem_more;
    private ImageView problem_pen;
    /**
     * Session start time, taken from TimeUtils when a non-empty question list first loads, and
     * passed to the answer sheet.
     */
    private String TestTime;
    private LinearLayout left_back;
    /**
     * Loading dialog created by ShowDiaload and dismissed when UserSaveMsg reports a result.
     */
    private Dialog mDialog;
    private ImageView knort_left_img;
    private ImageView knort_right_img;
    private TextView problem_count;
    private MySeekBar knort_progress;
    private SweetSheet mSweetSheet3;
    private LinearLayout data_ll;
    String wrong_type;

    @Override
    protected KnortPresenter onCreatePresenter() {
        return new KnortPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_problem);
        mViewPage = getViewById(R.id.public_vp);
        mFrameLayout = getViewById(R.id.fl_empty_view);
        modeleQuestion = new ArrayList<>();
        userPenSaveData = new HashMap<>();
        mChronometer = getViewById(R.id.timer);
        problem_sheet = getViewById(R.id.problem_sheet);
        haveDoCount = new HashSet<>();
        problem_more = getViewById(R.id.problem_more);
        problem_pen = getViewById(R.id.problem_pen);
        left_back = getViewById(R.id.left_back);
        knort_left_img = getViewById(R.id.knort_left_img);
        knort_right_img = getViewById(R.id.knort_right_img);
        data_ll = getViewById(R.id.data_ll);
        knort_left_img.setSelected(false);
        knort_right_img.setSelected(true);
        problem_count = getViewById(R.id.problem_count);
        knort_progress = getViewById(R.id.knort_progress);
        // Starts the load: the presenter works from the launching intent, and results come back
        // through the view callbacks such as getData, ShowSucces and the error methods.
        mPresenter.getIntentData(getIntent());
    }

    @Override
    public void showErrorMsg(String msg) {
        // With nothing loaded, the error replaces the content with a retry view; clicking it shows
        // the loading view and repeats the intent-driven load. Once questions exist, only a toast
        // is shown and the session stays as it is.
        if (modeleQuestion == null || modeleQuestion.size() == 0) {
            EmptyViewUtils.showErrorDataEmpty(msg, mFrameLayout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowLoadView();
                    mPresenter.getIntentData(getIntent());
                }
            });
        } else {
            showToast(msg);
        }
    }

    @Override
    protected void setListener() {
        mViewPage.addOnPageChangeListener(this);
        problem_sheet.setOnClickListener(this);
        mChronometer.setOnClickListener(this);
        problem_more.setOnClickListener(this);
        problem_pen.setOnClickListener(this);
        left_back.setOnClickListener(this);
        knort_left_img.setOnClickListener(this);
        knort_right_img.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        //0.如果当前位置报错直接return*
        if (mViewPage.getCurrentItem() > modeleQuestion.size() - 1 && v.getId() != R.id.left_back && v.getId() != R.id.knort_right_img && v.getId() != R.id.knort_left_img) {
            return;
        }
        // With no questions loaded, only the back button responds, because every other branch
        // indexes modeleQuestion.
        if ((modeleQuestion == null || modeleQuestion.size() == 0) && v.getId() != R.id.left_back) {
            return;
        }
        if (v.getId() == R.id.problem_sheet) {
            KnortSheetPopuWindow knortSheetPopuWindow = new KnortSheetPopuWindow(
                    this, modeleQuestion,
                    modeleQuestion.get(mViewPage.getCurrentItem()).getReport_id(),
                    TestTime, haveDoCount.size(), modeleQuestion.get(mViewPage.getCurrentItem()).getPaper_id());
            // The launching intent must carry TestLib as a numeric string extra, because
            // Integer.parseInt throws on a missing or non-numeric value.
            knortSheetPopuWindow.setTestType(Integer.parseInt(getIntent().getStringExtra("TestLib")));
            knortSheetPopuWindow.showPopWin(getViewById(R.id.rl));
        } else if (v.getId() == R.id.timer) {
            // The message shows the question total minus the answered positions; for example, 20
            // questions with 7 answered shows 13.
            showMdDiaLog("休息一下", "您还有" + (modeleQuestion.size() - haveDoCount.size()) + "道未做", new MyDialogListener() {
                @Override
                public void onFirst() {
                    if (mRecordTime != 0) {
                        // Shifts the base forward by the paused span so the displayed time skips
                        // the break. For example, with base 1000 ms, stopped at 5000 and resumed
                        // at 8000, the base becomes 4000 and the display still reads 4 s.
                        mChronometer.setBase(mChronometer.getBase() + (SystemClock.elapsedRealtime() - mRecordTime));
                    } else {
                        mChronometer.setBase(SystemClock.elapsedRealtime());
                    }
                    mChronometer.start();
                }

                @Override
                public void onSecond() {

                }
            }, new String[]{"继续答题", ""});
            // The timer stops right after the dialog is shown, and the stop time recorded here is
            // what onFirst uses to shift the base.
            mChronometer.stop();
            mRecordTime = SystemClock.elapsedRealtime();
        } else if (v.getId() == R.id.problem_more) {
            String isSave = modeleQuestion.get(mViewPage.getCurrentItem()).getIs_favorites();
            boolean isFavorite;
            // A null, empty or "0" flag means not a favourite and any other value means favourite,
            // the same rule ProblemSaveSuccess flips by.
            if (isSave == null || isSave.equals("") || isSave.equals("0")) {
                isFavorite = false;
            } else {
                isFavorite = true;
            }
            Log.e("获取的类型", "" + modeleQuestion.get(mViewPage.getCurrentItem()).getQues_type());
            ProblemPopuWindow popuWindow = new ProblemPopuWindow(this, isFavorite, modeleQuestion.get(mViewPage.getCurrentItem()).getQuestion_id());
            popuWindow.showPopWin(getViewById(R.id.problem_rel));
            popuWindow.setMcall(this);
        } else if (v.getId() == R.id.problem_pen) {
            PainPaperPopuWindow window = new PainPaperPopuWindow(this,  modeleQuestion.get(mViewPage.getCurrentItem()).getQuestion_id());
            window.showPopWin(getViewById(R.id.problem_rel));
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
        } else if (v.getId() == R.id.knort_left_img) {
            // There is no bounds check here; ViewPager clamps the requested item to its valid page
            // range.
            mViewPage.setCurrentItem(mViewPage.getCurrentItem() - 1);
        } else if (v.getId() == R.id.knort_right_img) {
            mViewPage.setCurrentItem(mViewPage.getCurrentItem() + 1);
        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void getData(KnortBean bean) {
        // Called back with a request bean; the presenter then fetches the questions for it.
        mPresenter.getModuleQuestion(bean);
    }

    @Override
    public void ShowSucces(List<ModuleQuestion> datas) {
        try {
            // Clearing first makes a reload replace the earlier questions rather than append to
            // them. Any exception while clearing is swallowed.
            modeleQuestion.clear();
        } catch (Exception e) {

        }
        modeleQuestion.addAll(datas);
        mAdapter = new KnortAdapter(getSupportFragmentManager(), modeleQuestion,
                Integer.parseInt(getIntent().getStringExtra("TestLib")));
        mViewPage.setAdapter(mAdapter);
        // A limit above the question count means no page is destroyed when it is swiped off
        // screen.
        mViewPage.setOffscreenPageLimit(modeleQuestion.size() + 1);
        EmptyViewUtils.showSuccessDataEmpty(mFrameLayout);
        // Only a non-empty result starts the timer, records the start time and shows the arrows
        // and progress area. setViewPageItem(1, true) then shows the first question as 1 of the
        // total.
        if (datas != null && datas.size() != 0) {
            TestTime = TimeUtils.getNewTime();
            //开启计时器
            isStartJs();
            knort_right_img.setVisibility(View.VISIBLE);
            knort_left_img.setVisibility(View.VISIBLE);
            data_ll.setVisibility(View.VISIBLE);
            setViewPageItem(1, true);
        }
    }

    @Override
    public void UserSaveMsg(String msg) {
        showToast(msg);
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void ShowDiaload(String msg) {
        mDialog = StyledDialog.buildLoading(msg).show();
    }

    @Override
    public void ProblemSaveSuccess() {
        // Flips the current question's favourite flag: null, "0" or empty becomes "1", and
        // anything else becomes "0".
        if (modeleQuestion.get(mViewPage.getCurrentItem()).getIs_favorites() == null
                || modeleQuestion.get(mViewPage.getCurrentItem()).getIs_favorites().equals("0") || modeleQuestion.get(mViewPage.getCurrentItem()).getIs_favorites().equals("")) {
            modeleQuestion.get(mViewPage.getCurrentItem()).setIs_favorites("1");
        } else {
            modeleQuestion.get(mViewPage.getCurrentItem()).setIs_favorites("0");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Request code 1 returns a target page in ToPage, defaulting to 0. As in
                    // ToViewPage, the jump is posted with a 200 ms delay rather than applied at
                    // once.
                    final int page = data.getIntExtra("ToPage", 0);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mViewPage.setCurrentItem(page);
                        }
                    }, 200);
                    break;
            }
        }
    }

    @Override
    public void ShowLoadView() {
        EmptyViewUtils.showLoading(mFrameLayout);
    }

    @Override
    public void NoNetWork() {
        if (modeleQuestion == null || modeleQuestion.size() == 0) {
            EmptyViewUtils.showNetErrorEmpty(mFrameLayout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowLoadView();
                    mPresenter.getIntentData(getIntent());
                }
            });
        } else {
            showToast(getResources().getString(R.string.net_work_fail));
        }
    }

    @Override
    public void NoData() {
        // Unlike the other error callbacks, this one does nothing at all when questions are
        // already loaded.
        if (modeleQuestion == null || modeleQuestion.size() == 0) {
            EmptyViewUtils.showNoDataEmpty(mFrameLayout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowLoadView();
                    mPresenter.getIntentData(getIntent());
                }
            });
        }
    }

    @Override
    public void ErrorData() {
        if (modeleQuestion == null || modeleQuestion.size() == 0) {
            EmptyViewUtils.showErrorDataEmpty(mFrameLayout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowLoadView();
                    mPresenter.getIntentData(getIntent());
                }
            });
        } else {
            showToast(getResources().getString(R.string.request_fail));
        }
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Arrow highlight: at position 0 the left arrow is dimmed, at the position equal to the
        // question count the right arrow is dimmed, and at every other position both are lit.
        if (position == 0) {
            knort_left_img.setSelected(false);
            knort_right_img.setSelected(true);
        } else if (position == modeleQuestion.size()) {
            knort_left_img.setSelected(true);
            knort_right_img.setSelected(false);
        } else {
            knort_left_img.setSelected(true);
            knort_right_img.setSelected(true);
        }
        // Positions past the last question hide the progress bar and counter. Pages are numbered
        // from 1, so position 4 shows 5.
        if (modeleQuestion.size() - 1 < position) {
            setViewPageItem(position + 1, false);
        } else {
            setViewPageItem(position + 1, true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void postSave(String stId) {
        Log.e("获取到的getQues_type", modeleQuestion.get(mViewPage.getCurrentItem()).getQues_type() + "----" + stId);
        // Sends the id together with the question type of the page currently on screen.
        mPresenter.UserSaveTest(stId, modeleQuestion.get(mViewPage.getCurrentItem()).getQues_type());
    }

    @Override
    public void postCancelSave(String stId) {
        mPresenter.UserCancelSaveTest(stId, modeleQuestion.get(mViewPage.getCurrentItem()).getQues_type());
    }

    @Override
    public void ToJcView() {
        // Sends the current question id and the mobile number from the app's stored user info to
        // the presenter.
        mPresenter.ErrorRecovery(new String[]{modeleQuestion.get(mViewPage.getCurrentItem()).getQuestion_id(), mApp.getIntances().getUerInfo().getMobile()});
    }

    @Override
    public void proBlemShare(String stId) {
        ShapeUtils.getInstance().showShape(1, stId, "智能刷题");
    }

    @Override
    public void finshActivity() {
        finish();
    }

    @Override
    public void getSelectOption(String option, boolean isMoreOption) {//1.做过题了，就添加到ID中
        // bean and user_answer both come from the question on screen, and user_answer is read
        // before any change is made.
        ModuleQuestion bean = modeleQuestion.get(mViewPage.getCurrentItem());
        String user_answer = modeleQuestion.get(mViewPage.getCurrentItem()).getUser_answer();
        // When isMoreOption is set, the option replaces the answer outright and the pager advances
        // further down.
        if (isMoreOption) {
            haveDoCount.add(mViewPage.getCurrentItem());
            bean.setUser_answer(option);
        } else {
            if (user_answer == null || user_answer.equals("")) {
                bean.setUser_answer(option);
                haveDoCount.add(mViewPage.getCurrentItem());
            } else {
                // With an answer already present, StrUtils.SaveStr combines it with the new
                // option. A null or empty result removes this position from the answered set.
                String SaveStr = StrUtils.SaveStr(bean.getUser_answer(), option);
                if (SaveStr == null || SaveStr.equals("")) {
                    haveDoCount.remove(mViewPage.getCurrentItem());
                } else {
                    haveDoCount.add(mViewPage.getCurrentItem());
                }
                bean.setUser_answer(SaveStr);
            }
        }
        // Posts a one-entry map from the current position to the updated question on RxBus.
        Map<Integer, ModuleQuestion> map = new HashMap<>();
        map.put(mViewPage.getCurrentItem(), bean);
        RxBus.getDefault().post(map);
        //2.isMoreOption为true时，下一题
        if (isMoreOption) {
            mViewPage.setCurrentItem(mViewPage.getCurrentItem() + 1);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the timer and records the time only when questions exist, matching isStartJs,
        // which only restarts the timer in that case.
        if (mChronometer != null && modeleQuestion != null && modeleQuestion.size() != 0) {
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
     * Starts or resumes the chronometer, and does nothing until questions are loaded; it is called
     * from ShowSucces and onResume.
     */
    private void isStartJs() {
        if (modeleQuestion == null || modeleQuestion.size() == 0 || mChronometer == null) {

        } else {
            if (mRecordTime != 0) {
                mChronometer.setBase(mChronometer.getBase() + (SystemClock.elapsedRealtime() - mRecordTime));
            } else {
                mChronometer.setBase(SystemClock.elapsedRealtime());
            }
            mChronometer.start();
        }
    }

    @Override
    public void ToViewPage(final int num) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewPage.setCurrentItem(num);
            }
        }, 200);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // The back key opens the exit confirmation instead of reaching super and returns false;
        // finish runs only from the dialog's first button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showMdDiaLog("温馨提示", "你确定放弃答题，退出？", new MyDialogListener() {
                @Override
                public void onFirst() {
                    finish();
                }

                @Override
                public void onSecond() {

                }
            }, new String[]{"确定", "取消"});
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    /**
     * Updates the progress bar and counter for a 1-based page number, with the total shown as the
     * adapter count minus one. For example, count 11 at position 2 shows 3/10. mAdapter must
     * already be set, which holds once ShowSucces has run.
     */
    private void setViewPageItem(int currentItem, boolean isVisiti) {
        knort_progress.setVisibility(isVisiti ? View.VISIBLE : View.GONE);
        problem_count.setVisibility(isVisiti ? View.VISIBLE : View.GONE);
        knort_progress.setProgress(currentItem);
        knort_progress.setMax(mAdapter.getCount() - 1);
        problem_count.setText(currentItem + "/" + (mAdapter.getCount() - 1));
    }
}
