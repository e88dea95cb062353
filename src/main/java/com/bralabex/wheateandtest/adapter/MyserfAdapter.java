/*
 * Fills a menu-style list from MyserfItem entries. Each row has an optional icon, a label, an
 * optional "more" arrow and an optional divider, and a background separator view marks where a new
 * group of items starts. Each row's visibility settings come from its own flags and from the type
 * of the row above it.
 */
package com.bralabex.wheateandtest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.bean.MyserfItem;

import java.util.List;

public class MyserfAdapter extends BaseAdapter {
    private List<MyserfItem> lists;
    private Context mContext;

    public MyserfAdapter(List<MyserfItem> lists, Context mContext) {
        this.lists = lists;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int i) {
        return lists.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MyserfHolder holder = null;
        // Every visibility below is set in both directions, because a recycled row keeps the
        // visibility from the row it showed before.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.myserf_item, null);
            holder = new MyserfHolder();
            holder.vi_bg = view.findViewById(R.id.vi_bg);
            holder.left_img = (ImageView) view.findViewById(R.id.left_img);
            holder.name = (TextView) view.findViewById(R.id.textView);
            holder.more = (ImageView) view.findViewById(R.id.more);
            holder.divide = (View) view.findViewById(R.id.divide);
            view.setTag(holder);
        } else {
            holder = (MyserfHolder) view.getTag();
        }

        holder.name.setText(lists.get(i).getItemName());
        // A resource id of 0 means the item has no icon, and the icon view is hidden so it takes
        // no space.
        if(lists.get(i).getResources()==0){
            holder.left_img.setVisibility(View.GONE);
        }else{
            holder.left_img.setVisibility(View.VISIBLE);
            holder.left_img.setImageResource(lists.get(i).getResources());
        }
        if(lists.get(i).getRShow()){
            holder.more.setVisibility(View.VISIBLE);
        }else{
            holder.more.setVisibility(View.GONE);
        }

        // The first row has no row above it, so its own TShow flag decides the separator.
        if(i==0){
            if (lists.get(i).getTShow()) {
                holder.vi_bg.setVisibility(View.VISIBLE);
            } else {
                holder.vi_bg.setVisibility(View.GONE);
            }
        }else{
            // A separator appears wherever the type changes. For example, with types 1, 1, 2 only
            // the third row gets one, plus the first row if its TShow is set.
            if (lists.get(i).getType() ==lists.get(i-1).getType()) {
                holder.vi_bg.setVisibility(View.GONE);
            } else {
                holder.vi_bg.setVisibility(View.VISIBLE);
            }
        }

        if (lists.get(i).getDShow()) {
            holder.divide.setVisibility(View.VISIBLE);
        } else {
            holder.divide.setVisibility(View.GONE);
        }

        return view;
    }

    class MyserfHolder {
        View vi_bg;
        View divide;
        ImageView left_img;
        TextView name;
        ImageView more;
    }
}
