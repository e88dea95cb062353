/*
 * Grid of regions to filter papers by: one cell per region name.
 */
package com.bralabex.wheateandtest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.bean.AreaBean;

import java.util.List;

public class ProvinceAdapter extends BaseAdapter {

    private List<AreaBean> mList;
    private Context mContext;

    public ProvinceAdapter(List<AreaBean> list, Context context) {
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
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.province_grid_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.province_name)).setText(mList.get(position).getArea_name());
        return convertView;
    }
}
