/*
 * Builds a fixed three-row report for a finished paper. The rows are a summary header from
 * KnortAssessData, a per-knowledge-point table from the test-data list, and a per-module grid of
 * answers from the data's model questions. Each row type inflates its own layout once and keeps a
 * holder as tag. The middle and bottom rows create a fresh nested adapter on every bind, so they
 * always show the current data.
 */
package com.bralabex.wheateandtest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.bean.KnortAssesBean;
import com.bralabex.wheateandtest.bean.KnortAssessTestData;
import com.bralabex.wheateandtest.view.MyListView;

import java.util.List;

public class KnortAssessAdapter extends BaseAdapter{
    private Context mContext;
    private List<KnortAssessTestData> dataList;
    private KnortAssesBean.KnortAssessData data;
    /**
     * View types start at 1, so getViewTypeCount returns 4. ListView requires types from 0 to
     * count minus one, and 4 keeps every type in range.
     */
    private int KNORT_ITEM_TOP=1;
    private int KNORT_ITEM_CENTER=2;
    private int KNORT_ITEM_BOTTOM=3;
    private int KNORT_ITEM_COUNT=4;

    public KnortAssessAdapter(Context mContext,KnortAssesBean.KnortAssessData mData, List<KnortAssessTestData> Testdatas) {
        this.mContext = mContext;
        this.data=mData;
        this.dataList=Testdatas;
    }

    @Override
    public int getCount() {
        // There are exactly three rows, one per section. getItem returns null because rows are
        // built from the fields rather than from items.
        return 3;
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
    public int getItemViewType(int position) {
        int pvType;
       // Positions 0, 1 and 2 map to types 1, 2 and 3. The default branch is not reached while
       // getCount stays 3.
       switch (position){
           case 0:
               pvType=KNORT_ITEM_TOP;
               break;
           case 1:
               pvType=KNORT_ITEM_CENTER;
               break;
           case 2:
               pvType=KNORT_ITEM_BOTTOM;
               break;
           default:
               pvType=super.getItemViewType(position);
               break;
       }
        return pvType;
    }

    @Override
    public int getViewTypeCount() {
        return KNORT_ITEM_COUNT;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The type selects the builder. ListView only passes back a view made for the same type,
        // so each builder can cast the tag to its own holder.
        View rView;
        int type=getItemViewType(i);
        switch (type){
            case 1:
                rView=setTopView(view,i);
                break;
            case 2:
                rView=setCenterView(view,i);
                break;
            case 3:
                rView=setBottomView(view,i);
                break;
            default:
                rView=null;
                break;
        }
        return rView;
    }

    public View setTopView(View mView,int postion){
        KnortAssessTopHolder holder;
        if (mView==null){
            holder=new KnortAssessTopHolder();
            mView= LayoutInflater.from(mContext).inflate(R.layout.konrtassess_top,null);
            holder.kjmc= (TextView) mView.findViewById(R.id.kjmc);
            holder.jjsj= (TextView) mView.findViewById(R.id.jjsj);
            holder.sjzf= (TextView) mView.findViewById(R.id.sjzf);
            holder.stdf= (TextView) mView.findViewById(R.id.stdf);
            holder.dtsc= (TextView) mView.findViewById(R.id.dtsc);
            holder.dtl= (TextView) mView.findViewById(R.id.dtl);
            holder.zdrs= (TextView) mView.findViewById(R.id.zdrs);
            holder.pjdf= (TextView) mView.findViewById(R.id.pjdf);
            holder.pjztsj = (TextView) mView.findViewById(R.id.pjztsj);
            holder.jbrs= (TextView) mView.findViewById(R.id.jbrs);
            holder.score_tv= (TextView) mView.findViewById(R.id.score_tv);
            mView.setTag(holder);
        }else {
            holder= (KnortAssessTopHolder) mView.getTag();
        }
        // The labels read paper name, hand-in time, paper total, score, time taken, answered/total
        // questions, number of takers, average score, average time and number beaten. For example,
        // 18 answered of 20 shows "答题量：18/20".
        holder.kjmc.setText("考卷名称："+data.getPaper_name());
        holder.jjsj.setText("交卷时间："+data.getDatatime());
        holder.sjzf.setText("试卷总分："+data.getPaper_score());
        holder.stdf.setText("试题得分："+data.getUser_score());
        holder.dtsc.setText("答题时长："+data.getR_time_long());
        holder.dtl.setText("答题量："+data.getAnswer_quantity()+"/"+data.getQues_count());
        holder.zdrs.setText("答题人数："+data.getAnswer_number());
        holder.pjdf.setText("平均得分："+data.getAverage_score());
        holder.pjztsj.setText("平均做题时间："+data.getAverage_time());
        holder.jbrs.setText("击败人数："+data.getBeat());
        // Appending "" turns the score into a String, so setText never receives it as an int
        // resource id.
        holder.score_tv.setText(data.getUser_score()+"");

        return mView;
    }

    class KnortAssessTopHolder{
        TextView kjmc;  //考卷名称
        TextView jjsj;  //交卷时间
        TextView sjzf;  //试卷总分
        TextView stdf;  //试题得分
        TextView dtsc;  //答题时长
        TextView dtl;   //答题量
        TextView zdrs;  //答题人数
        TextView pjdf;  //平均得分
        TextView pjztsj; //平均做题时间
        TextView jbrs;   //击败人数
        TextView score_tv;
    }

    public View setCenterView(View mView,int postion){
        KnortAssessCenterHolder holder;
        if (mView==null){
            holder=new KnortAssessCenterHolder();
            mView=LayoutInflater.from(mContext).inflate(R.layout.knortassess_center,null);
            holder.public_lv= (MyListView) mView.findViewById(R.id.public_lv);
            mView.setTag(holder);
        }else {
            holder= (KnortAssessCenterHolder) mView.getTag();
        }
        // setViZs(false) hides the per-point total-score column in this report. A new adapter is
        // set on each bind, so the nested list is rebuilt from dataList.
        KnortAssessCenterAdapter adapter=new KnortAssessCenterAdapter(dataList,mContext);
        adapter.setViZs(false);
        holder.public_lv.setAdapter(adapter);
        return mView;
    }

    class KnortAssessCenterHolder{
        MyListView public_lv;
    }

    public View setBottomView(View mView,int postion){
        KnortAssessBottomHolder holder;
        if (mView==null){
            holder=new KnortAssessBottomHolder();
            mView=LayoutInflater.from(mContext).inflate(R.layout.knortassess_bottom,null);
            holder.bottom_gv= (MyListView) mView.findViewById(R.id.bottom_gv);
            mView.setTag(holder);
        }else {
            holder= (KnortAssessBottomHolder) mView.getTag();
        }
        // The bottom list gets one row per model question. Building KnortAssessBottomAdapter casts
        // mContext to LnztParseCall, so this adapter must be created with a Context that
        // implements it.
        KnortAssessBottomAdapter adapter=new KnortAssessBottomAdapter(data.getModel_question(),mContext);
        holder.bottom_gv.setAdapter(adapter);
        return mView;
    }

    class KnortAssessBottomHolder{
        MyListView bottom_gv;
    }
}
