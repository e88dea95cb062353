/*
 * Shows a list of strings, one per row inflated from know_name_item. A view holder is kept in the
 * row's tag, so recycled rows only get their text replaced.
 */
package com.bralabex.wheateandtest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralabex.wheateandtest.R;

import java.util.List;

/**
 * 拥有的考点
 */

public class KnowNameAdapter extends BaseAdapter {
    private List<String> strings;
    private Context mContext;

    public KnowNameAdapter(List<String> s, Context mContext) {
        strings = s;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return strings.size();
    }

    @Override
    public Object getItem(int i) {
        return strings.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        KnowNameHolder holder;
        if (view == null){
            holder = new KnowNameHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.know_name_item, null);
            holder.knowName = (TextView) view.findViewById(R.id.b1);
            view.setTag(holder);
        } else {
            holder = (KnowNameHolder) view.getTag();
        }
        // The string at i goes into the TextView with id b1.
        holder.knowName.setText(strings.get(i));
        return view;
    }

    class KnowNameHolder {
        TextView knowName;
    }
}
