/*
 * Lists saved courses, binding each item's buyer count, name, price and cover into a recycled row.
 */
package com.mellazo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mellazo.R;
import com.mellazo.bean.MySaveCourseBean;

import java.util.List;

/**
 * 我的收藏课程列表
 *
 */

public class MySaveCourseAdapter extends BaseAdapter {

    /**
     * Used directly as the adapter's data, and getCount and getItem read it on each call.
     */
    private List<MySaveCourseBean.MySaveCourseData> dataList;
    private Context mContext;

    public MySaveCourseAdapter(List<MySaveCourseBean.MySaveCourseData> dataList, Context mContext) {

        this.dataList = dataList;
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
        MySaveCourseBean.MySaveCourseData MSC = (MySaveCourseBean.MySaveCourseData) getItem(i);
        MySaveCourseHolder holder;
        // Views are looked up once per inflated row and kept in the holder tag, so a recycled row
        // is only rebound.
        if (view == null) {
            holder = new MySaveCourseHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.mycourse_view, null);
            holder.course_num = (TextView) view.findViewById(R.id.course_num);
            holder.course_title = (TextView) view.findViewById(R.id.course_title);
            holder.course_price = (TextView) view.findViewById(R.id.course_price);
            holder.course_src = (ImageView) view.findViewById(R.id.course_src);
            view.setTag(holder);
        } else {
            holder = (MySaveCourseHolder) view.getTag();
        }
        // Texts are built by concatenation, so a count of 12 and a price of 99 show "12人购买" and
        // "￥99".
        holder.course_num.setText(MSC.getSold_number_front() + "人购买");
        holder.course_title.setText(MSC.getCourse_name());
        holder.course_price.setText("￥" + MSC.getPrice());


        // Glide shows course_qst while loading and when the cover fails, and it replaces the image
        // the recycled row held.
        Glide.with(mContext)
                .load(MSC.getCourse_cover())
                .error(R.drawable.course_qst)
                .placeholder(R.drawable.course_qst)
                .into(holder.course_src);


        return view;
    }

    class MySaveCourseHolder {

        TextView course_title;
        TextView course_num;
        TextView course_price;
        ImageView course_src;
    }
}
