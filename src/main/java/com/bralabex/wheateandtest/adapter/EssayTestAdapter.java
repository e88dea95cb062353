/*
 * Lists papers by name. Each row inflates essaytest_item once and keeps its TextView in a holder
 * stored as the view's tag. On every bind the text is set to the paper's test name. The list is
 * kept by reference, so its size and order at bind time decide the rows.
 */
package com.bralabex.wheateandtest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.bean.PaperBean;

import java.util.List;

public class EssayTestAdapter extends BaseAdapter {

    private List<PaperBean> paperBeanList;
    private Context mContext;

    public EssayTestAdapter(List<PaperBean> paperBeanList, Context mContext) {
        this.paperBeanList = paperBeanList;
        this.mContext = mContext;
    }


    @Override
    public int getCount() {
        return paperBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return paperBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        PaperBean bean = (PaperBean) getItem(i);
        EssayTestHolder holder;
        // Only a new view needs inflating and findViewById. The text is still set on every call
        // because a reused row may have shown another paper.
        if (view==null){
            holder=new EssayTestHolder();
            view= LayoutInflater.from(mContext).inflate(R.layout.essaytest_item,null);
            holder.essaytest_tv= (TextView) view.findViewById(R.id.essaytest_tv);
            view.setTag(holder);
        }else {
            holder= (EssayTestHolder) view.getTag();
        }
        holder.essaytest_tv.setText(bean.getTest_name());
        return view;
    }



    class  EssayTestHolder{
        TextView essaytest_tv;
    }
}
