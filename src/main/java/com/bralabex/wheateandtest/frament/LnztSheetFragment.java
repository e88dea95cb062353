/*
 * Answer sheet for a paper that lists every section's questions through LnztSheetTopAdapter,
 * counts how many are answered and submits through KnortSheetPopuWindowPresenter. Answers arrive
 * on RxBus as Maps with "pa" (section index), "son" (question index) and "jg" (answer), and each
 * one updates the matching ModuleQuestion and the answered count. The submit button calls
 * postLnztData, and the contract callback postString then sends the result with the first
 * question's report and paper ids and the time taken when the view was built. ToLnztActivity opens
 * KnortAssessActivity with the report and asks the host, a LnztToViewPageCall, to finish.
 */
package com.bralabex.wheateandtest.frament;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.adapter.LnztSheetTopAdapter;
import com.bralabex.wheateandtest.bean.ComPetentBean;
import com.bralabex.wheateandtest.bean.KnortAssesBean;
import com.bralabex.wheateandtest.bean.LnztTopBean;
import com.bralabex.wheateandtest.bease.MvpFragment;
import com.bralabex.wheateandtest.call.LnztToViewPageCall;
import com.bralabex.wheateandtest.mvp.contranct.KnortSheetPopuWindowsCantranct;
import com.bralabex.wheateandtest.mvp.presenter.KnortSheetPopuWindowPresenter;
import com.bralabex.wheateandtest.rx.RxBus;
import com.bralabex.wheateandtest.ui.KnortAssessActivity;
import com.bralabex.wheateandtest.util.TimeUtils;
import com.bralabex.wheateandtest.util.ToActivityUtil;
import com.bralabex.wheateandtest.view.TopBarView;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class LnztSheetFragment extends MvpFragment<KnortSheetPopuWindowPresenter> implements KnortSheetPopuWindowsCantranct{
    private List<LnztTopBean> top;
    private LnztSheetTopAdapter mAdapter;
    private TopBarView sheet_tb;
    private Dialog mDialog;
    private ListView mListView;
    /**
     * countNum is the total number of questions, parsed from the "count" argument; haveDoCount is
     * the answered count kept by the RxBus subscriber.
     */
    private int countNum;
    private int haveDoCount;
    private TextView post_lnzt;
    private String newTime;
    private LnztToViewPageCall mCall;

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    public static LnztSheetFragment newInstance(List<LnztTopBean> questionList,String countNum) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("questionList",(Serializable) questionList);
        bundle.putString("count",countNum);
        LnztSheetFragment contentFragment = new LnztSheetFragment();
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
        setContentView(R.layout.lnzt_sheet_view);
         top = (List<LnztTopBean>) getArguments().getSerializable("questionList");
         // A missing or non-numeric "count" argument makes parseInt throw NumberFormatException.
         countNum = Integer.parseInt(getArguments().getString("count"));
        mListView = (ListView) getViewById(R.id.lnztsheet_lv);
        sheet_tb = (TopBarView) getViewById(R.id.sheet_tb);
        sheet_tb.setVisibility(View.GONE);
        post_lnzt = (TextView) getViewById(R.id.post_lnzt);
        mAdapter = new LnztSheetTopAdapter(top,getActivity());
        mListView.setAdapter(mAdapter);
        // Captured once here and passed as the start time to postTestData on submission.
        newTime = TimeUtils.getNewTime();
        observable = RxBus.getDefault().register(Map.class);
        subscription = observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Map<String, String>>() {
            @Override
            public void call(Map<String, String> map) {
                // The key joins the section and question indexes, so pa "1" with son "4" gives
                // "1_4" and a question answered twice counts once.
                String key = map.get("pa")+"_"+map.get("son");
                // A non-empty answer adds the key and raises the count only if the key is new. An
                // empty or null answer removes the key and lowers the count only if it was
                // present, so haveDoCount stays equal to answeredKeys.size().
                if (map.get("jg")!=null&&!map.get("jg").equals("")){
                    if (answeredKeys.add(key)) haveDoCount++;
                }else {
                    if (answeredKeys.remove(key)) haveDoCount--;
                }
                // pa and son must parse as ints that index into top and its question lists, or the
                // subscriber throws.
                top.get(Integer.parseInt(map.get("pa"))).getModuleQuestions().get(Integer.parseInt(map.get("son"))).setUser_answer(map.get("jg"));
                mAdapter.notifyDataSetChanged();
            }
        });
        setListener();

    }
    private Subscription subscription;
    private Observable observable;
    /**
     * Although it is declared after onCreateViewLazy, the set is initialized at construction, so
     * it exists before the first event arrives.
     */
    private Set<String> answeredKeys = new HashSet<>();
    @Override
    protected void setListener() {
        post_lnzt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with countNum 40 and haveDoCount 35, a prompt reports 5 unanswered;
                // "确定" submits and "取消" does nothing. With every question answered it submits
                // straight away.
                if (countNum-haveDoCount>0){
                    StyledDialog.buildMdAlert("温馨提示", "您还有"+(countNum-haveDoCount)+"道题未做完，确定交卷吗？", new MyDialogListener() {
                        @Override
                        public void onFirst() {
                            mPresenter.postLnztData(top,2);
                        }

                        @Override
                        public void onSecond() {

                        }
                    }).setBtnText("确定", "取消").show();
                }else mPresenter.postLnztData(top,2);

            }

        });
    }
    @Override
    protected void onDestroyViewLazy() {
        // Unsubscribing stops bus events from reaching the destroyed view and its adapter.
        if (!subscription.isUnsubscribed()){
            subscription.unsubscribe();
        }
        super.onDestroyViewLazy();
    }

    @Override
    public void showLoading() {
        // showClose and showErrorMsg dismiss this dialog.
        mDialog = StyledDialog.buildLoading("提交中...").show();
    }

    @Override
    public void showClose() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        // The loading dialog is closed first so the error alert does not sit under it.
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
    public void postString(String str) {
        Log.e("kankanjson","-----"+str);
        // Uses the ids of the first question in the first section, so top must hold at least one
        // section with one question.
        mPresenter.postTestData(top.get(0).getModuleQuestions().get(0).getReport_id(),newTime,str,top.get(0).getModuleQuestions().get(0).getPaper_id()  );
    }

    @Override
    public void ToZnstActivity(ComPetentBean comPetentBean) {

    }

    @Override
    public void ToLnztActivity(KnortAssesBean knortAssesBean) {
        Log.e("看看这个里","-----");
        ToActivityUtil.toNextActivity(getActivity(), KnortAssessActivity.class,new String[]{"knortAssess"},new Object[]{knortAssesBean.getData()});
        // The host is told to finish only after KnortAssessActivity has been started; mCall is set
        // in onAttach.
        mCall.finashView();
    }
    @Override
    public void onAttach(Context context) {
        mCall = (LnztToViewPageCall) context;
        super.onAttach(context);
    }
}
