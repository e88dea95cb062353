/*
 * List adapter that shows one course per row: a cover image loaded by Glide, the course name, the
 * sold count with a purchase suffix, and the price with a yuan sign. Rows are recycled through a
 * holder kept in the view tag.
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
import com.mellazo.bean.CourseListData;

import java.util.List;

/**
 * 课程列表
 */

public class CourseListAdapter extends BaseAdapter{
    /**
     * Must be non-null, because getCount and getItem read it directly.
     */
    private List<CourseListData.CourseListBean> courseListBeanList;
    private Context mContext;

    class CourseListHolder {
        TextView course_num;
        TextView course_title;
        TextView course_price;
        ImageView course_src;
    }

    public CourseListAdapter(List<CourseListData.CourseListBean> courseListBeanList, Context mContext) {
        this.courseListBeanList = courseListBeanList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return courseListBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return courseListBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CourseListData.CourseListBean bean=(CourseListData.CourseListBean)getItem(position);
        CourseListHolder holder;
        // Views are inflated and looked up once per new row. A recycled row takes its holder from
        // the tag.
        if (convertView==null){
            holder=new CourseListHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.courselist_item,null);
            holder.course_num=(TextView)convertView.findViewById(R.id.course_num);
            holder.course_title=(TextView)convertView.findViewById(R.id.course_title);
            holder.course_price=(TextView)convertView.findViewById(R.id.course_price);
            holder.course_src=(ImageView) convertView.findViewById(R.id.course_src);
            convertView.setTag(holder);
        }else {
            holder=(CourseListHolder)convertView.getTag();
        }
        // Glide runs on every bind and replaces any pending load on the same ImageView, so a
        // recycled row shows the new cover. The course_error drawable appears while loading and on
        // failure.
        Glide.with(mContext).load(bean.getCourse_cover()).placeholder(R.drawable.course_error).error(R.drawable.course_error).into(holder.course_src);
        holder.course_title.setText(bean.getCourse_name());
        // Built by string concatenation. For example, a sold count of 120 shows as 120 followed by
        // the purchase suffix.
        holder.course_num.setText(bean.getSold_number_front() + "人购买");
        // The price gets a full-width yuan sign in front, for example 99 becomes ￥99.
        holder.course_price.setText("￥"+bean.getPrice());

        return convertView;
    }
}
