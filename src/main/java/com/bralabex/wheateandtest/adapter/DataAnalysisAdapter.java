/*
 * Lists TestSortData entries, one row per entry. Each row shows a name, an answered/total label,
 * and a progress bar whose maximum is the question count and whose progress is the answer count.
 * Rows keep their views in a holder tag and are rebound on every call.
 */
package com.bralabex.wheateandtest.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.bean.TestSortBean;

import java.util.List;

public class DataAnalysisAdapter extends BaseAdapter {

    private List<TestSortBean.TestSortData> lists;
    private Context mContext;

    public DataAnalysisAdapter(List<TestSortBean.TestSortData> lists, Context context) {
        this.lists = lists;
        mContext = context;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Logs once for each row bound, so it fires on every scroll and redraw.
        Log.e("跟新了","-------");
        TestSortBean.TestSortData bean = (TestSortBean.TestSortData) getItem(position);
        TestSortChildHolder holder;
        if (convertView == null) {
            holder = new TestSortChildHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.myfragment, null);
            holder.title= (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_fz= (TextView) convertView.findViewById(R.id.tv_fz);
            holder.progressBar= (ProgressBar) convertView.findViewById(R.id.progressBar);
            holder.right_kdzl= (ImageView) convertView.findViewById(R.id.right_kdzl);
            convertView.setTag(holder);
        } else {
           holder= (TestSortChildHolder) convertView.getTag();
        }
        holder.title.setText(bean.getName());
        // The label joins the two counts with a slash; for example, 3 answered out of 10 gives
        // 3/10.
        holder.tv_fz.setText(bean.getAnswer_count()+"/"+bean.getQuestion_count());
        // The question count is a string parsed here, so a non-numeric value throws
        // NumberFormatException during layout. setMax runs before setProgress, so the progress is
        // checked against this row's maximum and not a recycled row's old one.
        holder.progressBar.setMax(Integer.parseInt(bean.getQuestion_count()));
        holder.progressBar.setProgress(bean.getAnswer_count());
        return convertView;
    }

    class TestSortChildHolder {
       TextView tv_fz;
        ProgressBar progressBar;
        TextView title;
        ImageView right_kdzl;

    }

}
