/*
 * Answer-sheet grid for a test paper: it shows the question list from its arguments, moves the
 * host to a tapped question and submits the paper. Answer changes arrive over RxBus as maps from
 * question index to ModuleQuestion; each one updates questionList and a set of answered indices.
 * Submitting calls the presenter's postData, and the postString callback posts the resulting
 * request with the first question's report and paper ids. The result callbacks open SmartActivity
 * or KnortAssessActivity and then ask the host to finish. The host activity must implement
 * KnortViewPageToCall.
 */
package com.bralabex.wheateandtest.frament;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.adapter.ProblemAnswerSheetAdapter;
import com.bralabex.wheateandtest.bean.ComPetentBean;
import com.bralabex.wheateandtest.bean.KnortAssesBean;
import com.bralabex.wheateandtest.bean.ModuleQuestion;
import com.bralabex.wheateandtest.bease.MvpFragment;
import com.bralabex.wheateandtest.call.KnortViewPageToCall;
import com.bralabex.wheateandtest.mvp.contranct.KnortSheetPopuWindowsCantranct;
import com.bralabex.wheateandtest.mvp.presenter.KnortSheetPopuWindowPresenter;
import com.bralabex.wheateandtest.rx.RxBus;
import com.bralabex.wheateandtest.ui.KnortAssessActivity;
import com.bralabex.wheateandtest.ui.SmartActivity;
import com.bralabex.wheateandtest.util.TimeUtils;
import com.bralabex.wheateandtest.view.TopBarView;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 专业实践 自定义答题卡 页面
 */

public class AnswerSheetFragment extends MvpFragment<KnortSheetPopuWindowPresenter> implements View.OnClickListener, KnortSheetPopuWindowsCantranct {

    //    测试类型  0 基础知识  1 专业实践  2 综合评价  3 临床综合 根据不同的测试类型传递不同的实体类
    private int testType;
    /**
     * Read from the arguments; bus events change answers in place, and the whole list is
     * submitted.
     */
    private List<ModuleQuestion> questionList;

    private ProblemAnswerSheetAdapter mAdapter;
    private GridView mGriview;
    private TopBarView mTopBatView;
    private View mView;
    private Context mContext;

    private Dialog mDialog;
    private String report_time;
    private TextView myserf_sign_in_exit_btn;
    private TextView post_test;
    private KnortViewPageToCall mCall;

    private Subscription subscription;
    private Observable observable;
    /**
     * Indices whose latest bus event carried a non-empty answer; questionList size minus this size
     * is the count of unanswered questions.
     */
    private HashSet<Integer> haveDoCount;

