/*
 * Lists papers for selection, binding each KnortSelectData in the supplied list to one row
 * inflated from knort_select_item. A holder stores the row's four TextViews, so a recycled row
 * only has its texts replaced.
 */
package com.bralabex.wheateandtest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.bean.KnortSelectBean;

import java.util.List;

/**
 * 列表
 */
public class KnortSelectAdapter extends BaseAdapter {
    private List<KnortSelectBean.KnortSelectData> dataList;
    private Context mContext;

    public KnortSelectAdapter(List<KnortSelectBean.KnortSelectData> lists, Context mContext) {
        this.dataList = lists;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        KnortSelectHolder holder;
        // The data is read before the holder branch, so both new and recycled views are filled
        // from the item at i.
        KnortSelectBean.KnortSelectData data = (KnortSelectBean.KnortSelectData) getItem(i);
        if (view == null) {
            holder = new KnortSelectHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.knort_select_item, null);
            holder.knortName = (TextView) view.findViewById(R.id.knort_title);
            holder.knortStart = (TextView) view.findViewById(R.id.knort_start);
            holder.knortCount = (TextView) view.findViewById(R.id.knort_count);
            holder.knortTime = (TextView) view.findViewById(R.id.knort_time);
            view.setTag(holder);
        } else {
            holder = (KnortSelectHolder) view.getTag();
        }
        holder.knortName.setText(data.getPaper_name());
        // The start label is fixed text, but it is still set on every bind.
        holder.knortStart.setText("开始");
        // The count and the score are written as text: a count of 20 shows "本题共20题" and a score of
        // 100 shows "100 '".
        holder.knortCount.setText("本题共" + data.getQuestion_count() + "题");
        holder.knortTime.setText(data.getPaper_score() + " '");
        return view;
    }

    class KnortSelectHolder {
        TextView knortName, knortStart, knortCount, knortTime;
    }
}
