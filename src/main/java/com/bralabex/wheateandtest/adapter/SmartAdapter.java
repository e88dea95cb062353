/*
 * Renders a test report as a fixed two-row list. Row 0 is a summary with the correct count, the
 * total count and a one-row table of test type, duration, submit time and correct rate. Row 1 is a
 * grid of per-question results. Both rows read from the same ComPetentBean passed at construction.
 * testType is a numeric string that both labels the test and is passed on when a grid cell is
 * clicked, which opens ParseActivity for that question of this report.
 */
package com.bralabex.wheateandtest.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.bean.ComPetentBean;
import com.bralabex.wheateandtest.bean.TableBean;
import com.bralabex.wheateandtest.ui.ParseActivity;
import com.bralabex.wheateandtest.util.TimeUtils;
import com.bralabex.wheateandtest.util.ToActivityUtil;
import com.bralabex.wheateandtest.view.MyGrideView;
import com.bralabex.wheateandtest.view.MyListView;

import java.util.ArrayList;
import java.util.List;

public class SmartAdapter extends BaseAdapter {

    /**
     * Values returned by getItemViewType and matched by the literal cases in getView; with
     * ITEM_COUNT at 3, both fall inside the range the list allows.
     */
    private int ITEM_TOP=1;
    private int ITEM_BOTTOM=2;
    private int ITEM_COUNT=3;
    private Context mContext;

    private ComPetentBean comPetentBean;

    private String  testType;

    public SmartAdapter(Context mContext,ComPetentBean mComPetentBean,String testType){

        this.mContext=mContext;
        this.comPetentBean=mComPetentBean;
        this.testType=testType;
    }

    @Override
    public int getCount() {
        // Always two rows, whatever the report contains.
        return 2;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        return ITEM_COUNT;
    }
    @Override
    public int getItemViewType(int position) {
        int mType;
        switch (position) {
            case 0:
                mType=ITEM_TOP;
                break;
            case 1:
                mType=ITEM_BOTTOM;
                break;
            default:
                // Not reached while getCount stays at 2; BaseAdapter's default here is 0, which
                // getView turns into a null view.
                mType=super.getItemViewType(position);
                break;
        }
        return mType;
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View mView;
        int itemType=getItemViewType(i);
        switch (itemType) {
            case 1:
                mView=setTopView(view,i);
                break;
            case 2:
                mView=setBottomView(view,i);
                break;
            default:
                mView=null;
                break;
        }
        return mView;
    }

    /**
     * Every text and the inner table are rebuilt on each bind, so a recycled row never keeps old
     * values.
     */
    private View setTopView(View mView,int postion){

        View view;
        SmartTopHolder hoder;
        if(mView==null){

            hoder=new SmartTopHolder();
            view=LayoutInflater.from(mContext).inflate(R.layout.smart_top_item,null);
            hoder.smart_top_lv= (MyListView) view.findViewById(R.id.smart_top_lv);
            hoder.right_count= (TextView) view.findViewById(R.id.right_count);
            hoder.answer_count= (TextView) view.findViewById(R.id.answer_count);
            hoder.kd_tv= (TextView) view.findViewById(R.id.kd_tv);
            hoder.kdzf_tv= (TextView) view.findViewById(R.id.kdzf_tv);
            hoder.kdsl_tv= (TextView) view.findViewById(R.id.kdsl_tv);
            hoder.wddf_tv= (TextView) view.findViewById(R.id.wddf_tv);
            view.setTag(hoder);
        }else{

            view=mView;
            hoder= (SmartTopHolder) view.getTag();
        }


        // With right_count 12 the text is "答对12道": characters 2 to 4 hold the number and get a 60
        // dip size, while the two-character lead and the last character are coloured black.
        // Offsets come from scor's length, so numbers of any width line up.
        String scor="" + comPetentBean.getData().getRight_count();
        String rightText="答对"+scor+"道";
        Spannable word = new SpannableString(rightText);
        word.setSpan(new AbsoluteSizeSpan(60,true), 2, scor.length()+2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        word.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        word.setSpan(new ForegroundColorSpan(Color.BLACK), scor.length()+2, rightText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);



        hoder.right_count.setText(word);

        Log.e("eee>>>>>>","共xx题："+comPetentBean.getData().getAnswer_count());
        hoder.answer_count.setText("共"+comPetentBean.getData().getAnswer_count()+"道题");
        // These four labels head the columns that the inner SmartTopAdapter fills in the same
        // order.
        hoder.kd_tv.setText("刷题内容");
        hoder.kdzf_tv.setText("答题时长");
        hoder.kdsl_tv.setText("交卷时间");
        hoder.wddf_tv.setText("正确率");

        List<TableBean> lists=new ArrayList<>();

        // Integer.parseInt throws NumberFormatException when testType is not a number. Codes 1, 3,
        // 5 and 7 choose a named mode, and any other code keeps the default label.
        String TestStr="随机";
        switch (Integer.parseInt(testType)){
            case 1:
                TestStr="智能刷题";
                break;
            case 3:
                TestStr="高频错题";
                break;
            case 5:
                TestStr="考点专练";
                break;
            case 7:
                TestStr="每日一练";
                break;
            default:
                break;
        }

        // The report duration goes through TimeUtils.secToTime, while submit time and correct rate
        // pass through as given.
        TableBean tableBean=new TableBean(TestStr, TimeUtils.secToTime(comPetentBean.getData().getReport_time_long()),comPetentBean.getData().getReport_sub_time(),
                comPetentBean.getData().getCorrect_rate());
        lists.add(tableBean);
        // A new SmartTopAdapter replaces the previous one on every bind and holds the single row
        // built above.
        hoder.smart_top_lv.setAdapter(new SmartTopAdapter(mContext,lists));
        return view;
    }

    private View setBottomView(View mView,int postion){

        View view;
        SmartBottomHolder hoder;

        if(mView==null){
            hoder=new SmartBottomHolder();
            view=LayoutInflater.from(mContext).inflate(R.layout.competent_bottom,null);
            hoder.smart_stk_gv= (MyGrideView) view.findViewById(R.id.competent_gv);
            view.setTag(hoder);
        }else{

            view=mView;
            hoder= (SmartBottomHolder) view.getTag();
        }

        // The grid adapter and click listener are also replaced on each bind, so they always refer
        // to the current report.
        hoder.smart_stk_gv.setAdapter(new CompetentBottomAdapter(comPetentBean.getData().getUser_answer_report(),mContext));
        hoder.smart_stk_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The extras carry the report id, a fixed label, the test type code and the id of
                // the clicked question. That question is found by the same index i in the
                // user_answer_report list that feeds the grid.
                ToActivityUtil.toNextActivity(mContext, ParseActivity.class,new String [][]{
                                                                                    {"ParseId",comPetentBean.getData().getReport_id()},
                                                                                    {"TestParse","单题解析"},
                                                                                      {"TestLib",testType},
                                                                                      {"QuesId",comPetentBean.getData().getUser_answer_report().get(i).getQues_id()}
                });
            }
        });
        return view;
    }

    class SmartTopHolder{
        MyListView smart_top_lv;
        TextView   right_count;
        TextView   answer_count;
        TextView   kd_tv;
        TextView   kdzf_tv;
        TextView   kdsl_tv;
        TextView   wddf_tv;
    }

    class SmartBottomHolder{

           MyGrideView smart_stk_gv;
    }
}
