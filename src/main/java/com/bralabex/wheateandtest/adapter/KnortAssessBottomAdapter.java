/*
 * Lists the modules of an answer report; each row shows the module name above a grid of its
 * questions fed by CompetentBottomAdapter. Tapping a grid cell reads that cell's item as
 * ComPetentBean.userAnswerReport. Its question id then goes to the LnztParseCall, which is the
 * Context itself.
 */
package com.bralabex.wheateandtest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.bean.ComPetentBean;
import com.bralabex.wheateandtest.bean.KnortAssessModelQuestion;
import com.bralabex.wheateandtest.call.LnztParseCall;
import com.bralabex.wheateandtest.view.MyGrideView;

import java.util.List;

public class KnortAssessBottomAdapter extends BaseAdapter {
    private Context mContext;
    private List<KnortAssessModelQuestion> lists;
    private LnztParseCall mCall;

    public KnortAssessBottomAdapter(List<KnortAssessModelQuestion> lists, Context mContext) {
        this.lists = lists;
        // The constructor casts the Context, so passing one that does not implement LnztParseCall
        // fails here with ClassCastException.
        this.mCall= (LnztParseCall) mContext;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int i) {
        return lists.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        KnortAssessModelQuestion dataBean = (KnortAssessModelQuestion) getItem(i);
        KnortAssessBottomHodel hodel;
        if (view==null){
            hodel=new KnortAssessBottomHodel();
            view= LayoutInflater.from(mContext).inflate(R.layout.knortassess_bottom_item,null);
            hodel.knort_assess_gv= (MyGrideView) view.findViewById(R.id.knort_assess_gv);
            hodel.knort_assess_tv = (TextView) view.findViewById(R.id.knort_assess_tv);
            view.setTag(hodel);
        }else {
            hodel= (KnortAssessBottomHodel) view.getTag();
        }
        hodel.knort_assess_tv.setText(dataBean.getModule_name());
        // The grid's adapter and click listener are replaced on every bind, so a recycled row
        // never keeps the previous module's questions.
        CompetentBottomAdapter adapter=new CompetentBottomAdapter(dataBean.getQues_data(),mContext);
        hodel.knort_assess_gv.setAdapter(adapter);
        hodel.knort_assess_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The item comes from the grid's own adapter, so CompetentBottomAdapter.getItem
                // must return userAnswerReport objects or this cast fails.
                ComPetentBean.userAnswerReport item = (ComPetentBean.userAnswerReport) adapterView.getItemAtPosition(i);
                mCall.getQuesId(item.getQues_id());
            }
        });
        return view;
    }

    class KnortAssessBottomHodel extends  Object{
        MyGrideView knort_assess_gv;
        TextView knort_assess_tv;


    }
}
