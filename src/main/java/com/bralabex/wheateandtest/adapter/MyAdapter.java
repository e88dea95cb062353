/*
 * The category column of the question-sort screen: one row per category name; the row chosen with
 * setmPosition() is shown highlighted.
 */
package com.bralabex.wheateandtest.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.bean.TestSortBean;

import java.util.List;

public class MyAdapter extends BaseAdapter {

    private Context mContext;
    private List<TestSortBean.TestSortData> mList;
    private int mPosition = -1;

    public MyAdapter(Context context, List<TestSortBean.TestSortData> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setmPosition(int position) {
        this.mPosition = position;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.test_sort_item, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.sort_name);
        name.setText(mList.get(position).getName());
        boolean selected = position == mPosition;
        convertView.setBackgroundColor(ContextCompat.getColor(mContext,
                selected ? R.color.qb_item_selected_bg : R.color.qb_item_normal_bg));
        name.setTextColor(ContextCompat.getColor(mContext,
                selected ? R.color.qb_item_selected_text : R.color.qb_item_normal_text));
        return convertView;
    }
}
