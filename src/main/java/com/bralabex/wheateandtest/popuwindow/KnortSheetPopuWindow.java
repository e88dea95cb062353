/*
 * Shows a full-screen answer sheet for a module test and can submit the test. A grid of
 * ModuleQuestion cells moves the host's pager to the tapped question. The visible submit button
 * first warns about unanswered questions, then calls the presenter's postData with the list and
 * testType. The presenter calls back into this view to show or close the loading dialog and to
 * report errors. It then calls postString, which adds the report id, time and paper id given to
 * the constructor. Finally ToZnstActivity or ToLnztActivity opens a result screen, finishes the
 * host and dismisses the sheet.
 */
package com.bralabex.wheateandtest.popuwindow;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.adapter.ProblemAnswerSheetAdapter;
import com.bralabex.wheateandtest.bean.ComPetentBean;
import com.bralabex.wheateandtest.bean.KnortAssesBean;
import com.bralabex.wheateandtest.bean.ModuleQuestion;
import com.bralabex.wheateandtest.call.KnortViewPageToCall;
import com.bralabex.wheateandtest.mvp.contranct.KnortSheetPopuWindowsCantranct;
import com.bralabex.wheateandtest.mvp.presenter.KnortSheetPopuWindowPresenter;
import com.bralabex.wheateandtest.ui.KnortAssessActivity;
import com.bralabex.wheateandtest.ui.SmartActivity;
import com.bralabex.wheateandtest.util.PhoneUtils;
import com.bralabex.wheateandtest.view.TopBarView;

import java.util.List;

public class KnortSheetPopuWindow extends PopupWindow implements View.OnClickListener, KnortSheetPopuWindowsCantranct {

    private Context mContext;
    private View mView;
    private GridView mGriview;
    private TopBarView mTopBatView;
    private TextView post_test;
    private KnortViewPageToCall mCall;
    private KnortSheetPopuWindowPresenter mPresenter = new KnortSheetPopuWindowPresenter(this);
    private List<ModuleQuestion> questionList;
    private Dialog mDialog;
    /**
     * The answered count supplied by the caller; onClick compares it with questionList.size() to
     * find how many are still unanswered.
     */
    private int havedoCount;
    private String report_id, paperId;
    private String report_time;
    private ProblemAnswerSheetAdapter mAdapter;
    private int testType;

    /**
     * The report fields are stored before any view is built, because only postString and onClick
     * read them later.
     */
    public KnortSheetPopuWindow(Context mContext, List<ModuleQuestion> questionList, String mReport_id, String mReport_time, int mHave_count, String mPaperId) {
        this.havedoCount = mHave_count;
        this.report_id = mReport_id;
        this.report_time = mReport_time;
        this.mContext = mContext;
        this.paperId = mPaperId;
        // The host Context must implement KnortViewPageToCall, or this cast throws
        // ClassCastException.
        mCall = (KnortViewPageToCall) mContext;
        this.questionList = questionList;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.activity_answer_sheet, null);
        setContentView(mView);
        setWidth(PhoneUtils.getPhoneWidth(mContext));
        //设置弹窗的高度为屏幕高度
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        //设置弹窗可聚焦
        setFocusable(true);
        //设置弹窗外部不可点击
        setOutsideTouchable(false);
        //设置背景一个有色差别透明度的背景
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
        initView();
    }

    public void setTestType(int testType) {
        this.testType = testType;
    }

    private void initView() {
        mGriview = (GridView) mView.findViewById(R.id.problem_gv);
        mTopBatView = (TopBarView) mView.findViewById(R.id.problem_tb);
        mTopBatView.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        }, "答题卡");
        mAdapter = new ProblemAnswerSheetAdapter(mContext);
        mAdapter.setModuleQuestions(questionList);
        mGriview.setAdapter(mAdapter);
        post_test = (TextView) mView.findViewById(R.id.post_test);
        // In this sheet the submit button is shown, and setListener wires it to onClick.
        post_test.setVisibility(View.VISIBLE);
        setListener();
    }

    protected void setListener() {
        mGriview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ModuleQuestion moduleQuestion = (ModuleQuestion) adapterView.getItemAtPosition(i);
                // Uses the question number rather than the grid position: ques_num 1 goes to page
                // 0. This assumes ques_num is 1-based and matches the pager's order.
                mCall.ToViewPage(moduleQuestion.getQues_num() - 1);
                dismiss();
            }
        });
        post_test.setOnClickListener(this);
    }

    public void onClick(View view) {
        // Example: with 20 questions and havedoCount 17, the dialog reports 3 unanswered.
        // Confirming posts the test and cancelling does nothing. When havedoCount is at least the
        // list size, the test is posted at once with no prompt.
        if (questionList.size() - havedoCount > 0) {
            StyledDialog.buildMdAlert("温馨提示", "您还有" + (questionList.size() - havedoCount) + "道题未做完，确定交卷吗？", new MyDialogListener() {
                @Override
                public void onFirst() {
                    // testType is 0 unless setTestType was called before the user submits.
                    mPresenter.postData(questionList, testType);
                }

                @Override
                public void onSecond() {

                }
            }).setBtnText("确定", "取消").show();
        } else {
            mPresenter.postData(questionList, testType);
        }
    }

    public void showPopWin(View view) {
        if (!isShowing()) {
            showAtLocation(view, Gravity.CENTER, 0, 0);
        }
    }

    public void showLoading() {
        // mDialog holds the latest loading dialog so that showClose can dismiss it.
        mDialog = StyledDialog.buildLoading("提交中").setCancelable(true, true).show();
    }

    public void showClose() {
        if (mDialog != null)
            mDialog.dismiss();
    }

    public void showErrorMsg(String msg) {
        // Closes the loading dialog before showing the message; the buttons do nothing beyond
        // closing the alert.
        showClose();
        StyledDialog.buildMdAlert("温馨提示", msg, new MyDialogListener() {
            @Override
            public void onFirst() {

            }

            @Override
            public void onSecond() {

            }
        }).setBtnText("确定", null).show();
    }

    public void postString(String postJson) {
        // Presenter callback that pairs the built JSON with the report id, time and paper id from
        // the constructor.
        mPresenter.postTestData(report_id, report_time, postJson, paperId);
    }

    @Override
    public void ToZnstActivity(ComPetentBean comPetentBean) {
        showClose();
        Intent intent = new Intent();
        intent.setClass(mContext, SmartActivity.class);
        intent.putExtra("comPetentBean", comPetentBean);
        intent.putExtra("TestLib", testType);
        mContext.startActivity(intent);
        // The host is finished first, and then the popup is dismissed so that it does not outlive
        // the host.
        mCall.finshActivity();
        dismiss();
    }

    @Override
    public void ToLnztActivity(KnortAssesBean knortAssesBean) {
        showClose();
        Intent intent = new Intent();
        intent.setClass(mContext, KnortAssessActivity.class);
        // Only getData() of the bean travels under "knortAssess".
        intent.putExtra("knortAssess", knortAssesBean.getData());
        mContext.startActivity(intent);
        mCall.finshActivity();
        dismiss();
    }

}
