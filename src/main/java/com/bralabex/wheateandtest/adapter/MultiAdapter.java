/*
 * Builds the four sections of a summary screen as rows of one list, each row with its own layout.
 * The sections are the average score, a statistics table, the user's ranking, and a score trend
 * chart. Every section reads the shared MultiData, so setMultiData must be called before the list
 * first asks for views. The table section hands its rows to MultiTop2Adapter.
 */
package com.bralabex.wheateandtest.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.bean.BrokenLineCusVisit;
import com.bralabex.wheateandtest.bean.KnowData;
import com.bralabex.wheateandtest.bean.MultiBean.MultiData;
import com.bralabex.wheateandtest.bean.TableBean;
import com.bralabex.wheateandtest.util.StrUtils;
import com.bralabex.wheateandtest.view.BrokenLineCusVisitView;
import com.bralabex.wheateandtest.view.MyListView;

import java.util.ArrayList;
import java.util.List;

public class MultiAdapter extends BaseAdapter{

   private Context mContext;
    private MultiData multiData;

    /**
     * Callers must refresh the list themselves after changing the data, for example with
     * notifyDataSetChanged, because this setter does not notify observers.
     */
    public void setMultiData(MultiData multiData) {
        this.multiData = multiData;
    }

    public MultiAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // The number of rows is fixed, since each position is a different section rather than an
        // item of a data list.
        return 4;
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
        // Each position is its own view type, so a recycled view given to a section was inflated
        // by that same section and its tag holds the matching holder class.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // This count must be at least the number of distinct types returned by getItemViewType.
        return 5;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
         int type = getItemViewType(i);
         View mView = null;
         switch (type) {
             case 0:
                 mView=setViewTop1(view, i);
                 break;
             case 1:
                 mView=setViewTop2(view, i);
                 break;
             case 2:
                 mView=setViewTop3(view, i);
                 break;
             case 3:
                 mView=setViewTop4(view, i);
                 break;
             case 4:
                 mView=setViewTop5(view, i);
                 break;
         }
        return mView;
    }

    /**
     * 创建第一个布局
     */
    private View setViewTop1(View mView,int postion){
        MultiHolder1 holder1 = null;
        if(mView==null){
            holder1 = new MultiHolder1();
            mView = LayoutInflater.from(mContext).inflate(R.layout.multi_top1, null);
            holder1.jbqgks = (TextView) mView.findViewById(R.id.jbqgks);
            holder1.ycf_tv = (TextView) mView.findViewById(R.id.ycf_tv);
            holder1.tlycf = (TextView) mView.findViewById(R.id.tlycf);
            mView.setTag(holder1);
        }else{
            holder1 = (MultiHolder1) mView.getTag();
        }
        // Example: an average of "85" gives "85分". The size span covers characters 0 to 2 and
        // draws the digits at 50dip, and the color span covers character 2 to 3 and draws "分" in
        // black.
        String scor = multiData.getAvg_point();
        String str = scor+"分";
        Spannable word = new SpannableString(str);

        word.setSpan(new AbsoluteSizeSpan(50, true), 0, scor.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        word.setSpan(new ForegroundColorSpan(Color.BLACK), scor.length(),str.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        holder1.jbqgks.setText(multiData.getBeat());
        holder1.ycf_tv.setText(word);
        // Appending "" turns the examinee average into a String, so it is shown as text rather
        // than read as a resource id.
        holder1.tlycf.setText(multiData.getExaminee_avg()+"");
        return mView;
    }
    /**
     * 创建第二个布局
     */
    private View setViewTop2(View mView,int postion){
        MultiHolder2 holder1 = null;
        if(mView==null){
            holder1 = new MultiHolder2();
            mView = LayoutInflater.from(mContext).inflate(R.layout.multi_top2, null);
            holder1.multi_mlv = (MyListView) mView.findViewById(R.id.multi_mlv);
            mView.setTag(holder1);
        }else{
            holder1 = (MultiHolder2) mView.getTag();
        }
        // Row one of the table holds the column titles and row two the values, matched by
        // position. The right rate gets a "%" suffix.
        List<TableBean> lists = new ArrayList<>();
        TableBean bean =new TableBean("练习总时长","答题总量","正确数","正确率");
        TableBean bean1 =new TableBean(multiData.getTime(),multiData.getAnswer_sum(),multiData.getRight_answer_sum(),multiData.getRight_rate()+"%");
        lists.add(bean);
        lists.add(bean1);
        holder1.multi_mlv.setAdapter(new MultiTop2Adapter(mContext,lists));
        return mView;
    }
    /**
     * 创建第三个布局
     */
    private View setViewTop3(View mView,int postion){
        MultiHolder3 holder1 = null;
        if(mView==null){
            holder1 = new MultiHolder3();
            mView = LayoutInflater.from(mContext).inflate(R.layout.multi_top3, null);
            holder1.mypm = (TextView) mView.findViewById(R.id.mypm);
            holder1.qzycf = (TextView) mView.findViewById(R.id.qzycf);
            mView.setTag(holder1);
        }else{
            holder1 = (MultiHolder3) mView.getTag();
        }
        // The StrUtils object is given the full "ranking/total" text and, separately, the ranking,
        // together with R.color.red. Its getResult() is what is shown.
        StrUtils strUtils  = new StrUtils(mContext, multiData.getMy_ranking()+"/"+multiData.getPeople_total(), multiData.getMy_ranking() , R.color.red).fillColor();
        holder1.mypm.setText(strUtils.getResult());
        holder1.qzycf.setText(multiData.getHigh_score());
        return mView;
    }
    /**
     * 创建第4个布局
     */
    private View setViewTop4(View mView,int postion){
        MultiHolder4 holder1 = null;
        if(mView==null){
            holder1 = new MultiHolder4();
            mView = LayoutInflater.from(mContext).inflate(R.layout.multi_top4, null);
            holder1.mBarChartVuew = (BrokenLineCusVisitView) mView.findViewById(R.id.brokenline);
            mView.setTag(holder1);
        }else{
            holder1 = (MultiHolder4) mView.getTag();
        }
        List<BrokenLineCusVisit> mdata = new ArrayList<>();
        // The loop runs over t_point. Each point string goes through Integer.parseInt, which
        // throws on text that is not an integer. t_time is read at the same index, so it needs at
        // least as many entries as t_point.
        for(int i = 0;i<multiData.getT_point().size();i++){
            BrokenLineCusVisit brokenline = new BrokenLineCusVisit();
            if(multiData.getT_point()!=null&&multiData.getT_point().size()!=0){
                brokenline.setData(Integer.parseInt(multiData.getT_point().get(i)));
            }
            if(multiData.getT_time()!=null&&multiData.getT_time().size()!=0){
                brokenline.setDate(multiData.getT_time().get(i));
            }
            mdata.add(brokenline);
        }
        // The chart only gets data when both lists are non-empty. Otherwise it keeps whatever it
        // already held.
        if(multiData.getT_point()!=null&&multiData.getT_point().size()!=0&&multiData.getT_time()!=null&&multiData.getT_time().size()!=0){
            holder1.mBarChartVuew.setMdata(mdata);
        }
        return mView;
    }
    /**
     * 创建第5个布局
     */
    private View setViewTop5(View mView,int postion){
        MultiHolder5 holder1 = null;
        if(mView==null){
            holder1 = new MultiHolder5();
            mView = LayoutInflater.from(mContext).inflate(R.layout.multi_top5, null);
            holder1.multi_mlv = (MyListView) mView.findViewById(R.id.multi_top_myl);
            mView.setTag(holder1);
        }else{
            holder1 = (MultiHolder5) mView.getTag();
        }
        // A header row made of KnowData titles comes before the real knowledge points, and
        // MultiTop5Adapter styles its first row as that header.
        List<KnowData> knowDatas = new ArrayList<>();
        KnowData knowData = new KnowData();
        knowData.setName("知识点");
        knowData.setSchedule("进度");
        knowData.setProficiency("掌握程度");
        knowDatas.add(knowData);
        knowDatas.addAll(multiData.getKnows());
        holder1.multi_mlv.setAdapter(new MultiTop5Adapter(knowDatas,mContext));

        return mView;
    }

    class MultiHolder1{
        TextView jbqgks;
        TextView ycf_tv;
        TextView tlycf;
    }
    class MultiHolder2{
        MyListView multi_mlv;
    }
    class MultiHolder3{
        TextView mypm;
        TextView qzycf;
    }
    class MultiHolder4{
        BrokenLineCusVisitView mBarChartVuew;
    }
    class MultiHolder5{
        MyListView multi_mlv;
    }
}
