/*
 * Supplies a list or grid widget with three hot-comment rows built from one layout, each given the
 * same fixed title and message text. A holder kept in each row's tag lets a recycled row skip
 * inflation and view lookups.
 */
package com.bralabex.wheateandtest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.view.CusteLineLayout;

public class BannerHotCommnetAdapter extends BaseAdapter {

    private Context mContext;
    public BannerHotCommnetAdapter(Context context){
        mContext=context;
    }

    @Override
    public int getCount() {
        // The row count is fixed at three and does not depend on any data.
        return 3;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotCommentItemHolder holder;
        // Text is set only when a row is first inflated; a recycled row keeps the text it already
        // has, which matches because every row shows the same two strings.
        if (convertView == null) {
            holder = new HotCommentItemHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.courser_hotcomment_item, null);
            holder.hotcommnet_img= (ImageView) convertView.findViewById(R.id.hotcomment_img);
            holder.hotcomment_title= (TextView) convertView.findViewById(R.id.hotcomment_title);
            holder.hotcomment_msg= (TextView) convertView.findViewById(R.id.hotcomment_msg);
            holder.hotcomment_title.setText("2016年教育领域9个重大改革事件");
            holder.hotcomment_msg.setText("2016接近尾，这一年教育领域发生了很多热点时间给大家整理一下，让我们一起回顾");

            convertView.setTag(holder);
        } else {
            holder = (HotCommentItemHolder) convertView.getTag();
        }
        return convertView;
    }

    /**
     * Caches the views of one inflated row through setTag so that findViewById runs once per row
     * rather than on every getView call.
     */
    class HotCommentItemHolder{
        CusteLineLayout  hotcomment_cll;
        LinearLayout main_two_ll;
        ImageView hotcommnet_img;
        TextView hotcomment_title;
        TextView hotcomment_msg;
    }
}
