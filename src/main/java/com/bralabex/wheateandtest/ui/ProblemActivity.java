/*
 * Runs a timed question session. Questions for a test type and an optional knowledge-point id come
 * from the presenter and are shown one per ViewPager page. Options the user picks arrive through
 * ProblemSelectOptionCall and are written into that question's bean, while haveDoCount tracks
 * which pages hold an answer. Buttons open the answer sheet, a drawing screen, and a popup for
 * favorites, error reports and sharing, which reports back through the ProblemPopuCall methods
 * here. A Chronometer times the session. It is paused on onPause and resumed in isStartJs by
 * shifting its base so the paused span is not counted. savePosition records which page a favorite
 * request came from, so ProblemSaveSuccess updates that question.
 */
package com.bralabex.wheateandtest.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.mingle.sweetpick.SweetSheet;
import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.adapter.ProblemAdapter;
import com.bralabex.wheateandtest.bean.CustomPath;
import com.bralabex.wheateandtest.bean.ProblemBean;
import com.bralabex.wheateandtest.bease.MvpActivity;
import com.bralabex.wheateandtest.call.ProblemPopuCall;
import com.bralabex.wheateandtest.call.ProblemSelectOptionCall;
import com.bralabex.wheateandtest.mvp.contranct.ProblemContanct;
import com.bralabex.wheateandtest.mvp.presenter.ProblemPresenter;
import com.bralabex.wheateandtest.popuwindow.ProblemPopuWindow;
import com.bralabex.wheateandtest.util.EmptyViewUtils;
import com.bralabex.wheateandtest.util.ShapeUtils;
import com.bralabex.wheateandtest.util.StrUtils;
import com.bralabex.wheateandtest.util.TimeUtils;
import com.bralabex.wheateandtest.view.TopBarView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class ProblemActivity extends MvpActivity<ProblemPresenter> implements ProblemContanct.ProblemView, ViewPager.OnPageChangeListener, ProblemSelectOptionCall, ProblemPopuCall {
    private TopBarView problem_tb;
    private ImageView problem_more;
    private  ImageView problem_pen;
    private ViewPager mViewPage;
    private ProblemAdapter mAdapter;
    private FrameLayout mFrameLayout;
    private HashMap<String, CustomPath> userPenSaveData;
    private Chronometer mChronometer;
    private ImageView problem_sheet;
    private List<ProblemBean.ProblemData> data;
    private int TestType;
    /**
     * Page indices whose question currently has a non-empty answer. Its size is sent to the answer
     * sheet as "have_count".
     */
    private HashSet<Integer> haveDoCount;
    /**
     * Start time taken from TimeUtils when questions load, passed to the answer sheet as
     * "report_time".
     */
    private String TestTime;
    private LinearLayout left_back;
    /**
     * elapsedRealtime at the last pause of the timer. 0 means it was never paused, and isStartJs
     * then starts counting from zero.
     */
    private long mRecordTime;
    private RelativeLayout rl;
    //是否有按操作跳转其他
    private boolean isOncli=false;
    private SweetSheet mSweetSheet3;
    private String KdzlKnowsId;//考点知识点id
    String wrong_type;
    /**
     * Page that was current when a favorite or unfavorite request was sent. ProblemSaveSuccess
     * toggles this item rather than the page shown when the reply arrives.
     */
    private int savePosition;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_problem);
        // TestLib falls back to 1 when the caller sent none. PracticeRecordsActivity sends 1, 2, 3
        // or 5 from its getTestType.
        TestType=getIntent().getIntExtra("TestLib",1);
        KdzlKnowsId=getIntent().getStringExtra("KdzlKnowsId");
        mViewPage=(ViewPager)getViewById(R.id.public_vp);
        mFrameLayout=(FrameLayout)getViewById(R.id.fl_empty_view);
        data=new ArrayList<>();
        userPenSaveData=new HashMap<String, CustomPath>();
        mChronometer=(Chronometer)getViewById(R.id.timer);
        problem_sheet=(ImageView)getViewById(R.id.problem_sheet);
        haveDoCount=new HashSet<>();
        problem_more=(ImageView)getViewById(R.id.problem_more);
        problem_pen=(ImageView)getViewById(R.id.problem_pen);
        mPresenter.getProblemData(TestType,KdzlKnowsId);
        left_back=(LinearLayout)getViewById(R.id.left_back);
    }
    @Override
    protected void setListener() {
        // This activity is the single listener for page changes and for every button, and onClick
        // branches on the view id.
        mViewPage.setOnPageChangeListener(this);
        problem_sheet.setOnClickListener(this);
        mChronometer.setOnClickListener(this);
        problem_more.setOnClickListener(this);
        problem_pen.setOnClickListener(this);
        left_back.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        //没有数据不予操作,但是左上角退出管用
        if(data==null||data.size()==0){
            if(v.getId()!=R.id.left_back){
                return;
            }
        }
        // The answer sheet receives the full list, the first question's report id, the start time,
        // the answered count and the test type. Request code 1 returns a "ToPage" index that
        // onActivityResult uses to jump to that page.
        if(v.getId()==R.id.problem_sheet){
            Intent mIntent=new Intent();
            mIntent.setClass(this,AnswerSheetActivity.class);
            mIntent.putExtra("dataLists",(Serializable)data);
            mIntent.putExtra("report_id",data.get(0).getReport_id());
            mIntent.putExtra("report_time",TestTime);
            mIntent.putExtra("have_count",haveDoCount.size());
            mIntent.putExtra("TestLib",TestType);
            startActivityForResult(mIntent,1);

        }else if(v.getId()==R.id.timer){
            // Tapping the timer pauses it and stamps the pause moment. Counting resumes only when
            // isStartJs runs again, on the next onResume.
            mChronometer.stop();
            mRecordTime=SystemClock.elapsedRealtime();
        }else if(v.getId()==R.id.problem_more){//收藏
            boolean isColl=false;
            // An is_favorites value of 1 means the question is already a favorite. The popup gets
            // that flag and the question id, then calls back postSave or postCancelSave.
            if(data.get(mViewPage.getCurrentItem()).getIs_favorites()==1){
                isColl=true;
            }else {
                isColl=false;
            }
            ProblemPopuWindow mWindow=new ProblemPopuWindow(this,isColl,
                    data.get(mViewPage.getCurrentItem()).getQues_id());
            mWindow.showPopWin(getViewById(R.id.problem_rel)); mWindow.setMcall(this);

        }else if(v.getId()==R.id.problem_pen){
            Intent intent = new Intent();
            intent.setClass(this, PaintPaperActivity.class);
            // The drawing screen receives the current question's id under the key "Report_id".
            intent.putExtra("Report_id",data.get(mViewPage.getCurrentItem()).getQues_id() );
            startActivityForResult(intent, 2);

        }else if(v.getId()==R.id.left_back){
            // Asks for confirmation before leaving. Only the first button, "确定", finishes the
            // activity.
            showMdDiaLog("温馨提示", "你确定要退出？", new MyDialogListener() {
                @Override
                public void onFirst() {
                    finish();
                }

                @Override
                public void onSecond() {
                }
            }, new String[]{"确定", "取消"});
        }
    }
    @Override
    protected ProblemPresenter onCreatePresenter() {
        return new ProblemPresenter(this);
    }
    @Override
    public void ShowLoadView() {
        EmptyViewUtils.showLoading(mFrameLayout);
    }

    @Override
    public void NoNetWork() {
        EmptyViewUtils.showNetErrorEmpty(mFrameLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void NoData() {
        EmptyViewUtils.showNoDataEmpty(mFrameLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void ErrorData() {
        EmptyViewUtils.showErrorDataEmpty(mFrameLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void ShowSucces(List<ProblemBean.ProblemData> datas) {
        //清空
        try {
            data.clear();
        }catch (Exception e){

        }
        //添加
        data.addAll(datas);
        //实例化
        mAdapter=new ProblemAdapter(getSupportFragmentManager(),data);
        // A new adapter is built over the refilled list each time results arrive.
        mViewPage.setAdapter(mAdapter);
        EmptyViewUtils.showSuccessDataEmpty(mFrameLayout);
        // The offscreen limit equals the question count, so every page's fragment stays alive; for
        // example, 20 questions keep 20 pages in memory.
        mViewPage.setOffscreenPageLimit(data.size());
        // The start time and the timer are set only when at least one question arrived.
        if(datas!=null&&datas.size()!=0){
            TestTime= TimeUtils.getNewTime();
            isStartJs();
        }
    }

    @Override
    public void UserSaveMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void ShowDiaload(String msg) {

    }

    @Override
    public void ProblemSaveSuccess() {
        // Flips the favorite flag locally after the server call succeeds: 0 becomes 1 and any
        // other value becomes 0.
        if(data.get(savePosition).getIs_favorites()==0){//不是收藏
            data.get(savePosition).setIs_favorites(1);
        }else{
            data.get(savePosition).setIs_favorites(0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {


    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent dd) {
        super.onActivityResult(requestCode, resultCode, dd);
        if (resultCode==RESULT_OK){
            switch (requestCode){
                case 1:
                    // ToPage defaults to 0. The page switch is posted 200 ms later instead of
                    // being done at once.
                    final int page=dd.getIntExtra("ToPage",0);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mViewPage.setCurrentItem(page);
                        }
                    },200);
                    break;
            }
        }
    }



    @Override
    public void getSelectOption(String option,boolean isMore) {
        // mBean and userIdStr both come from the page currently shown, so the answer goes to
        // whatever question is visible.
        ProblemBean.ProblemData mBean= data.get(mViewPage.getCurrentItem());
        String userIdStr=data.get(mViewPage.getCurrentItem()).getUser_answer();
        if(isMore) {//如果是多选
            // When isMore is true, the incoming option replaces the stored answer outright, and
            // the page counts as answered.
            haveDoCount.add(mViewPage.getCurrentItem());
            mBean.setUser_answer(option);
            return;
        }

            //这是要截取，重新设置用户答案
            if (userIdStr == null || userIdStr.equals("")) {
                // First choice on a page: it is stored as is and the page is marked answered.
                mBean.setUser_answer(option);
                haveDoCount.add(mViewPage.getCurrentItem());
                return;
            }
            // Later choices are merged with the stored answer through StrUtils.SaveStr. A null or
            // empty merge result removes the page from haveDoCount, so the answered count falls.
            String newAswer=StrUtils.SaveStr(mBean.getUser_answer(),option);
            if(newAswer==null||newAswer.equals("")){
                haveDoCount.remove(mViewPage.getCurrentItem());
            }else{
                haveDoCount.add(mViewPage.getCurrentItem());
            }
        mBean.setUser_answer(newAswer);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pauses only when questions are loaded, stamping mRecordTime so that isStartJs can skip
        // the paused span.
        if (null != mChronometer && !isOncli&&data!=null&&data.size()!=0) {
            mChronometer.stop();
            mRecordTime = SystemClock.elapsedRealtime();
        }

    }
    @Override
    protected void onResume() {
        super.onResume();
        if (null != mChronometer && !isOncli) {
            // isStartJs returns at once when no questions are loaded, so resuming an empty screen
            // starts nothing.
            isStartJs();
        }
    }

    @Override
    public void postSave(String id) {
        // Records the current page before the request so that ProblemSaveSuccess updates the right
        // question.
        savePosition=mViewPage.getCurrentItem();
        mPresenter.UserSaveTest(id);
    }

    @Override
    public void postCancelSave(String st_id) {
        savePosition=mViewPage.getCurrentItem();
        mPresenter.UserCancelSaveTest(st_id);
    }

    /**纠错*/
    @Override
    public void ToJcView() {
        View v=LayoutInflater.from(this).inflate(R.layout.custom_dialog,null);
        final Dialog dialog=StyledDialog.buildCustom(v, Gravity.CENTER).show();
        Spinner mRxSpinner= (Spinner) v.findViewById(R.id.wrong_type);
        // Spinner entries come from the wrong_type_value array resource.
        ArrayAdapter<String>  mTypeAdapter=new ArrayAdapter<String>(ProblemActivity.this,R.layout.spinner_item,getResources().getStringArray(R.array.wrong_type_value));
        mTypeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        mRxSpinner.setAdapter(mTypeAdapter);
        mRxSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // The type is sent as a 1-based string; for example, the third entry gives "3".
                wrong_type=String.valueOf(i+1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        final EditText wrong_content=(EditText)v.findViewById(R.id.wrong_content);
        Button positive=(Button)v.findViewById(R.id.positive);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report is sent, and the dialog closed, only when getPhoneState() returns
                // true. Otherwise the dialog stays open.
                if(getPhoneState()){
                    mPresenter.ErrorRecovery(data.get(mViewPage.getCurrentItem()).getQues_id(),
                            wrong_type,wrong_content.getText().toString(),"00000000000");
                    dialog.dismiss();
                }
            }
        });
        Button negative=(Button)v.findViewById(R.id.negative);
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void proBlemShare(String id) {
        // Shares using type 1, the given id and the current question's stem text.
        ShapeUtils.getInstance().showShape(1,id,
                data.get(mViewPage.getCurrentItem()).getQues_stem());
    }

    private void isStartJs(){
        if(data==null||data.size()==0){
            return;
        }
        if(mRecordTime!=0){
            // The base moves forward by the paused span, so the shown time carries on from where
            // it stopped. For example, base 1000 paused at 5000 shows 4000 ms; resuming at 8000
            // sets the base to 4000, so it still shows 4000 ms.
            mChronometer.setBase(mChronometer.getBase()+(SystemClock.elapsedRealtime()-mRecordTime));
        }else{
            // Never paused, so the timer starts from zero now.
            mChronometer.setBase(SystemClock.elapsedRealtime());
        }
        mChronometer.start();
    }
}
