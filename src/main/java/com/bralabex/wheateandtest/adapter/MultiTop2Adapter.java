/*
 * Shows a small table as a list in which each TableBean becomes one row of four text cells.
 * MultiAdapter passes a header row and then a value row, so the first cell row holds column titles
 * and the second holds values.
 */
package com.bralabex.wheateandtest.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.bean.TableBean;

import java.util.List;

public class MultiTop2Adapter extends BaseAdapter{
    private Context mContext;
    private List<TableBean> tableBeanList;
    public MultiTop2Adapter(Context mContext,List<TableBean> tableBeanList) {
        this.mContext = mContext;
        this.tableBeanList = tableBeanList;
    }
    @Override
    public int getCount() {
        return tableBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return tableBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint("InflateParams") @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Each bean's four fields fill the four cells in a fixed order: StName, DtName, JjName,
        // then ZqlName. Every cell is set on every call, so a recycled row never shows text left
        // over from another row.
        TableBean bean = (TableBean) getItem(i);
        MultiTop2Holder multiTop2Holder = null;
        if(view==null){
            multiTop2Holder = new MultiTop2Holder();
            // The row is inflated without a parent, as the lint suppression allows, so layout
            // parameters on the item's root view are not applied.
            view = LayoutInflater.from(mContext).inflate(R.layout.knortassess_center_item,null);
            multiTop2Holder.kd_tv = (TextView) view.findViewById(R.id.kd_tv);
            multiTop2Holder.kdzf_tv = (TextView) view.findViewById(R.id.kdzf_tv);
            multiTop2Holder.kdsl_tv = (TextView) view.findViewById(R.id.kdsl_tv);
            multiTop2Holder.wddf_tv = (TextView) view.findViewById(R.id.wddf_tv);
            view.setTag(multiTop2Holder);
        }else{
            multiTop2Holder = (MultiTop2Holder) view.getTag();
        }
        multiTop2Holder.kd_tv.setText(bean.getStName());
        multiTop2Holder.kdzf_tv.setText(bean.getDtName());
        multiTop2Holder.kdsl_tv.setText(bean.getJjName());
        multiTop2Holder.wddf_tv.setText(bean.getZqlName());
        return view;
    }
    class MultiTop2Holder{
        TextView kd_tv;
        TextView kdzf_tv;
        TextView kdsl_tv;
        TextView wddf_tv;
    }
}
