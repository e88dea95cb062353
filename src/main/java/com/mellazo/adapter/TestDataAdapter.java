/*
 * Renders exam-material rows, each with a view count, date, title and a remote image loaded
 * through Glide. The list is held by reference from the constructor, and every getView reads
 * straight from it.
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
import com.mellazo.bean.TestDataBean;

import java.util.List;

/**
 * Describe:考试资料数据
 */

public class TestDataAdapter extends BaseAdapter {
    private Context mContext;
    private List<TestDataBean.TestData> datas;

    /**
     * The list comes first in the parameters, and it must be non-null because getCount calls
     * size() on it.
     */
    public TestDataAdapter(List<TestDataBean.TestData> datas, Context mContext) {
        this.datas = datas;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The cast holds because getItem returns elements of the TestData list.
        TestDataBean.TestData testData = (TestDataBean.TestData) getItem(position);
        TestDataHolder holder;
        if (convertView == null) {
            holder = new TestDataHolder();
            // Inflated without a parent, so the root's layout params from the XML are not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.testdata_item, null);
            holder.lll_tv = (TextView) convertView.findViewById(R.id.lll_tv);
            holder.order_info = (TextView) convertView.findViewById(R.id.order_info);
            holder.order_title = (TextView) convertView.findViewById(R.id.order_title);
            holder.order_src = (ImageView) convertView.findViewById(R.id.order_src);
            convertView.setTag(holder);
        } else {
            holder = (TestDataHolder) convertView.getTag();
        }
        // Prefixes the raw view count with a label. For example, a count of 12 is shown as
        // "浏览量：12".
        holder.lll_tv.setText("浏览量："+testData.getPost_ip_num());
        holder.order_info.setText(testData.getPost_date());
        holder.order_title.setText(testData.getPost_title());
        // course_error is shown while the image loads and stays if the load fails.
        Glide.with(mContext).load(testData.getImage())
                .error(R.drawable.course_error)//图片加载失败
                .placeholder(R.drawable.course_error)//默认
                .into(holder.order_src);
        return convertView;


    }

    /**
     * Caches the four child views for reuse when a row is recycled.
     */
    class TestDataHolder {
        TextView lll_tv, order_info, order_title;
        ImageView order_src;
    }
}
