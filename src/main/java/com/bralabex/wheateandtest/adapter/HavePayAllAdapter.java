/*
 * Rows of the enrolled-courses list: cover image, title and the course's date range.
 */
package com.bralabex.wheateandtest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.bean.HavePayAllBean;

import java.util.List;

public class HavePayAllAdapter extends BaseAdapter {

    private List<HavePayAllBean> mList;
    private Context mContext;

    public HavePayAllAdapter(List<HavePayAllBean> list, Context context) {
        this.mList = list;
        this.mContext = context;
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.havepay_all_item, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.havepay_img);
            holder.title = (TextView) convertView.findViewById(R.id.havepay_title);
            holder.time = (TextView) convertView.findViewById(R.id.havepay_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HavePayAllBean bean = mList.get(position);
        Glide.with(mContext).load(bean.getImageUrl()).into(holder.image);
        holder.title.setText(bean.getTitle());
        holder.time.setText(bean.getTimeRange());
        return convertView;
    }

    class ViewHolder {
        ImageView image;
        TextView title;
        TextView time;
    }
}
