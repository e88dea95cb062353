/*
 * Lists courses in one display mode chosen for the whole list through setItemType. Every mode
 * shows the course name and loads the cover with Glide, using one drawable both as placeholder and
 * on error. Modes 1 and 2 add the last progress, and mode 3 adds a success text and the purchase
 * date. Mode 4 adds a feedback status, and mode 0 shows only title and cover.
 */
package com.mellazo.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mellazo.R;
import com.mellazo.bean.MyCourseLiveBean;

import java.util.List;

/**
 * 我的课程列表
 *
 */

public class MyCourseLiveAdapter extends BaseAdapter {

    private Context mContext;
    private List<MyCourseLiveBean.MyCourseLiveData> myCourseLiveDataList;
    /**
     * Applies to every row, so rows already on screen change only after the list is redrawn, for
     * example through notifyDataSetChanged.
     */
    private int ItemType = 0;//0类型是什么都不做，1类型是最近学习，2是学习中，3已完成，4是听课反馈

    public MyCourseLiveAdapter(List<MyCourseLiveBean.MyCourseLiveData> myCourseLiveDataList, Context mContext) {

        this.myCourseLiveDataList = myCourseLiveDataList;
        this.mContext = mContext;
    }

    public void setItemType(int type) {

        this.ItemType = type;
    }

    @Override
    public int getCount() {
        return myCourseLiveDataList.size();
    }

    @Override
    public Object getItem(int i) {
        return myCourseLiveDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MyCourseLiveBean.MyCourseLiveData mCDa = (MyCourseLiveBean.MyCourseLiveData) getItem(i);
        MyCourseLiveHolder holder;
        if (view == null) {
            holder = new MyCourseLiveHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.courselist_item, null);
            holder.course_title = (TextView) view.findViewById(R.id.course_title);
            holder.course_num = (TextView) view.findViewById(R.id.course_num);
            holder.course_price = (TextView) view.findViewById(R.id.course_price);
            holder.course_src = (ImageView) view.findViewById(R.id.course_src);
            // Text sizes and the price colour are set only when a row is inflated, since no mode
            // changes them afterwards.
            holder.course_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            holder.course_price.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            holder.course_num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            holder.course_price.setTextColor(mContext.getResources().getColor(R.color.man_hui));
            view.setTag(holder);
        } else {
            holder = (MyCourseLiveHolder) view.getTag();
        }

        // Modes 1 and 2 hide the count view and reuse the price view for the last-studied
        // progress.
        if (ItemType == 1 || ItemType == 2) {
            holder.course_num.setVisibility(View.GONE);
            holder.course_price.setText("上次学习：" + mCDa.getProgress());

        } else if (ItemType == 3) {
            // Mode 3 shows the count view explicitly, writes the success text in the d71 colour
            // and puts the purchase date in the price view.
            holder.course_num.setVisibility(View.VISIBLE);
            holder.course_num.setTextColor(mContext.getResources().getColor(R.color.d71));
            holder.course_num.setText(mCDa.getSuccess());
            holder.course_price.setText("购买时间：" + mCDa.getCreate_date());
        } else if (ItemType == 4) {
            holder.course_num.setText(mCDa.getCorrect_status_name());
            // Status "3" or "4" shows the feedback time and colours the status d71. Any other
            // status greys the status and hides the time but keeps its space (INVISIBLE). equals
            // is called on getCorrect_status, so it must be non-null here.
            if (mCDa.getCorrect_status().equals("3") || mCDa.getCorrect_status().equals("4")) {
                holder.course_price.setVisibility(View.VISIBLE);
                holder.course_price.setText("反馈时间：" + mCDa.getCreate_date());
                holder.course_num.setTextColor(mContext.getResources().getColor(R.color.d71));
            } else {
                holder.course_num.setTextColor(mContext.getResources().getColor(R.color.man_hui));
                holder.course_price.setVisibility(View.INVISIBLE);
            }
        }

        holder.course_title.setText(mCDa.getCourse_name());

        Glide.with(mContext)
                .load(mCDa.getCourse_cover())
                .error(R.drawable.course_qst)
                .placeholder(R.drawable.course_qst)
                .into(holder.course_src);

        return view;
    }

    class MyCourseLiveHolder {
        TextView course_title;
        TextView course_num;
        TextView course_price;
        ImageView course_src;
    }
}
