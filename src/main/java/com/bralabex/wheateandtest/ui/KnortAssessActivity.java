/*
 * Shows an answer report passed in through the intent. The report's module questions become a
 * table of per-module scores, built on an IO thread and handed to the list view on the main
 * thread. Two buttons open full or error-only analysis, the top bar shares the report, and
 * getQuesId opens analysis of a single question. onCreate reads the report before calling
 * initView, because initView needs it both for the share handler and to build the table.
 */
package com.bralabex.wheateandtest.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.adapter.KnortAssessAdapter;
import com.bralabex.wheateandtest.bean.KnortAssesBean;
import com.bralabex.wheateandtest.bean.KnortAssessModelQuestion;
import com.bralabex.wheateandtest.bean.KnortAssessTestData;
import com.bralabex.wheateandtest.bease.BaseActivity;
import com.bralabex.wheateandtest.call.LnztParseCall;
import com.bralabex.wheateandtest.util.ShapeUtils;
import com.bralabex.wheateandtest.util.ToActivityUtil;
import com.bralabex.wheateandtest.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressWarnings("all")
public class KnortAssessActivity extends BaseActivity implements LnztParseCall {

    /**
     * Report read from the "knortAssess" serializable extra. Every handler reads its ids from it,
     * so it must be set before initView runs.
     */
    private KnortAssesBean.KnortAssessData data;
    private TopBarView knortassess_tb;
    private ListView knortassess_lv;
    private TextView fullParse;
    private TextView errorParse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(getResources().getColor(R.color.main_bg),0);
        setContentView(R.layout.activity_knort_assess);
        data = (KnortAssesBean.KnortAssessData) getIntent().getSerializableExtra("knortAssess");
        // initView is called here, after data is read, because it builds the table from data.
        initView(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        knortassess_tb = getViewById(R.id.knortassess_tb);
        // Both the right-icon setup and the back-title setup are applied. The right icon shares
        // the report by its id with type 9.
        knortassess_tb.showRMore("答题报告", R.drawable.ic_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShapeUtils.getInstance().showShape(9, data.getReport_id(), "");
            }
        });
        knortassess_tb.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, "答题报告");
        knortassess_lv = getViewById(R.id.knortassess_lv);
        fullParse = getViewById(R.id.full_parse);
        errorParse = getViewById(R.id.error_parse);
        initData(data.getModel_question());
        setListener();
    }

    private void initData(final List<KnortAssessModelQuestion> knortAssessModelQuestions) {
        // The rows are built on an IO thread, and only the adapter is set on the main thread. An
        // exception while building, such as a null question list, reaches onError, which only logs
        // and leaves the list view without an adapter.
        Observable.create(new Observable.OnSubscribe<List<KnortAssessTestData>>() {
            @Override
            public void call(Subscriber<? super List<KnortAssessTestData>> subscriber) {
                subscriber.onNext(getUserAnswerReport(knortAssessModelQuestions));
            }
        }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<KnortAssessTestData>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("KnortAssessActivity", "build report list failed", e);
                    }

                    @Override
                    public void onNext(List<KnortAssessTestData> knortAssessTestDatas) {
                        knortassess_lv.setAdapter(new KnortAssessAdapter(KnortAssessActivity.this,
                                data,knortAssessTestDatas));
                    }
                });
    }

    private List<KnortAssessTestData> getUserAnswerReport(List<KnortAssessModelQuestion> knortAssessModelQuestions) {
        List<KnortAssessTestData> datas = new ArrayList<>();
        // Row 0 is a header of column titles, so n modules give n + 1 rows; for example, 3 modules
        // make 4 rows.
        KnortAssessTestData data = new KnortAssessTestData("考点",
                "考点总分", "考点数量", "我的得分");
        datas.add(data);
        for (KnortAssessModelQuestion knortAssessModelQuestion : knortAssessModelQuestions) {
            // Each module row holds the name, total score, question count as text and the user's
            // score, in the same column order as the header.
            KnortAssessTestData data1 = new KnortAssessTestData(knortAssessModelQuestion.getModule_name(),
                    knortAssessModelQuestion.getZ_scroe(), knortAssessModelQuestion.getSum() + "",
                    knortAssessModelQuestion.getD_score());
            datas.add(data1);
        }
        return datas;
    }

    @Override
    protected void setListener() {
        fullParse.setOnClickListener(this);
        errorParse.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both buttons open the same analysis screen with the paper and report ids; jsonType is
        // "1" for this button and "2" for the error button.
        if (v.getId() == R.id.full_parse) {//全文解析
            ToActivityUtil.toNextActivity(this, ParseLnztActivity.class,
                    new String[]{"papId","repId","jsonType"},new String[]{data.getPaper_id(),data.getReport_id(),"1"});
        } else if (v.getId() == R.id.error_parse) {
            ToActivityUtil.toNextActivity(this, ParseLnztActivity.class,
                    new String[]{"papId","repId","jsonType"},new String[]{data.getPaper_id(),data.getReport_id(),"2"});
        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void getQuesId(String queId) {
        // Opens single-question analysis for the given question id within this report, with
        // TestLib fixed at "2".
        ToActivityUtil.toNextActivity(this, ParseActivity.class
                , new String[]{"QuesId", "ParseId", "TestParse", "TestLib"},
                new String[]{queId, data.getReport_id(), "单题解析", "2"});
    }
}