    public static AnswerSheetFragment newInstance(int type, List<ModuleQuestion> lists) {

        Bundle bundle = new Bundle();
        bundle.putInt("testType", type);
        // The list is cast to Serializable, so it must be a serializable implementation such as
        // ArrayList, or a ClassCastException is thrown here.
        bundle.putSerializable("questionList", (Serializable) lists);
        AnswerSheetFragment contentFragment = new AnswerSheetFragment();
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    @Override
    protected KnortSheetPopuWindowPresenter onCreatePresenter() {
        return new KnortSheetPopuWindowPresenter(this);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.activity_answer_sheet);

        Bundle bundle = getArguments();
        // Captured when the view is built and sent later as report_time.
        report_time = TimeUtils.getNewTime();
        if (bundle != null) {
            testType = bundle.getInt("testType");
            questionList = (List<ModuleQuestion>) bundle.getSerializable("questionList");
        }
        // Starts empty, so questions already answered in the passed list count as unanswered until
        // a bus event reports them.
        haveDoCount = new HashSet<>();
        myserf_sign_in_exit_btn = getViewById(R.id.myserf_sign_exit_btn);

        // Takes any Map posted on the bus; the subscriber treats keys as question indices and
        // values as ModuleQuestion.
        observable = RxBus.getDefault().register(Map.class);

        // Delivered on the main thread because the handler notifies the grid adapter.
        subscription = observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Map<Integer, ModuleQuestion>>() {
            @Override
            public void call(Map<Integer, ModuleQuestion> integerModuleQuestionMap) {

                for (Integer key : integerModuleQuestionMap.keySet()) {
                    try {
                        // Example: an event {3: answer "A"} adds 3 to the set, and a later {3:
                        // answer ""} removes it, raising the unanswered count by one.
                        if (integerModuleQuestionMap.get(key).getUser_answer() != null &&
                                !integerModuleQuestionMap.get(key).getUser_answer().equals("")) {

                            haveDoCount.add(key);

                        } else {

                            haveDoCount.remove(key);
                        }
                        // A null value or a key outside questionList throws inside the try; the
                        // catch skips that entry and the loop goes on.
                        questionList.get(key).setUser_answer(integerModuleQuestionMap.get(key).getUser_answer());
                        mAdapter.notifyDataSetChanged();
                    } catch (Exception e) {

                    }

                }


            }
        });
        // Runs after the subscription is set and needs questionList from the arguments.
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        mGriview = getViewById(R.id.problem_gv);
        mTopBatView = getViewById(R.id.problem_tb);
        mTopBatView.setVisibility(View.GONE);
        mAdapter = new ProblemAnswerSheetAdapter(getActivity());
        mAdapter.setModuleQuestions(questionList);
        mGriview.setAdapter(mAdapter);
        post_test = getViewById(R.id.post_test);
        setListener();
    }

    @Override
    public void setListener() {
        mGriview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The grid position is passed to the host as the page to show, and then
                // StyledDialog.dismiss() is called.
                mCall.ToViewPage(position);
                StyledDialog.dismiss();
            }
        });
        post_test.setOnClickListener(this);
    }



    @Override
    public boolean isLazyFragment() {
        return false;
    }

    public void SetVp(String msg) {

    }

    @Override
    protected void onDestroyViewLazy() {
        // Unsubscribing stops bus events from reaching the list and adapter after the view is
        // destroyed.
        if (!subscription.isUnsubscribed()) {

            subscription.unsubscribe();
        }

        super.onDestroyViewLazy();

    }

    @Override
    public void onClick(View view) {
        // Example: with 20 questions and 17 answered indices the alert reports 3 unfinished; at 0
        // the paper is posted at once.
        if (questionList.size() - haveDoCount.size() > 0) {

            StyledDialog.buildMdAlert("温馨提示", "您还有" + (questionList.size() - haveDoCount.size()) + "道题未做完，确定交卷吗？", new MyDialogListener() {
                @Override
                public void onFirst() {
                    // Only the first button submits; the second does nothing.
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

    @Override
    public void showLoading() {
        // Unlike the alerts, this spinner can be cancelled through both of its cancel flags.
        mDialog = StyledDialog.buildLoading("提交中").setCancelable(true, true).show();
    }

    @Override
    public void showClose() {
        if (mDialog != null) {
            mDialog.dismiss();
        }

    }

    @Override
    public void showErrorMsg(String msg) {
        // Dismisses the loading dialog before the single-button error alert is shown.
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

    @Override
    public void postString(String request) {
        // Takes report_id and paper_id from the first question, so an empty list throws
        // IndexOutOfBoundsException.
        mPresenter.postTestData(questionList.get(0).getReport_id(), report_time, request, questionList.get(0).getPaper_id());

    }

    @Override
    public void ToZnstActivity(ComPetentBean comPetent) {
        showClose();
        Intent intent = new Intent();
        intent.setClass(getActivity(), SmartActivity.class);
        intent.putExtra("comPetentBean", comPetent);
        intent.putExtra("TestLib", testType);
        startActivity(intent);
        // After the result screen starts, the host is asked to finish, so the test screen is not
        // returned to.
        mCall.finshActivity();
    }

    @Override
    public void ToLnztActivity(KnortAssesBean knortAsses) {
        showClose();
        Intent intent = new Intent();
        intent.setClass(getActivity(), KnortAssessActivity.class);
        intent.putExtra("knortAssess", knortAsses.getData());
        startActivity(intent);
        mCall.finshActivity();
    }

    @Override
    public void onAttach(Context context) {
        // The cast throws ClassCastException if the host activity does not implement
        // KnortViewPageToCall; mCall is set before super.onAttach runs.
        mCall = (KnortViewPageToCall) context;
        super.onAttach(context);
    }
}
