/*
 * Lists saved questions in the search-result row layout, showing each item's question stem and
 * number. It reads the same MySaveCourseData type as the saved-course list.
 */
package com.mellazo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellazo.R;
import com.mellazo.bean.MySaveCourseBean;

import java.util.List;

/**
 * 我的收藏题目列表
 *
 */

public class MySaveTestAdapter extends BaseAdapter {

    /**
     * Read on each getCount and getItem call, so the caller's changes show after
     * notifyDataSetChanged.
     */
    private List<MySaveCourseBean.MySaveCourseData> datas;
    private Context mContext;

    public MySaveTestAdapter(List<MySaveCourseBean.MySaveCourseData> datas, Context mContext) {
        this.datas = datas;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MySaveCourseBean.MySaveCourseData data = (MySaveCourseBean.MySaveCourseData) getItem(i);
        MySaveTestHolder holder;
        // A row is inflated only when no recycled view is passed, and the two text views found in
        // it are kept in the holder.
        if (view == null) {
            holder = new MySaveTestHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.search_exam_item, null);

            holder.search_item_content = (TextView) view.findViewById(R.id.search_exam_content);
            holder.search_item_number = (TextView) view.findViewById(R.id.search_exam_num);
            view.setTag(holder);
        } else {
            holder = (MySaveTestHolder) view.getTag();
        }
        // Both texts are set on every bind, so a recycled row never keeps an earlier question.
        holder.search_item_content.setText(data.getQues_stem());
        holder.search_item_number.setText(data.getQues_num());

        return view;
    }

    class MySaveTestHolder {

        TextView search_item_content;
        TextView search_item_number;
    }
}
