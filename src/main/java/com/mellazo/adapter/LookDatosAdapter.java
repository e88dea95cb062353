/*
 * Shows log entries in two row layouts chosen by each entry's group. Both layouts display only the
 * entry's remark.
 */
package com.mellazo.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellazo.R;
import com.mellazo.bean.LogDataBean;

import java.util.List;

public class LookDatosAdapter extends BaseAdapter {

    /**
     * Read directly by getCount and getItem, so changes to the caller's list appear after
     * notifyDataSetChanged.
     */
    private List<LogDataBean> logDataBeen;
    private Context mContext;
    private boolean isFrist = false;


    public LookDatosAdapter(List<LogDataBean> logDataBeen, Context mContext) {
        this.logDataBeen = logDataBeen;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return logDataBeen.size();
    }

    @Override
    public Object getItem(int i) {

        return logDataBeen.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // The list view needs this to lie between 0 and getViewTypeCount() minus 1, so getGroup
        // must return 0 or 1.
        return logDataBeen.get(position).getGroup();
    }

    @Override
    public int getViewTypeCount() {
        // Two types make the list recycle rows per type. As a result, setTopView only receives
        // views tagged with a top holder and setBottomView only views with a bottom holder.
        return 2;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LogDataBean dataBean = (LogDataBean) getItem(i);
        int type = getItemViewType(i);
        // Logs the type of every row at error level on each bind.
        Log.e("getItemViewType(i)", type + "");
        // Group 1 selects the top layout, and 0 or any other value selects the bottom one.
        switch (type) {
            case 1:


                return setTopView(view, i, dataBean);


            default:
                return setBottomView(view, i, dataBean);

        }
    }

    private View setTopView(View mView, int postion, LogDataBean dataBean) {
        LookDatosTopHolder holder;
        // A null view means no recycled top row is available, so one is inflated and its holder
        // stored as the tag.
        if (mView == null) {
            holder = new LookDatosTopHolder();

            mView = LayoutInflater.from(mContext).inflate(R.layout.lookdatos_top_item, null);
            holder.lookdatos_name = (TextView) mView.findViewById(R.id.lookdatos_name);
            holder.lookdatos_time = (TextView) mView.findViewById(R.id.lookdatos_time);
            mView.setTag(holder);
        } else {
            holder = (LookDatosTopHolder) mView.getTag();
        }

        holder.lookdatos_name.setText(dataBean.getRemark());

        return mView;
    }

    private View setBottomView(View mView, int postion, LogDataBean dataBean) {
        LookDatosBottomHolder holder;
        if (mView == null) {
            holder = new LookDatosBottomHolder();

            mView = LayoutInflater.from(mContext).inflate(R.layout.lookdatos_bottom_item, null);
            holder.lookdatos_bottom_name = (TextView) mView.findViewById(R.id.lookdatos_bottom_name);
            holder.lookdatos_bottom_time = (TextView) mView.findViewById(R.id.lookdatos_bottom_time);

            mView.setTag(holder);
        } else {
            holder = (LookDatosBottomHolder) mView.getTag();
        }

        holder.lookdatos_bottom_name.setText(dataBean.getRemark());
        return mView;
    }

    class LookDatosTopHolder {
        TextView lookdatos_name;
        TextView lookdatos_time;
    }

    class LookDatosBottomHolder {
        TextView lookdatos_bottom_name;
        TextView lookdatos_bottom_time;
    }
}
