/*
 * Rows of the daily-practice list: the practice's name and date.
 */
package com.bralabex.wheateandtest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.bean.DeilyTestListBean;

import java.util.List;

public class DeilyTestListAdapter extends BaseAdapter {

    private List<DeilyTestListBean.DeilyTestListData> mList;
    private Context mContext;

    public DeilyTestListAdapter(List<DeilyTestListBean.DeilyTestListData> list, Context context) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.deily_test_list_item, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.deily_name);
            holder.time = (TextView) convertView.findViewById(R.id.deily_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DeilyTestListBean.DeilyTestListData data = mList.get(position);
        holder.name.setText(data.getPractice_name());
        holder.time.setText(data.getPractice_time());
        return convertView;
    }

    class ViewHolder {
        TextView name;
        TextView time;
    }
}
